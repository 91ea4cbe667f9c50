/*
 * Lets the user choose a car series from the local CarBrand table without editing any stored car.
 * Brands, plus a hot-brands entry, are sorted and shown in a side-bar indexed list. Tapping a
 * brand, or receiving the select broadcast, opens a right-side popup with that brand's series.
 * Choosing a series copies its brand's logo onto it, returns it under car_type with result code 0,
 * and finishes. The popup view, helper and adapter are built on first use and then reused.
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalribex.illegal.R;
import com.dalribex.illegal.adapter.CarTypeAdapter;
import com.dalribex.illegal.adapter.CarTypeListAdapter;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.base.widget.PinyinComparator;
import com.dalribex.illegal.base.widget.SideBarView;
import com.dalribex.illegal.http.response.DBCarTypeListModel;
import com.dalribex.illegal.utils.CookieDBManager;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("InflateParams") 
public class CarTypeListActivity extends BaseActivity {
	@InjectView(R.id.side_bar)
	SideBarView sideBar;
	@InjectView(R.id.car_type_list)
	ListView carType;
	@InjectView(R.id.car_type_main)
	RelativeLayout carMain;
	@InjectView(R.id.nav_titil_text)
	TextView titil;
	/**
	 * Created on the first popup and reused afterwards; its tag is the ViewHelper holding
	 * seconList.
	 */
	private View seconView;
	private CarTypeAdapter adapter;
	private PopupWindow pWind;
	private CarTypeListAdapter carListAdapter;
	private List<DBCarTypeListModel> carTypeList = new ArrayList<DBCarTypeListModel>();
	private Receiver mReceiver;
	@OnClick(R.id.nav_back_btn)
	public void toBack(){
		finish();
	}
	
	@Override
	public int getContentViewResId() {
		return R.layout.activity_car_type_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TCAgent.onPageStart(this, "page_cx_model"); 
		titil.setText(R.string.car_type_select);
		if(null != carTypeList){
			carTypeList.clear();
		}
		initReceiver();
		adapter = new CarTypeAdapter(this);
		// The first entry is synthetic: it carries only the hot-car-type title and, as MyModel,
		// every row with IsHot = 1. Real brands are the rows with a non-empty GroupFlag, and
		// PinyinComparator re-sorts the combined list.
		DBCarTypeListModel hot = new DBCarTypeListModel();
		hot.setBrandName(getString(R.string.hot_car_type));
		hot.setMyModel(getDate("select *  from CarBrand where IsHot =1"));
		
		carTypeList.add(hot);
		carTypeList.addAll(getDate("select *  from CarBrand where GroupFlag <>\"\" order by BrandID asc"));
		Collections.sort(carTypeList,new PinyinComparator());
		adapter.addAllData(carTypeList);
		carType.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		sideBar.setListView(carType);
		
		carType.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 opens nothing. Any other row queries the series whose ParentID equals
				// that brand's BrandID, so BrandID 7 gives the ParentID=7 rows ordered by SysID.
				if(position>=1){
					DBCarTypeListModel brand = adapter.getItem(position);
					initPupoWind(getDate("select * from CarBrand where ParentID="+brand.getBrandID()+" order by SysID  asc"));
				}
			}
			
		});
	}
	
	/**
	 * Runs the given SQL through CookieDBManager with no bind arguments and returns the matching
	 * brand or series rows.
	 */
	private List<DBCarTypeListModel> getDate(String sql){
		return CookieDBManager.getInstance().queryCarTypeInfo(sql,null);
    }
	
	/**
	 * Registered in onCreate before the list is built and unregistered in onDestroy; it handles
	 * the close-activity and select-cartper actions.
	 */
	private void initReceiver(){
		
		mReceiver = new Receiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.illegal.lebao.action_close_activty");
		intentFilter.addAction("com.illegal.lebao.action_select_cartper");
		LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
	}
	
	/**
	 * Does nothing for a null or empty series list. Otherwise it reuses or creates the popup view
	 * and adapter, refills the adapter, attaches listeners again, plays the slide-in animation,
	 * and shows the popup full-size at the right of carMain.
	 */
	private void initPupoWind(List<DBCarTypeListModel> dbList){
		if(dbList ==null||dbList.size()==0){
			return;
		}
		ViewHelper mViewHelper = null;
		if(seconView==null){
			seconView = LayoutInflater.from(this).inflate(R.layout.activity_secondary_provice_layout, null);
			mViewHelper = new ViewHelper(seconView);
			seconView.setTag(mViewHelper);
			pWind = new PopupWindow(seconView,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,false);
		}else{
			mViewHelper = (ViewHelper) seconView.getTag();
		}
		if(carListAdapter==null){
			carListAdapter = new CarTypeListAdapter(this);
		}else{
			carListAdapter.clearData();
		}
		carListAdapter.addAllData(dbList);
		mViewHelper.seconList.setAdapter(carListAdapter);
		carListAdapter.notifyDataSetChanged();
		seconView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pWind.dismiss();
				seconView.clearAnimation();
			}
		});
		mViewHelper.seconList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				pWind.dismiss();
				seconView.clearAnimation();
				DBCarTypeListModel mode = (DBCarTypeListModel) carListAdapter.getItem(position);
				// Looks up the parent brand by the series ParentID and copies its logo URL onto
				// the series; get(0) expects that brand row to exist.
				DBCarTypeListModel typeModel = getDate("select * from CarBrand where BrandID="+mode.getParentID()+" order by SysID  asc").get(0);
				mode.setBrandLogoUrl(typeModel.getBrandLogoUrl());
				Intent intent = new Intent();
				intent.setFlags(1);
				intent.putExtra("car_type", mode);
				// Result code 0 with intent flags 1; the caller reads the chosen series from the
				// car_type extra.
				setResult(0, intent);
				finish();
			}
		});
		seconView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_left_in));
		pWind.setContentView(seconView);
		// A background drawable together with outside-touchable lets a touch outside the popup
		// dismiss it.
		pWind.setBackgroundDrawable(new BitmapDrawable());
		pWind.setOutsideTouchable(true);
		pWind.setFocusable(true);
		pWind.showAtLocation(carMain, Gravity.RIGHT, 0, 0);
	}
	
    /**
     * Binds seconList from the inflated popup view; one instance is stored as that view's tag and
     * fetched again on later opens.
     */
    class ViewHelper{
		
		@InjectView(R.id.secon_list)ListView seconList;
		
		public ViewHelper(View v) {
			ButterKnife.inject(this,v);
		}
		
	}
	/**
	 * Ends the TCAgent page opened in onCreate and removes the receiver registered by
	 * initReceiver.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		TCAgent.onPageEnd(this, "page_cx_model"); 
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
	}
	
	class Receiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent == null){
				return;
			}
			// A select-cartper intent must carry a DBCarTypeListModel under the position extra;
			// its BrandID opens that brand's series popup.
			if(intent != null && intent.getAction().equals("com.illegal.lebao.action_select_cartper")){
				DBCarTypeListModel mode = (DBCarTypeListModel) intent.getSerializableExtra("position");
				initPupoWind(getDate("select * from CarBrand where ParentID="+mode.getBrandID()+" order by SysID  asc"));
			}else if(intent.getAction().equals("com.illegal.lebao.action_close_activty")){
				finish();
			}
		}
	}
}
