package com.dalribex.illegal.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalribex.illegal.AppTestBase;
import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.activity.insurance.UserOrderActivity;
import com.dalribex.illegal.http.request.DBCarListModel;
import com.dalribex.illegal.main.MainActivity;
import com.dalribex.illegal.utils.CookieDBManager;
import com.dalribex.illegal.utils.DataBaseUtil;

public class LoginTest extends AppTestBase {

	private static int seq;

	@Before
	public void installTheDatabase() throws Exception {
		new DataBaseUtil(app).copyDataBase();
	}

	static String newPhone() {
		// Robolectric's clock starts anew with each test, so only the counter keeps phones apart.
		return "1391" + String.format("%07d", seq++);
	}

	/** Types the phone, asks for a code and gives back the one the stand-in made. */
	private String smsCode(Activity screen, String phone) throws Exception {
		((EditText) screen.findViewById(R.id.tv_phone)).setText(phone);
		ShadowToast.reset();
		screen.findViewById(R.id.tv_verification).performClick();
		waitFor(() -> "获取短信验证码成功".equals(ShadowToast.getTextOfLatestToast()));
		return backend.lastSmsCode(phone);
	}

	private void logIn(LoginMainActivity login, String phone) throws Exception {
		((EditText) login.findViewById(R.id.ed_password)).setText(smsCode(login, phone));
		login.findViewById(R.id.btn_login).performClick();
	}

	private List<DBCarListModel> cars() {
		return CookieDBManager.getInstance().getCarInfo("select * from  Car_list  order by  CarSysID  desc", null);
	}

	private DBCarListModel localCar(String plate) {
		DBCarListModel car = new DBCarListModel();
		car.setCar_number(plate);
		car.setEngine_number("E12345");
		car.setBreakrule_city("110100");
		CookieDBManager.getInstance().saveCarInfo(car);
		return cars().get(0);
	}

	@Test
	public void smsLoginFromThePersonalTabUploadsTheLocalCarsAndOpensTheCoupons() throws Exception {
		localCar("京A12345");
		MainActivity main = launch(MainActivity.class, new Intent());
		main.findViewById(R.id.self_center).performClick();
		pass(100);
		main.fragments.get(3).getView().findViewById(R.id.person_coupons).performClick();
		LoginMainActivity login = next(LoginMainActivity.class);
		String phone = newPhone();
		logIn(login, phone);
		next(CouponActivity.class);
		assertTrue(login.isFinishing());
		assertEquals(phone, Constants.getUserInfo().getMoblie());
		// The car went up under the new account and came back with its server id.
		waitFor(() -> cars().size() == 1 && cars().get(0).getCarID() > 0);
		assertEquals("京A12345", cars().get(0).getCar_number());
		assertEquals("北京", cars().get(0).getQuerycity());
	}

	@Test
	public void theCallersFlagPicksTheScreenAfterLogin() throws Exception {
		String phone = newPhone();
		// 3: the home list's licence button, with the car, which gets its server id on the way.
		Intent licence = new Intent().setFlags(3).putExtra("recomment", localCar("沪B54321"));
		logIn(launch(LoginMainActivity.class, licence), phone);
		UploadDriver upload = next(UploadDriver.class);
		assertEquals("沪B54321", ((DBCarListModel) upload.getIntent().getSerializableExtra("recomment")).getCar_number());
		// 5: orders.
		logIn(launch(LoginMainActivity.class, new Intent().setFlags(5)), phone);
		next(UserOrderActivity.class);
		// Any other caller gets its screen back.
		LoginMainActivity login = launch(LoginMainActivity.class, new Intent().setFlags(1));
		logIn(login, phone);
		waitFor(login::isFinishing);
		assertNull(shadowOf(app).getNextStartedActivity());
		// The server's list has replaced the phone's: one car, with its server id.
		waitFor(() -> cars().size() == 1 && cars().get(0).getCarID() > 0);
	}

	@Test
	public void refusalsAndFailuresLeaveTheUserFreeToTryAgain() throws Exception {
		LoginMainActivity login = launch(LoginMainActivity.class, new Intent());
		String phone = newPhone();
		((EditText) login.findViewById(R.id.tv_phone)).setText(phone);
		int port = backend.port();
		backend.stop();
		try {
			login.findViewById(R.id.tv_verification).performClick();
			waitFor(() -> "联网失败".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			backend.start(port);
		}
		// The code button works again after the failure.
		String code = smsCode(login, phone);
		EditText codeField = (EditText) login.findViewById(R.id.ed_password);
		codeField.setText("0000".equals(code) ? "1111" : "0000");
		login.findViewById(R.id.btn_login).performClick();
		waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
		// Unticking the agreement stops the login before it is sent.
		codeField.setText(code);
		((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(false);
		login.findViewById(R.id.btn_login).performClick();
		pass(500);
		assertEquals("必须同意协议条款才能登录", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertNull(Constants.getUserInfo());
	}

	@Test
	public void registerWithAPasswordOnTheScreenTheHostStarts() throws Exception {
		RegisterActivity register = launch(RegisterActivity.class, new Intent());
		((EditText) register.findViewById(R.id.tv_edit)).setText(smsCode(register, newPhone()));
		((EditText) register.findViewById(R.id.ed_password)).setText("abc123");
		register.findViewById(R.id.register).performClick();
		waitFor(register::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resetThePasswordOfAnAccount() throws Exception {
		String phone = newPhone();
		LoginMainActivity login = launch(LoginMainActivity.class, new Intent());
		logIn(login, phone);
		waitFor(login::isFinishing);
		ForgetActivity forget = launch(ForgetActivity.class, new Intent());
		((EditText) forget.findViewById(R.id.tv_edit)).setText(smsCode(forget, phone));
		((EditText) forget.findViewById(R.id.ed_password)).setText("newpass1");
		forget.findViewById(R.id.register).performClick();
		waitFor(forget::isFinishing);
		assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theLoginScreenOpensTheAgreement() throws Exception {
		launch(LoginMainActivity.class, new Intent()).findViewById(R.id.tv_service).performClick();
		ServiceActivity page = next(ServiceActivity.class);
		assertEquals("http://app.vendor.example/activity/service/wzagreement.jsp",
				shadowOf((WebView) page.findViewById(R.id.myweb)).getLastLoadedUrl());
	}

	@Test
	public void theLoginScreenOpensTheHelpPage() throws Exception {
		launch(LoginMainActivity.class, new Intent()).findViewById(R.id.verifi_code_text).performClick();
		VerifyActivity page = next(VerifyActivity.class);
		assertEquals("http://app.helpdesk.example/static/app/help.jsp",
				shadowOf((WebView) page.findViewById(R.id.myweb_view)).getLastLoadedUrl());
	}
}
