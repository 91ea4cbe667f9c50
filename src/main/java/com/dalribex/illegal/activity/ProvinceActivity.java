/*
 * Shows a pinned-header list of hot cities and provinces from the weathercitys table, and lets the
 * user pick a city from a slide-in popup of that province's child cities. onCreate registers a
 * local receiver, fills the list through initData and installs the row click handler. A row tap
 * queries the cities whose parentCode equals that row's cityCode and passes them to initPopupwind.
 * Picking a city in the popup, or receiving the close broadcast, sends an update broadcast that
 * carries a WeatherCityModel under "cityMode", then finishes the activity. The popup view, its
 * adapter and its window are built once and reused across taps, and the receiver is unregistered
 * in onDestroy.
 */
package com.dalribex.illegal.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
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

import com.dalribex.illegal.R;
import com.dalribex.illegal.adapter.WaetherCityAdapter;
import com.dalribex.illegal.adapter.WaetherCitySeconAdapter;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.base.widget.PinnedHeaderListView;
import com.dalribex.illegal.http.request.WeatherCityModel;
import com.dalribex.illegal.utils.CookieDBManager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class ProvinceActivity extends BaseActivity{

	@InjectView(R.id.provinceList)
	PinnedHeaderListView pinnedList;
	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;
	@InjectView(R.id.city_main)
	LinearLayout cityMain;
	private WaetherCityAdapter customAdapter;
	/**
	 * Popup content view, inflated on the first popup and reused after that; its tag holds the
	 * ViewHelper.
	 */
	private View seconView = null;
	
	/**
	 * Rows of the main list: a hot-city group first, then the provinces.
	 */
	private  List<WeatherCityModel> pData = new ArrayList<WeatherCityModel>();
	private PopupWindow pWindow = null;
	private WaetherCitySeconAdapter seconAdapter = null;
	private UpdateReciver mReciver = null;
	
	@Override
	public int getContentViewResId() {
		return R.layout.activity_city_list_layout;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initReciver();//初始化广播
		nav_titil_text.setText(R.string.province_change);
		// Inflated with attachToRoot false so it takes the list's layout params without being
		// added to the list as a child.
		View HeaderView = getLayoutInflater().inflate(R.layout.activity_provi_header_layout, pinnedList, false);
		pinnedList.setPinnedHeader(HeaderView);
		 customAdapter = new WaetherCityAdapter(this,initData());
		 pinnedList.setAdapter(customAdapter);
		 // The adapter also acts as the scroll listener, so it sees every scroll of the list.
		 pinnedList.setOnScrollListener(customAdapter);
		 customAdapter.notifyDataSetChanged();
		initItemOnclick();
	}
    
	/**
	 * 广播
	 */
	private void initReciver(){
		mReciver = new UpdateReciver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.illegal.lebao.action_close_activity_waether");
		LocalBroadcastManager.getInstance(this).registerReceiver(mReciver, filter);
	}
	/**
	 * 初始化Item的点击事件
	 */
	private void  initItemOnclick(){
		pinnedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(customAdapter!=null){
					WeatherCityModel city = 	(WeatherCityModel) customAdapter.getItem(position);
					if(city!=null){
						// Child cities are the rows with isShow 1 whose parentCode equals the
						// tapped row's cityCode, sorted by cityCode; for example, tapping a row
						// with cityCode 32 lists the rows with parentCode 32.
						List<WeatherCityModel> cityList = CookieDBManager.getInstance().queryCitySQL(" select * from weathercitys where parentCode=? and isShow =1 order by cityCode asc", new String[]{city.getCityCode()+""}, null,0);
						initPopupwind(cityList);
					}
				}
			}});
	}
	/**
	 * 初始化ListView中的数据
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private  List<WeatherCityModel>  initData(){
		// Only an empty list is filled, so repeated calls return the same rows instead of adding
		// them twice.
		if(pData == null || pData.size()== 0){
			// The first row is a group holding the hot cities (isHot 1, isShow 1, by hotOrder
			// descending), with code 0 and the hot-city title.
			WeatherCityModel mode = new WeatherCityModel();
			List<WeatherCityModel> list = CookieDBManager.getInstance().queryCitySQL("select * from weathercitys where isHot=1 and isShow =1 order by hotOrder desc", null, "最热城市",0);
			mode.setMyModel(list);
			mode.setCode(0);
			mode.setTitil("最热城市");
			pData.add(mode);
			pData.addAll(CookieDBManager.getInstance().queryCitySQL(" select * from weathercitys where citylevel=? order by cityCode asc", new String[]{"0"}, "省份城市",1));
		}
		return pData;
	}
	/**
	 * 弹出二级市
	 * @param listData
	 */
	private void initPopupwind(List<WeatherCityModel> listData){
		ViewHelper viewHelper = null;
		
		// A null or empty child list shows no popup at all.
		if(listData!=null && listData.size()!=0){
			// First call only: the layout is inflated, its ViewHelper is stored in the view's tag,
			// and a full-screen window is created; later calls reuse all three.
			if(seconView == null){
				seconView  = LayoutInflater.from(this).inflate(R.layout.activity_secondary_provice_layout, null);
				viewHelper = new ViewHelper(seconView);
				seconView.setTag(viewHelper);
				pWindow = new PopupWindow(seconView, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, false);
			}
			
			viewHelper = (ViewHelper) seconView.getTag();
			
			if(seconAdapter == null){
				seconAdapter = new WaetherCitySeconAdapter(this);
			}else{
				// Clearing before addAllData keeps the previously shown province's cities out of
				// the popup list.
				seconAdapter.clearData();
			}
			seconAdapter.addAllData(listData);
			viewHelper.seconList.setAdapter(seconAdapter);
			seconAdapter.notifyDataSetChanged();
			viewHelper.seconList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					WeatherCityModel mode = (WeatherCityModel) seconAdapter.getItem(position);
					Intent intent = new Intent();
					intent.putExtra("cityMode", mode);
					intent.setAction("com.illegal.lebao.action_update_waether");
					LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
					activityFinish();
					pWindow.dismiss();
					seconView.clearAnimation();
				}
			});
			seconView.startAnimation(AnimationUtils.loadAnimation(this,  R.anim.activity_left_in));
			seconView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					pWindow.dismiss();
					seconView.clearAnimation();
				}
			});
			pWindow.setContentView(seconView);
			// The background is set along with outside-touchable and focusable so that touches
			// outside the window dismiss it.
			pWindow.setBackgroundDrawable(new BitmapDrawable());
			pWindow.setOutsideTouchable(true);
			pWindow.setFocusable(true);
			// cityMain is passed as the anchor view; Gravity.RIGHT with zero offsets places the
			// full-size window against the right edge.
			pWindow.showAtLocation(cityMain , Gravity.RIGHT, 0, 0);
		}
	} 
	
	class ViewHelper{
		@InjectView(R.id.secon_list)
		ListView seconList;
		public ViewHelper(View view){
			ButterKnife.inject(this, view);
		}
	}
	
	@OnClick(R.id.nav_back_btn)
	public void toBack(){
		 finish();
	}
	/**
	 * 接收关闭页面的广播
	 */
	class UpdateReciver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// The incoming intent is given the update action and sent on with the same cityMode
			// extra, so update listeners get the city it carried, and then the activity finishes.
			if(intent.getAction().equals("com.illegal.lebao.action_close_activity_waether")){
				WeatherCityModel city = (WeatherCityModel) intent.getSerializableExtra("cityMode");
				intent.putExtra("cityMode", city);
				intent.setAction("com.illegal.lebao.action_update_waether");
				LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
				activityFinish();
			}
		}
	}
 
	private void activityFinish(){
		finish();
	}
	
	@Override
	protected void onDestroy() {
		// Pairs with the registration in initReciver.
		if(mReciver!=null){
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mReciver);
		}
		super.onDestroy();
	}
}
