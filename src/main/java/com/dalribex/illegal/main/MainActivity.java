/*
 * Hosts four tab fragments and runs start-up work. onCreate binds the views and wires
 * FragmentTabAdapter to the radio group. It also asks the server whether a newer version exists
 * and registers a local receiver that switches tabs. When a user is stored it requests insurance
 * data and reports device details, and when no location is saved it starts a location lookup.
 * Server replies arrive in AsyncHttpResponseHandler callbacks that open UpdateConfirmDialog or
 * XbConfirmDialog, whose buttons call back doConfirm, doCancel or doConfirm1. The receiver is
 * unregistered in onDestroy.
 */
package com.dalribex.illegal.main;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dalribex.illegal.App;
import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.adapter.FragmentTabAdapter;
import com.dalribex.illegal.base.widget.UpdateConfirmDialog;
import com.dalribex.illegal.base.widget.XbConfirmDialog;
import com.dalribex.illegal.fragment.DiscoverFragment;
import com.dalribex.illegal.fragment.HomeFragment;
import com.dalribex.illegal.fragment.MessageFragment;
import com.dalribex.illegal.fragment.PersonalCenterFragment;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.ResponseUtil;
import com.dalribex.illegal.http.request.InsuranceRequest;
import com.dalribex.illegal.http.request.LocationRequest;
import com.dalribex.illegal.http.request.PhoneInfoRequest;
import com.dalribex.illegal.http.request.VserionUpdateRequest;
import com.dalribex.illegal.http.response.APKModelResponse;
import com.dalribex.illegal.http.response.ApkProduct;
import com.dalribex.illegal.http.response.BaiduChannelId;
import com.dalribex.illegal.http.response.InsCar;
import com.dalribex.illegal.http.response.InsurancedResponse;
import com.dalribex.illegal.http.response.LocationItem;
import com.dalribex.illegal.http.response.LocationResponse;
import com.dalribex.illegal.http.response.UserInfoINLogin;
import com.dalribex.illegal.utils.ActUtil;
import com.dalribex.illegal.utils.InstallAppTask;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class MainActivity extends FragmentActivity implements
		UpdateConfirmDialog.ClickListenerInterface,com.dalribex.illegal.base.widget.XbConfirmDialog.ClickListenerInterface{

	@InjectView(R.id.service)
	RadioButton service;
	@InjectView(R.id.self_center)
	RadioButton self_center;

	private UpdateConfirmDialog dialog;
	private XbConfirmDialog xbDialog;
	private ApkProduct apk;
	/**
	 * Static, so every MainActivity instance shares one request, which getCode refills before each
	 * send.
	 */
	private static  VserionUpdateRequest request = new VserionUpdateRequest();
	public int flag = 0;

	public int getFlag() {
		return flag;

	}

	public void setFlag(int flag) {
		this.flag = flag;

	}

	@InjectView(R.id.rg_sort)
	RadioGroup mTabRg;// 底部的切换按钮
	@InjectView(R.id.home)
	RadioButton home;// 底部的切换按钮
	@InjectView(R.id.message)
	RadioButton message;// 底部的切换按钮
	private MainReciver mReciver = null;
	/**
	 * onResume acts only on positive values.
	 */
	private int mShowTabId;// 显示哪个button的标识
	/**
	 * onCreate fills this in the order home, discover, message, personal center, and then hands it
	 * to the adapter together with mTabRg.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();
	private PersonalCenterFragment loginFragment = new PersonalCenterFragment();// 登陆
	private HomeFragment homeFragment = new HomeFragment();
	private DiscoverFragment discoverFragment = new DiscoverFragment();
	private MessageFragment messageFragment = new MessageFragment();
	private FragmentTabAdapter tabAdapter;
	private UserInfoINLogin userInfo = null;
	private PhoneInfoRequest phoneRequest = new PhoneInfoRequest();

	private LocationClient mLocationClient;
	private MyLocationListener mMyLocationListener;

	/**
	 * Tab index last reported by the adapter's extra listener.
	 */
	public int checked;

	/**
	 * Starts at 0, so the difference on the first press always exceeds 2000 and the toast is
	 * shown.
	 */
	long mExitTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// A first press, or one more than 2000 ms after the last toast, only shows the toast
			// and returns true. For example, presses at 10000 and 11500 differ by 1500 ms, so the
			// second one calls ActUtil.finishAll and falls through to the default case.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				mExitTime = System.currentTimeMillis();
				Toast.makeText(this,
						R.string.back,
						Toast.LENGTH_LONG).show();
				break;
			}
			ActUtil.finishAll();
			// 退出后继续交给父类处理
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Setting the id back to 0 before check means this runs once for each positive id.
		if (mShowTabId > 0) {
			mShowTabId = 0;
			mTabRg.check(mShowTabId);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TCAgent.onPageStart(this, "main_data");
		// Inflating first and injecting into mainView binds the @InjectView fields before the
		// layout becomes the content view.
		View mainView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
		ButterKnife.inject(this,mainView);
		this.setContentView(mainView);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// On low-density screens the tab bar width becomes heightPixels divided by the whole-inch
		// screen width. For example, a screen 800 px high and 480 px wide at 160 xdpi gives
		// 480/160 = 3, so the width is 800/3 = 266 px.
		if (dm.density < 1.5) {
			int widths = dm.heightPixels / (int) (dm.widthPixels / dm.xdpi);

			android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
					widths, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			mTabRg.setLayoutParams(params);
		}
		fragments.add(homeFragment);
		fragments.add(discoverFragment);
		fragments.add(messageFragment);
		fragments.add(loginFragment);

		tabAdapter = new FragmentTabAdapter(MainActivity.this, fragments,
				R.id.realtabcontent, mTabRg);

		// Records the adapter's tab index in checked and checks the reported id again on mTabRg.
		tabAdapter
				.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
					@Override
					public void OnRgsExtraCheckedChanged(RadioGroup radioGroup,
							int checkedId, int index) {
						checked = index;
						mTabRg.check(checkedId);
					}
				});

		getCode(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		initReciver();
		if (Constants.getUserInfo() != null) {
			insuranceAsk();
		}
		// Runs only when no location is saved; MyLocationListener stops the client after its first
		// fix.
		if (Constants.getLocation() == null) {
		mLocationClient = App.getLocationClient();
		startLocation();
			mMyLocationListener = new MyLocationListener();
			mLocationClient.registerLocationListener(mMyLocationListener);
		}

		userInfo = Constants.getUserInfo();
		// Device details are sent only for a stored user with an id and a non-null push channel
		// id. Any exception in this block is swallowed, and nothing is sent.
		if(userInfo!=null&&userInfo.getId()!=null){
			try {
				PackageManager manager = this.getPackageManager();
				PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
				BaiduChannelId channelId = Constants.getChannelId();
				phoneRequest.setUserId(userInfo.getId());
				phoneRequest.setSysVer(Build.VERSION.RELEASE + "");
				phoneRequest.setBrandNo(Build.BRAND
						+ Build.MODEL);
				phoneRequest.setAppVer(info.versionName);
				if (channelId.getChannelId() != null) {
					phoneRequest.setBaiduChannelId(channelId.getChannelId());
					sendPhoneInfo(phoneRequest);
				}
			} catch (Exception e) {
			}

		}

	}

	/**
	 * The empty handler ignores both success and failure.
	 */
	private void sendPhoneInfo(PhoneInfoRequest request){
		APIClient.senPhoneInfo(request, new AsyncHttpResponseHandler() {

		});
	}
	/**
	 * Requires a stored user; onCreate checks Constants.getUserInfo() before calling this.
	 */
	private void insuranceAsk() {
		String  userid = Constants.getUserInfo().getId();

		InsuranceRequest model = new InsuranceRequest();
		model.setUId(userid);
		APIClient.InsuranceInfo(model,
				new AsyncHttpResponseHandler() {

					@Override
					protected void onPreExecute() {

					}

					@Override
					public void onSuccess(int statusCode, String content) {
						try {
							InsurancedResponse info = new Gson().fromJson(
									content, InsurancedResponse.class);
							// Only error code "0" with non-null data goes on. Parse errors or
							// missing nested fields end in the empty catch, and no dialog appears.
							if(info.getErrorCode().equals("0")){
								if (info.getData()!=null){
									InsCar insCar = info.getData().getXUBAO_CONFIG().get(0);
									String day = info.getData().getXUBAO_DATA().getDay();
									String carnum = info.getData().getXUBAO_DATA().getCarNo();

									// If a dialog already exists, a later success dismisses it
									// rather than showing a new one.
									if(xbDialog!=null){
										xbDialog.dismiss();
									}else {
										xbDialog = new XbConfirmDialog(MainActivity.this,carnum,day);
										xbDialog.setClicklistener(MainActivity.this);
										xbDialog.show();

									}

								}
							}

						} catch (Exception e) {

						}

					}

					@Override
					public void onFailure(Throwable error, String content) {

					}

					@Override
					public void onFinish() {
					}

				});

	}

	/**
	 * Stores the product in apk so that doConfirm can read its download address later.
	 */
	private void show(final APKModelResponse response,final Context context) {
		apk = response.getData().getProduct();
		dialog = new UpdateConfirmDialog(this,
				getResources().getString(R.string.Found_a_new_version),
				getResources().getString(R.string.next_update),
				getResources().getString(R.string.imm_updates), response
						.getData().getProductVersion().getUpdateContent());
		dialog.setClicklistener(this);
		dialog.show();

	}

	/**
	 * Sends the installed versionCode as text along with the product code; a reply whose isnew is
	 * 0 opens the update dialog.
	 */
	public void getCode(final Context context) {
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			request.setProdVersion(info.versionCode + "");
			request.setProdCode(getString(R.string.code_text));
			APIClient.getVseionCode(request, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, String content) {

					try {
						// Any exception from checkResponse, Gson or the nested getters skips the
						// dialog silently.
						ResponseUtil.checkResponse(content);
						APKModelResponse apk = new Gson().fromJson(content,
								APKModelResponse.class);
						if (apk.isOK()) {
							int isNew = apk.getData().getIsnew();
							if (isNew == 0) {
								show(apk, context);
							}
						}
					} catch (Exception e) {

					}

				}

			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void doConfirm() {
		dialog.dismiss();
		// Depends on show having set dialog and apk before the dialog's confirm button calls this.
		new InstallAppTask(this, "正在下载...", apk.getProdUrl()).execute();
	}

	@Override
	public void doCancel() {
		dialog.dismiss();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		TCAgent.onPageEnd(this, "main_data");
		// Matches the registration that initReciver makes during onCreate.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mReciver);
	}

	private void initReciver() {
		mReciver = new MainReciver();
		IntentFilter filter = new IntentFilter();
		// WdentificationActivity sends the first action. MainReciver checks the home tab for it
		// and the personal-center tab for any other action.
		filter.addAction("com.illegal.lebao.action_WDENTIFICATION");
		filter.addAction("com.illegal.lebao.action_WDENTIFICATIONS");
		LocalBroadcastManager.getInstance(this).registerReceiver(mReciver,
				filter);

	}

	class MainReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.illegal.lebao.action_WDENTIFICATION")) {
				home.setChecked(true);
			} else {
				self_center.setChecked(true);
			}
		}

	}

	private void getLocation(final LocationRequest request){
		APIClient.getLocation(request, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
			}
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					// On success, the server's location item is saved with the request's
					// coordinates copied in, X as latitude and Y as longitude.
					LocationResponse response = new Gson().fromJson(content, LocationResponse.class);
							if(response!=null&&response.isOK()){
								LocationItem location = response.getData().getLocation();
								location.setX(request.getX());
								location.setY(request.getY());
								Constants.saveLocation(location);
							}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Stopping the client on the first callback makes the lookup one-shot, even though
			// startLocation sets a 1000 ms scan span.
			LocationRequest request = new LocationRequest();
			request.setX(location.getLatitude()+"");
			request.setY(location.getLongitude()+"");
			mLocationClient.stop();
			getLocation(request);
		}

	}

	private void startLocation() {
		LocationClientOption option = new LocationClientOption();
		// Asks for a fix every 1000 ms with GPS on and simulated GPS off, and includes location
		// description and nearby point lists.
		option.setScanSpan(1000);
		option.setOpenGps(true);
		option.setLocationNotify(true);
		option.setIgnoreKillProcess(true);
		option.setEnableSimulateGps(false);
		option.setIsNeedLocationDescribe(true);
		option.setIsNeedLocationPoiList(true);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}
	@Override
	public void doConfirm1() {
		xbDialog.dismiss();
	}
}
