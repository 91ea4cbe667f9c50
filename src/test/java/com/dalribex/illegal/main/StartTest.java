package com.dalribex.illegal.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

import android.content.Intent;

import com.dalribex.illegal.AppTestBase;
import com.dalribex.illegal.Constants;
import com.dalribex.illegal.http.request.VersionInfoModel;
import com.dalribex.illegal.utils.CookieDBManager;

public class StartTest extends AppTestBase {

	private List<VersionInfoModel> plist() {
		return CookieDBManager.getInstance().queryCarBrandBySQL("select plistversion,plistCode from  PlistTable", null, 0, "");
	}

	private boolean allDataAt(String version) {
		List<VersionInfoModel> plist = plist();
		int newer = 0;
		for (VersionInfoModel row : plist) {
			if (version.equals(row.getPlistversion())) {
				newer++;
			}
		}
		return newer == 5;
	}

	@Test
	public void firstStartCopiesTheDatabaseAndDownloadsNewerDataOnce() throws Exception {
		launch(WelcomActivity.class, new Intent(Intent.ACTION_MAIN));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return allDataAt("2");
			}
		});
		assertTrue(CookieDBManager.getInstance().queryCityBySQL("select * from citys where cityCode=?", new String[] { "110100" }, 0, "").size() == 1);

		// A second start finds its data current and downloads nothing: a table emptied here stays empty.
		CookieDBManager.getInstance().deleltTableInfoByWhere("citys", null, null);
		launch(WelcomActivity.class, new Intent(Intent.ACTION_MAIN));
		Thread.sleep(500);
		pass(100);
		Thread.sleep(500);
		pass(100);
		assertEquals(0, CookieDBManager.getInstance().queryCityBySQL("select * from citys", null, 0, "").size());
	}

	@Test
	public void locationFromTheStandInIsResolvedToACityAndSaved() throws Exception {
		System.setProperty("illegal.location.lat", "31.23");
		System.setProperty("illegal.location.lng", "121.47");
		try {
			launch(WelcomActivity.class, new Intent(Intent.ACTION_MAIN));
			waitFor(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return Constants.getLocation() != null;
				}
			});
			assertEquals("上海", Constants.getLocation().getCity());
			assertEquals("31.23", Constants.getLocation().getX());
		} finally {
			System.clearProperty("illegal.location.lat");
			System.clearProperty("illegal.location.lng");
		}
	}
}
