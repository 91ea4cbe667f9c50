/*
 * Lets the user pick a city from a pinned-header list that shows a selected-cities group, a
 * hot-cities group and the provinces read from the local citys table. Tapping a province loads its
 * cities and shows them in a popup on the right. Choosing a city there stores it in
 * Constants.bufferList, keyed by city code, and closes the activity. The back button, the back
 * key, a city choice and the close broadcast received through LocalBroadcastManager all set result
 * 1 before finishing. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.dalribex.illegal.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.adapter.CustomAdapter;
import com.dalribex.illegal.adapter.SeconCityAdapter;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.base.widget.PinnedHeaderListView;
import com.dalribex.illegal.http.response.ProvinceModel;
import com.dalribex.illegal.utils.CookieDBManager;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表
 */
public class CityActivity extends BaseActivity {

	@InjectView(R.id.city_main)
	LinearLayout cityMain;

	@InjectView(R.id.nav_titil_text)
	TextView navTitilText;

	@InjectView(R.id.provinceList)
	PinnedHeaderListView pinnedList;
	/**
	 * The popup, its content view and its adapter are built on the first province tap and reused
	 * afterwards; seconView's tag carries the ViewHelper that holds the popup's list.
	 */
	private PopupWindow pWindow;
	private SeconCityAdapter seconAdapter;
	private View seconView;

	/**
	 * Backing list for customAdapter, filled once by initData: the two group entries come first,
	 * then the provinces.
	 */
	private List<ProvinceModel> pData = new ArrayList<ProvinceModel>();
	private CustomAdapter customAdapter = null;
	private Receiver receiver = null;

	@OnClick({ R.id.nav_back_btn })
	public void onBack() {
		setResult(1, new Intent());
		finish();
	}

	@Override
	public int getContentViewResId() {
		return R.layout.activity_city_list_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TCAgent.onPageStart(this, "city_data");
		navTitilText.setText(R.string.select_city_text);
		initReceiver();
		View HeaderView = this.getLayoutInflater().inflate(R.layout.activity_provi_header_layout, pinnedList, false);
		pinnedList.setPinnedHeader(HeaderView);
		customAdapter = new CustomAdapter(CityActivity.this, initData());
		pinnedList.setAdapter(customAdapter);
		// customAdapter is also registered as the list's scroll listener, so it receives scroll
		// events from the same list it feeds.
		pinnedList.setOnScrollListener(customAdapter);
		customAdapter.notifyDataSetChanged();
		pinnedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Taps on positions 0 and 1 are ignored; initData puts the selected-cities and
				// hot-cities groups first in pData, and the province entries follow them.
				if (position >= 2) {
					ProvinceModel mode = (ProvinceModel) customAdapter.getItem(position);
					// Loads the tapped province's cities by matching their parentCode to its city
					// code, in ascending showOrder.
					List<ProvinceModel> listData = CookieDBManager.getInstance().queryCityBySQL(" select * from citys where parentCode =? order by showOrder asc",
							new String[] { mode.getCityCode() }, 0, "最热城市");
					initPopupwind(listData);
				}
			}
		});
	}

	private void initPopupwind(List<ProvinceModel> listData) {
		// A province with no cities opens nothing, so an empty or null query result leaves the
		// screen unchanged.
		if (listData == null || listData.size() == 0) {
			return;
		}
		// The popup is created only once; later calls reuse seconView, pWindow and the ViewHelper
		// stored as the view's tag.
		if (null == seconView) {
			seconView = LayoutInflater.from(this).inflate(R.layout.activity_secondary_provice_layout, null);
			ViewHelper viewHelper = new ViewHelper(seconView);
			seconView.setTag(viewHelper);
			pWindow = new PopupWindow(seconView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
		}
		ViewHelper viewHelper = (ViewHelper) seconView.getTag();
		// A reused adapter is cleared before the new province's cities are added, so the list
		// never mixes two provinces.
		if (null == seconAdapter) {
			seconAdapter = new SeconCityAdapter(this);
		} else {
			seconAdapter.clearData();
		}
		seconAdapter.addAllData(listData);
		viewHelper.seconList.setAdapter(seconAdapter);
		seconAdapter.notifyDataSetChanged();
		viewHelper.seconList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Five stored cities is the limit: at that size a tap only shows a tip and stores
				// nothing.
				if (Constants.bufferList.size() == 5) {
					showToast(R.string.add_city_tip);
				} else {
					ProvinceModel mode = (ProvinceModel) seconAdapter.getItem(position);
					// A city code already in bufferList is rejected with a different tip instead
					// of being stored a second time.
					if (Constants.bufferList.get(mode.getCityCode()) != null) {
						showToast(R.string.add_city_exce_tip);
					} else {
						Constants.bufferList.put(mode.getCityCode(), mode);
						customAdapter.notifyDataSetChanged();
						setResult(1, new Intent());
						pWindow.dismiss();
						seconView.clearAnimation();
						onfinish();
					}
				}
			}
		});

		// The left-in animation is replayed on each show; a click on seconView itself dismisses
		// the popup and clears that animation.
		seconView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_left_in));
		seconView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pWindow.dismiss();
				seconView.clearAnimation();
			}
		});
		pWindow.setContentView(seconView);
		// The background drawable, together with outside-touchable and focusable, lets touches
		// outside the popup dismiss it.
		pWindow.setBackgroundDrawable(new BitmapDrawable());
		pWindow.setOutsideTouchable(true);
		pWindow.setFocusable(true);
		// The popup fills the screen in both directions and is anchored to the root cityMain with
		// right gravity.
		pWindow.showAtLocation(cityMain, Gravity.RIGHT, 0, 0);
	}

	/**
	 * Holds the popup's list; the constructor binds seconList from the given view through
	 * ButterKnife.
	 */
	class ViewHelper {

		@InjectView(R.id.secon_list)
		ListView seconList;

		public ViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}

	private void initReceiver() {
		receiver = new Receiver();
		IntentFilter filter = new IntentFilter();
		// This action string has to match the one senders broadcast. On receipt, onfinish closes
		// the activity with result 1.
		filter.addAction("com.illegal.lebao.action_close_activty");
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
	}

	class Receiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.illegal.lebao.action_close_activty")) {
				onfinish();
			}
		}
	}

	private List<ProvinceModel> initData() {
		// The list is built only while pData is empty, so a later call returns the same entries.
		// The selected-cities group gets code -1. The hot-cities group gets code 0 and keeps its
		// cities through setMyModel, not as separate entries. The hot cities are those with
		// isHot=1 and a non-zero parentCode, in descending hotOrder. Provinces are the rows with
		// parentCode 0, in descending showOrder, and are appended last.
		if (pData == null || pData.size() == 0) {
			ProvinceModel selectedGroup = new ProvinceModel();
			selectedGroup.setTitil("已选城市");
			selectedGroup.setCode(-1);
			pData.add(selectedGroup);

			ProvinceModel mode = new ProvinceModel();
			List<ProvinceModel> list = CookieDBManager.getInstance().queryCityBySQL("select * from citys where isHot=1 and  parentCode <>0 order by hotOrder desc", null, 0, "最热城市");
			mode.setMyModel(list);
			mode.setCode(0);
			mode.setTitil("最热城市");
			pData.add(mode);

			pData.addAll(CookieDBManager.getInstance().queryCityBySQL(" select * from citys where parentCode=0 order by showOrder desc", null, 1, "省份城市"));
		}
		return pData;
	}

	private void onfinish() {
		setResult(1, new Intent());
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key ends the activity with result 1, the same as the back button, and returns
		// true so the default back handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(1, new Intent());
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		}
		TCAgent.onPageEnd(this, "city_data");
	}
}
