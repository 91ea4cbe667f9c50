/*
 * Runs the splash screen. On creation it makes sure the bundled database exists and sends the
 * stored version of each reference data set to the server, then downloads every data set the
 * answer lists into the local store. When no location is saved, it also starts a location lookup
 * that ends after the first fix. After a fixed delay it either opens the guide, or reports device
 * and app details to the server and lets the answer choose between a startup page and the main
 * screen. The delayed runnable, the version check and the location listener run independently.
 * They share the request model, the last response, the in-flight handler and the location saved in
 * Constants.
 */
package com.dalribex.illegal.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dalribex.illegal.App;
import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.ResponseUtil;
import com.dalribex.illegal.http.request.LocationRequest;
import com.dalribex.illegal.http.request.VersionInfoModel;
import com.dalribex.illegal.http.request.WelcomRequest;
import com.dalribex.illegal.http.response.BaiduChannelId;
import com.dalribex.illegal.http.response.CarBrandGroup;
import com.dalribex.illegal.http.response.CarBrandResponse;
import com.dalribex.illegal.http.response.InsurancesListResponse;
import com.dalribex.illegal.http.response.InsurancesResponse;
import com.dalribex.illegal.http.response.LimitCity;
import com.dalribex.illegal.http.response.LimitResponse;
import com.dalribex.illegal.http.response.LocationItem;
import com.dalribex.illegal.http.response.LocationResponse;
import com.dalribex.illegal.http.response.ProvinceModel;
import com.dalribex.illegal.http.response.ProvinceResponse;
import com.dalribex.illegal.http.response.VersionDataResponse;
import com.dalribex.illegal.http.response.VersionDetailData;
import com.dalribex.illegal.http.response.WeatherCity;
import com.dalribex.illegal.http.response.WeatherCityData;
import com.dalribex.illegal.http.response.WeatherCityResponse;
import com.dalribex.illegal.http.response.WelcomResponse;
import com.dalribex.illegal.login.WelcomChange;
import com.dalribex.illegal.utils.CookieDBManager;
import com.dalribex.illegal.utils.DataBaseUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelcomActivity extends Activity {
	/**
	 * Created while the activity is constructed on the main thread, so the delayed runnable also
	 * runs on the main thread.
	 */
	private Handler handler = new Handler();
	private LocationClient mLocationClient;
	private MyLocationListener mMyLocationListener;
	/**
	 * Filled by requestWelcomWithDeviceInfo and then sent as the body of the welcome request.
	 */
	WelcomRequest model = new WelcomRequest();
	private Runnable gotoMainRunnable = new Runnable() {
		@Override
		public void run() {
			// A guide version of 0 sends the user to GuideActivity without contacting the server;
			// any other value goes on to the device-info request, whose answer picks the next
			// screen.
			if (App.getPreferenceManager().getGuideVersion() == 0) {
				startActivity(new Intent(WelcomActivity.this, GuideActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				WelcomActivity.this.finish();
			} else {
				requestWelcomWithDeviceInfo();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_welcom);
		doFirst();
		// The client is fetched and the listener registered only when no location is stored; the
		// listener sends the fix to the server and stores the place it returns.
		if (Constants.getLocation() == null) {
			mLocationClient = App.getLocationClient();
			startLocation();
			mMyLocationListener = new MyLocationListener();
			mLocationClient.registerLocationListener(mMyLocationListener);
		}
		// Shows this screen for 3000 ms before choosing the next one, whether or not location or
		// version checks have finished; leaving it sooner cancels this in onDestroy.
		handler.postDelayed(gotoMainRunnable, 3000);
	}

	/**
	 * 拷贝数据库
	 */
	private void doFirst() {
		DataBaseUtil dbUtil = new DataBaseUtil(this);
		try {
			// Failures from checking or copying are swallowed, so startup continues even if the
			// copy did not happen.
			boolean dbExist = dbUtil.checkDataBase();
			if (!dbExist) {
				dbUtil.copyDataBase();
			}
		} catch (Exception e) {
		}

		// Runs after the copy attempt so that the PlistTable query reads the database just checked
		// or copied.
		getPlistVersionInfo();
	}

	private void requestWelcomWithDeviceInfo() {
		TelephonyManager tm = ((TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE));
		WifiManager wifiMgr = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		// The Wi-Fi service or its connection info may be missing; the MAC address is then left
		// unset on the model.
		WifiInfo info = wifiMgr == null ? null : wifiMgr.getConnectionInfo();
		if (info != null) {
			model.setMacAddr(info.getMacAddress());
		}

		model.setImsi(tm.getSubscriberId());
		// A null IMEI is sent as an empty string, while the IMSI is passed on exactly as returned.
		model.setImei(tm.getDeviceId() == null ? "" : tm.getDeviceId());;

		model.setChannelId(getResources().getString(R.string.channel_no));
		BaiduChannelId channel = Constants.getChannelId();

		// Without stored push channel ids, both the channel id and the user id are sent as empty
		// strings.
		model.setBaiduChannelId(channel == null ? "" : channel.getChannelId());
		model.setBaiduUserId(channel == null ? "" : channel.getUserId());
		
		String channelId = getResources().getString(R.string.channel_no);
		model.setChannelId(channelId);

		PackageInfo packInfo;
		// If the package lookup fails, the app version is simply left unset and the request still
		// goes out.
		try {
			packInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
			model.setAppVer(packInfo.versionName);
		} catch (Exception e) {
		}

		model.setSysVer("" + android.os.Build.VERSION.RELEASE);
		// Brand and model are joined with no separator, so brand B and model M give BM.
		model.setBrandNo("" + android.os.Build.BRAND + android.os.Build.MODEL);
		// The same code string is sent as both the app code and the product code.
		model.setAppCode(getResources().getString(R.string.code_text));
		model.setProdCode(getResources().getString(R.string.code_text));
		requestWelcom(model);
	}

	private WelcomResponse welcoms;
	private String startupUrl;
	/**
	 * Holds the handler of the request in flight; onPreExecute replaces it and onFinish clears it.
	 */
	private AsyncHttpResponseHandler welcomRequestHandler;

	private void requestWelcom(WelcomRequest model) {
		APIClient.Changewelcom(model, new AsyncHttpResponseHandler() {

			@Override
			public void onFinish() {
				welcomRequestHandler = null;
			}

			@Override
			protected void onPreExecute() {
				// An older welcome request still in flight is cancelled before this one takes its
				// place.
				if (welcomRequestHandler != null) {
					welcomRequestHandler.cancle();
				}
				welcomRequestHandler = this;
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					Gson gson = new Gson();
					welcoms = gson.fromJson(content, WelcomResponse.class);
					startupUrl = welcoms.getData().getStartupUrl();
					// A non-empty startup URL sends the whole response to WelcomChange; a null or
					// empty one opens MainActivity.
					if (startupUrl != null && !startupUrl.equals("")) {
						flag = false;
						Bundle bundle = new Bundle();
						// The response travels as a Serializable extra under the key welcomch, so
						// the receiving screen has to use that exact key.
						bundle.putSerializable("welcomch", welcoms);
						Intent intent = new Intent(WelcomActivity.this, WelcomChange.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtras(bundle);
						WelcomActivity.this.finish();
						startActivity(intent);
					} else {
						startActivity(new Intent(WelcomActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
						WelcomActivity.this.finish();
					}
				} catch (Exception e) {
					// An answer that cannot be read continues to MainActivity, as a failure does.
					startActivity(new Intent(WelcomActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					WelcomActivity.this.finish();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// A network failure does not block startup; the user still reaches MainActivity.
				startActivity(new Intent(WelcomActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				WelcomActivity.this.finish();
			}
		});
	}

	boolean flag = false;

	/**
	 * 从数据库中读取所有的 plist信息 包括：版本号 plist名称
	 * 
	 */
	private void getPlistVersionInfo() {
		// Each row gives a data-set code and its locally stored version. The codes become map
		// keys, so two rows with the same code keep only the later version.
		List<VersionInfoModel> plist = CookieDBManager.getInstance().queryCarBrandBySQL("select plistversion,plistCode from  PlistTable", null, 0, "");
		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < plist.size(); i++) {
			VersionInfoModel plistInfoModel = plist.get(i);
			System.out.println(plistInfoModel.getPlistCode() + "+++++" + plistInfoModel.getPlistversion());
			map.put(plistInfoModel.getPlistCode(), plistInfoModel.getPlistversion());
		}
		String channel = this.getString(R.string.channel_no);
		String appCode = this.getString(R.string.code_text);
		// These two keys are added after the rows, so they replace any row whose code is channelId
		// or appCode.
		map.put("channelId", channel);
		map.put("appCode", appCode);
		CheckVersionInfo(map, plist);
	}

	/***
	 * 检查版本信息接口--返回list
	 * 
	 * @param map
	 * @param plist
	 */
	private void CheckVersionInfo(Map<String, String> map, final List<VersionInfoModel> plist) {
		APIClient.CheckVersionInfo(map, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					// Any exception from checkResponse, from parsing, or from a null data or list
					// ends in the silent catch, and then nothing is downloaded.
					ResponseUtil.checkResponse(content);
					Gson gson = new Gson();
					VersionDataResponse versionDataResponse = gson.fromJson(content, VersionDataResponse.class);
					ArrayList<VersionDetailData> list = versionDataResponse.getData().getList();
					for (VersionDetailData versionDetailData : list) {
						String dataCode = versionDetailData.getDataCode();
						String dataPath = versionDetailData.getDataPath();
						String dataVersion = versionDetailData.getDataVersion();
						// Each listed data set is fetched on its own thread, and its version is
						// saved together with its data.
						getDataFromServer(dataPath, dataCode, dataVersion);
					}
					// When the check succeeds and still no location is stored, the location lookup
					// is started again here.
					if (Constants.getLocation() == null) {
						mLocationClient = App.getLocationClient();
						startLocation();
						mMyLocationListener = new MyLocationListener();
						mLocationClient.registerLocationListener(mMyLocationListener);
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
			}
		});
	}

	protected void getDataFromServer(final String url, final String dataCode, final String dataVersion) {
		// The lock on url covers only the starting of the thread, not the download or the save.
		synchronized (url) {

			new Thread() {

				public void run() {
					APIClient.getDataServer(url, new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, String content) {
							try {
								ResponseUtil.checkResponse(content);
								// The data code picks both the response type and the store to save
								// into; InsuranceCompany, or any code that matches no branch, is
								// fetched but not stored.
								if (dataCode.equals("xianxing")) {
									Gson gson = new Gson();
									LimitResponse response = gson.fromJson(content, LimitResponse.class);
									List<LimitCity> limtList = response.getData();
									CookieDBManager.getInstance().saveLimitInfo(limtList, dataVersion);

								} else if (dataCode.equals("InsurComp")) {
									Gson gson = new Gson();
									InsurancesListResponse response = gson.fromJson(content, InsurancesListResponse.class);
									List<InsurancesResponse> insurList = response.getInsurancesList();
									CookieDBManager.getInstance().saveInsurInfo(insurList, dataVersion);

								} else if (dataCode.equals("IllegalCity")) {
									Gson gson = new Gson();
									ProvinceResponse response = gson.fromJson(content, ProvinceResponse.class);
									List<ProvinceModel> cityList = response.getCitys();
									CookieDBManager.getInstance().savecitysInfo(cityList, dataVersion);

								} else if (dataCode.equals("CarBrand")) {
									Gson gson = new Gson();
									CarBrandResponse response = gson.fromJson(content, CarBrandResponse.class);
									List<CarBrandGroup> CarList = response.getData();
									CookieDBManager.getInstance().saveCarBrandInfo(CarList, dataVersion);

								} else if (dataCode.equals("WeatherCity")) {
									Gson gson = new Gson();
									WeatherCityResponse response = gson.fromJson(content, WeatherCityResponse.class);
									// Weather cities sit one level deeper than the other lists,
									// inside the data object's city list.
									WeatherCityData data = response.getData();
									List<WeatherCity> cityList = data.getCityList();
									CookieDBManager.getInstance().saveWeatherCityInfo(cityList, dataVersion);

								} else if (dataCode.equals("InsuranceCompany")) {

								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(Throwable error, String content) {
						}
					});
				}
			}.start();
		}

	}

	private void startLocation() {
		LocationClientOption option = new LocationClientOption();
		// The 1000 ms scan span asks for repeated fixes, but the listener stops the client after
		// the first one.
		option.setScanSpan(1000);
		option.setOpenGps(true); // 打开gps
		option.setLocationNotify(true);
		option.setIgnoreKillProcess(true);
		option.setEnableSimulateGps(false);
		// A location description and a nearby POI list are requested in addition to the
		// coordinates.
		option.setIsNeedLocationDescribe(true);
		option.setIsNeedLocationPoiList(true);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}

	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			LocationRequest request = new LocationRequest();
			// Latitude goes into X and longitude into Y as strings, so 31.2 and 121.5 become
			// "31.2" and "121.5".
			request.setX(location.getLatitude() + "");
			request.setY(location.getLongitude() + "");
			// Stopping here means only the first fix is sent to the server, so later fixes cause
			// no further calls.
			mLocationClient.stop();
			getLocation(request);
		}
	}

	private void getLocation(final LocationRequest request) {
		APIClient.getLocation(request, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					LocationResponse response = new Gson().fromJson(content, LocationResponse.class);
					// Only a parsed, OK response is stored. The sent coordinates are copied onto
					// the returned item, and once a location is stored, later starts skip the
					// lookup in onCreate.
					if (response != null && response.isOK()) {
						LocationItem item = response.getData().getLocation();
						item.setX(request.getX());
						item.setY(request.getY());
						Constants.saveLocation(item);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the callback keeps the delayed runnable from launching a screen after this
		// activity is gone.
		handler.removeCallbacks(gotoMainRunnable);
		finish();
	}

}
