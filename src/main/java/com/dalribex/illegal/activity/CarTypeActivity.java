/*
 * Lets the user pick a car brand and then a series. Brands come from the local CarBrand table, get
 * an added hot-brands entry, are sorted and shown in a ListView indexed by a side bar. Tapping a
 * brand, or receiving the select broadcast, opens a right-side popup listing that brand's series.
 * Picking a series returns it with result code 2. When the activity was started with intent flags
 * equal to 2, it instead writes the series into the passed DBCarListModel, saves it locally,
 * broadcasts a refresh, posts it to the server if a user id is set, and returns result 4.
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

import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.adapter.CarTypeAdapter;
import com.dalribex.illegal.adapter.CarTypeListAdapter;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.base.BaseResponse;
import com.dalribex.illegal.base.widget.PinyinComparator;
import com.dalribex.illegal.base.widget.SideBarView;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.request.CarInfoRequest;
import com.dalribex.illegal.http.request.DBCarListModel;
import com.dalribex.illegal.http.response.DBCarTypeListModel;
import com.dalribex.illegal.http.response.UserInfoINLogin;
import com.dalribex.illegal.utils.CookieDBManager;
import com.dalribex.illegal.utils.NetworkUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("deprecation")
public class CarTypeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	@InjectView(R.id.car_type_list)
	ListView carType;
	@InjectView(R.id.car_type_main)
    RelativeLayout carMain;
	@InjectView(R.id.side_bar)
	SideBarView sideBar;
	@InjectView(R.id.nav_titil_text)
	TextView titil;
	/**
	 * Popup content view, inflated on the first series popup and then kept; its tag holds the
	 * ViewHelper, so later opens reuse the bound seconList.
	 */
	private View seconView = null;
	private PopupWindow pWind = null;
	private List<DBCarTypeListModel> carTypeList;
	private CarTypeListAdapter carListAdapter = null;
	private CarTypeAdapter carTypeAdapter = null;
	private DBCarListModel listModel;
	private Receiver mReceiver = null;
	
	/**
	 * Filled field by field when a series is chosen on the flag-2 path; saveOrUpdateCar writes the
	 * server's cid back into it on success.
	 */
	private CarInfoRequest request = new CarInfoRequest();
	private UserInfoINLogin userInfo;
	private boolean hashLogin;
	/**
	 * Intent flags of the launching intent: 2 selects the edit-existing-car path, and any other
	 * value selects the plain return path.
	 */
	private int flag;
	private int flags;
	
	public CarTypeActivity() {
		carTypeList = new ArrayList<DBCarTypeListModel>();
	}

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
		TCAgent.onPageStart(this, "cartype_data");
		titil.setText(R.string.sel_car_type_text);
		hashLogin = Constants.hashLogin();
		Bundle bundle = getIntent().getExtras();
		flag = getIntent().getFlags();
		// On the flag-2 path the caller must supply a DBCarListModel under the request extra,
		// because the series pick later writes into it.
		if(flag == 2){
			listModel = (DBCarListModel) bundle.get("request");
		}
		initPageData();
		initReceiver();
	}
	
	/**
	 * Builds the brand list from two parts. The first is a synthetic entry with the hot-car-type
	 * title whose MyModel holds every row with IsHot = 1. The rest are every brand with a
	 * non-empty GroupFlag, ordered by BrandID. PinyinComparator then re-sorts the whole list
	 * before it goes to the adapter.
	 */
	private void initPageData() {
		carTypeAdapter = new CarTypeAdapter(this);
		if(null != carType){
			carTypeList.clear();
		}
		
		DBCarTypeListModel hot = new DBCarTypeListModel();
		hot.setBrandName(getString(R.string.hot_car_type));
		hot.setMyModel(getDate("select *  from CarBrand where IsHot =1"));
		
		carTypeList.add(hot);
		carTypeList.addAll(getDate("select *  from CarBrand where GroupFlag <>\"\" order by BrandID asc"));
		Collections.sort(carTypeList, new PinyinComparator());
		carTypeAdapter.addAllData(carTypeList);
		carType.setAdapter(carTypeAdapter);
		carTypeAdapter.notifyDataSetChanged();
		// Hands the list to the side bar so its index can move the list.
		sideBar.setListView(carType);
		carType.setOnItemClickListener(this);
	}
	
	/**
	 * Runs the given SQL through CookieDBManager with no bind arguments and returns the mapped
	 * rows; every brand and series lookup in this class goes through it.
	 */
	private List<DBCarTypeListModel> getDate(String sql){
		return CookieDBManager.getInstance().queryCarTypeInfo(sql,null);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 never opens a popup. Any other row uses the brand's id as ParentID, so a
		// brand with BrandID 12 lists the rows with ParentID=12, ordered by SysID.
		if(position>=1){
			DBCarTypeListModel brand = carTypeAdapter.getItem(position);
			initPupoWind(getDate("select * from CarBrand where ParentID="+brand.getBrandID()+" order by SysID  asc"));
		}
	}
	
	/**
	 * Listens for two local broadcasts: select-cartper reopens the series popup for a brand
	 * carried in the intent, and close-activity finishes this screen. onDestroy unregisters the
	 * same receiver.
	 */
	private void initReceiver(){
		
		mReceiver = new Receiver();
		IntentFilter intentFilter = new IntentFilter();
		
		intentFilter.addAction("com.illegal.lebao.action_close_activty");
		intentFilter.addAction("com.illegal.lebao.action_select_cartper");
		
		LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
	}
	
	/**
	 * Returns at once for a null or empty series list, so a brand without series shows no popup.
	 * The first call inflates the view and creates the popup. Later calls reuse both and clear the
	 * adapter before refilling it, and the listeners are attached again on every call.
	 */
	private void initPupoWind(List<DBCarTypeListModel> dbList){
		if(dbList == null || dbList.size() == 0){
			return;
		}
		
		ViewHelper mViewHelper = null;
		
		if(seconView == null){
			seconView = LayoutInflater.from(this).inflate(R.layout.activity_secondary_provice_layout, null);
			mViewHelper = new ViewHelper(seconView);
			seconView.setTag(mViewHelper);
			// Created non-focusable; focus, outside touch and a background drawable are set just
			// before it is shown, and the background is what lets outside touches reach the popup
			// on older platforms.
			pWind = new PopupWindow(seconView,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,false);
		}else{
			mViewHelper = (ViewHelper) seconView.getTag();
		}
		
		if(carListAdapter == null){
			carListAdapter = new CarTypeListAdapter(this);
		}else{
			carListAdapter.clearData();
		}
		
		carListAdapter.addAllData(dbList);
		mViewHelper.seconList.setAdapter(carListAdapter);
		carListAdapter.notifyDataSetChanged();
		
		// Tapping the popup's root outside the list rows dismisses the popup and stops the
		// slide-in animation.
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
				// The chosen series takes its brand's logo: the row whose BrandID equals the
				// series ParentID is fetched and its logo URL is copied over. get(0) needs that
				// parent row to exist.
				DBCarTypeListModel typeModel = getDate("select * from CarBrand where BrandID="+mode.getParentID()+" order by SysID  asc").get(0);
				mode.setBrandLogoUrl(typeModel.getBrandLogoUrl());
				userInfo = Constants.getUserInfo();
				
				// Edit path: the passed car gets the series id and logo, is saved locally, and
				// receivers of action_car_add_ref_date are told to refresh. The request is then
				// filled from the car's fields.
				if(flag == 2){
					
					listModel.setCarSeriesId(mode.getBrandID()+"");
					listModel.setLogo(mode.getBrandLogoUrl());
					CookieDBManager.getInstance().saveCarInfo(listModel);
					
					LocalBroadcastManager.getInstance(CarTypeActivity.this).sendBroadcast(new Intent("com.illegal.lebao.action_car_add_ref_date"));
					// Cid and user id are set only when logged in, and the server call below runs
					// only when the request holds a user id, so a logged-out choice is only saved
					// locally.
					if(Constants.hashLogin()){
						request.setCid(listModel.getCarID()+"");
						request.setUserId(userInfo.getId());
					}
					request.setCarSeriesId(listModel.getCarSeriesId());
					request.setCarId(listModel.getCar_number());
					request.setCarType(mode.getBrandLogoUrl());
					request.setIllegalArea(listModel.getBreakrule_city());
					request.setEngineNo(listModel.getEngine_number());
					request.setVinNo(listModel.getVin_number());
					request.setQuerycity(listModel.getQuerycity());
					if( request.getUserId() != null) {
						saveOrUpdateCar(request);
					}
					Intent intent = new Intent();
					intent.putExtra("car_type", listModel);
					// Result code 4 carries the updated car under car_type; the other branch
					// returns code 2 with the series itself and intent flags set to 1.
					setResult(4, intent);
				}else{
					Intent intent = new Intent();
					intent.setFlags(1);
					intent.putExtra("car_type", mode);
					setResult(2, intent);
				}
				finish();
			}
		});
		
		seconView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_left_in));
		
		pWind.setContentView(seconView);
		pWind.setBackgroundDrawable(new BitmapDrawable());
		pWind.setOutsideTouchable(true);
		pWind.setFocusable(true);
		 
		pWind.showAtLocation(carMain, Gravity.RIGHT, 0, 0);
	}
	
	/**
	 * 保存或更新车辆信息
	 */
	private void saveOrUpdateCar(final CarInfoRequest request) {
		// Posts the car through APIClient, with a loading view shown from pre-execute until
		// finish. An OK response stores the returned cid into the request; otherwise the server's
		// error message is toasted, and content that fails to parse is ignored.
		APIClient.saveOrUpdateCar(request, new AsyncHttpResponseHandler(){

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				showLoadingView();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				hideLoadingView();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					BaseResponse modelResult = new Gson().fromJson(content, BaseResponse.class);
					if (modelResult.isOK()) {
						request.setCid(modelResult.getCid()+"");
					} else{
						showToast(modelResult.getErrorMessage());
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				hideLoadingView();
				// The network-error toast appears only when the device is offline and content is
				// non-null; any other failure shows nothing.
				if(!NetworkUtil.isNetworkConnected(CarTypeActivity.this) && content != null){
					showToast(R.string.network_error);
				}
			}
			
		});
	}
	
  /**
   * Holds the popup's list view; the constructor binds seconList from the given view, and the
   * instance is kept as that view's tag.
   */
  class ViewHelper{
		
		@InjectView(R.id.secon_list)ListView seconList;
		
		public ViewHelper(View v) {
			ButterKnife.inject(this,v);
		}
		
	}
	
	/**
	 * Ends the TCAgent page started in onCreate under the same name and unregisters the receiver
	 * from initReceiver.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		TCAgent.onPageEnd(this, "cartype_data");
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
	}
	
	class Receiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent == null){
				return;
			}
			// A select-cartper intent must carry a DBCarTypeListModel under the position extra;
			// its BrandID drives the same series query as a list tap.
			if(intent != null && intent.getAction().equals("com.illegal.lebao.action_select_cartper")){
				DBCarTypeListModel mode = (DBCarTypeListModel) intent.getSerializableExtra("position");
				initPupoWind(getDate("select * from CarBrand where ParentID="+mode.getBrandID()+" order by SysID  asc"));
			}else if(intent.getAction().equals("com.illegal.lebao.action_close_activty")){
				finish();
			}
		}
	}
}
