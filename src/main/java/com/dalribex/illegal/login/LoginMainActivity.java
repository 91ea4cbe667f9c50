/*
 * Drives sign-in with a phone number and an SMS code, then syncs the user's cars and leaves the
 * screen. A tap on the verification area validates the number and calls getVerifyCode, which
 * starts a 60-second countdown on success. A login tap runs logining, which validates input and
 * adds device identifiers, then calls loginCarUpdata. On success that call saves the user, then
 * starts uploading (local cars out) and loginData (counts, broadcast). When the upload finishes,
 * talkingData and sendPhoneInfo close the activity, routing by intentFlags; an OK upload also
 * clears local data and runs downLoad. The handler field is shared by the login, counts and code
 * requests.
 */
package com.dalribex.illegal.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.DatabaseUtils;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.activity.insurance.UserOrderActivity;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.base.BaseResponse;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.HttpClientConfig;
import com.dalribex.illegal.http.request.AskRequest;
import com.dalribex.illegal.http.response.CarListIo;
import com.dalribex.illegal.http.request.DBCarListModel;
import com.dalribex.illegal.http.request.LoginRequest;
import com.dalribex.illegal.http.request.MyDataRequest;
import com.dalribex.illegal.http.request.PhoneInfoRequest;
import com.dalribex.illegal.http.response.UserCar;
import com.dalribex.illegal.http.request.UserIdRequest;
import com.dalribex.illegal.http.request.UserloginRequest;
import com.dalribex.illegal.http.response.BaiduChannelId;
import com.dalribex.illegal.http.response.LoginDo;
import com.dalribex.illegal.http.response.LoginResponse;
import com.dalribex.illegal.http.response.MyDataResponse;
import com.dalribex.illegal.http.response.ProvinceModel;
import com.dalribex.illegal.http.response.UserCarDo;
import com.dalribex.illegal.http.response.UserInfoINLogin;
import com.dalribex.illegal.utils.CookieDBManager;
import com.dalribex.illegal.utils.NetworkUtil;
import com.dalribex.illegal.utils.StringUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the back icon, service text, verify text and login button; the verification
 * area gets its own listener in inData.
 */
public class LoginMainActivity extends BaseActivity implements View.OnClickListener  {

	@InjectView(R.id.tv_verification)
	LinearLayout tv_verification;
	@InjectView(R.id.ed_password)
	EditText ed_password;
	@InjectView(R.id.nav_loginin_text)
	TextView nav_loginin_text;
	@InjectView(R.id.verifi_code_text)
	TextView verifiCodeText;
	@InjectView(R.id.mtv_verification)
	TextView mtv_verification;
	@InjectView(R.id.tv_phone)
	EditText tv_phone;
	@InjectView(R.id.cb_agree)
	CheckBox cb_agree;
	@InjectView(R.id.nav_back_btn)
	ImageView nav_back_btn;
	@InjectView(R.id.tv_service)
	TextView tv_service;
	@InjectView(R.id.btn_login)
	Button btn_login;
	/**
	 * Whichever of the three handlers starts cancels the one stored here, then stores itself; any
	 * of their onFinish methods clears it.
	 */
	private AsyncHttpResponseHandler handler;
	/**
	 * Gates the verification-code request. It is set false when a request is sent and back to true
	 * when the reply comes, whatever it holds, or the request fails, so repeated taps send only one
	 * request.
	 */
	private boolean canRequestCode = true;
	/**
	 * Built in inData and started only after the server accepts a code request.
	 */
	private TimeCount time;
	/**
	 * Filled by loginData from Constants after login. This is separate from the userInfo field
	 * inside the login handler.
	 */
	private UserInfoINLogin userinfo;
	/**
	 * The raw flags value of the starting intent, read as a route code. In sendPhoneInfo, 3 leads
	 * to UploadDriver, 5 to UserOrderActivity and 6 to CouponActivity; any other value just
	 * closes.
	 */
	private int intentFlags;
	/**
	 * Set only when intentFlags is 3. downLoad may fill in its CarID before it is handed to UploadDriver.
	 */
	private DBCarListModel listModel;

	@Override
	public int getContentViewResId() {
		return R.layout.activity_login;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before any view field is touched below.
		super.onCreate(savedInstanceState);
		btn_login.setOnClickListener(this);
		nav_back_btn.setOnClickListener(this);
		nav_loginin_text.setVisibility(View.INVISIBLE);
		tv_service.setOnClickListener(this);
		verifiCodeText.setOnClickListener(this);
		// When intentFlags is 3 the caller must supply extras holding "recomment", or the next lines
		// throw.
		Bundle extras = getIntent().getExtras();
		// A value of exactly 3 is required here, so real intent flag bits combined with a route
		// code would stop it from matching.
		intentFlags = getIntent().getFlags();
		if (intentFlags == 3) {
			listModel = (DBCarListModel) extras.get("recomment");
		}
		// Sets up the countdown and the verification-area listener; nothing is sent until the user
		// taps.
		inData();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// Back key: result 1, close with the slide-down animation, and return false even though
		// the activity was finished.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(1);
			handled = false;
			finish();
			overridePendingTransition(R.anim.activity_up_out,R.anim.activity_down_out);
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (!isFinishing()) {
			finish();
		}
	}

	@Override
	public void onClick(View v){
		// Used only by the verifi_code_text case.
		Intent intent=new Intent();
		switch (v.getId()) {
			case R.id.nav_back_btn:
				// Same result code as the hardware back key, so callers see both exits alike.
				setResult(1);
				login_out();
				break;
			case R.id.tv_service:
				startActivity(new Intent(LoginMainActivity.this,ServiceActivity.class));
				break;
			case R.id.btn_login:
				logining();
				break;
			case R.id.verifi_code_text:
				intent.setClass(this,VerifyActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	private void login_out() {
		finish();
		overridePendingTransition(R.anim.activity_up_out,R.anim.activity_down_out);
	}
	/**
	 * Validation order: an empty phone number shows a toast first, then an empty code does; only
	 * when both are filled is the format checked. Then the agreement box must be ticked before any
	 * request is built.
	 */
	private void logining() {
		LoginRequest model=new LoginRequest();
		String codes = ed_password.getText().toString();
		String phoneNumber = tv_phone.getText().toString();
		if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(codes)) {
			if (TextUtils.isEmpty(phoneNumber)) {
				showToast("电话号码不能为空");
				return;
			} else if (TextUtils.isEmpty(codes) || (codes.length() < 6)) {
				showToast("验证码不能为空");
				return;
			}
		} else {
			// Eleven digits: a 1, then one of 3, 4, 5, 7 or 8, then nine more. For example
			// "15000000000" passes, while "12000000000" or a 10-digit number fails.
			String telNum = "[1][34578]\\d{9}";
			if (!phoneNumber.matches(telNum)) {
				showToast("电话号码不正确");
				return;
			}
		}
		// If the box is unticked, a toast is shown and no request is sent; the typed values stay
		// in place.
		if (!cb_agree.isChecked()) {
			showToast("必须同意协议条款才能登录");
		}else {
			model.setThirdType("0");
			model.setPhone(phoneNumber);
			model.setCode(codes);
	        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			WifiManager wifiMgr = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			// Without a Wi-Fi service or connection info, the MAC address is left unset, not sent
			// as empty.
			WifiInfo info = (null == wifiMgr ? null : wifiMgr.getConnectionInfo());
			if (null != info) {
				model.setMacAddr(info.getMacAddress());
			}
			model.setImsi(tm.getSubscriberId());
			model.setImei(tm.getDeviceId());
			model.setChannelId(getResources().getString(R.string.channel_no));
			// If no push channel is stored, both ids are sent as empty strings.
			BaiduChannelId channel=Constants.getChannelId();
            model.setBaiduChannelId(channel!=null?channel.getChannelId():"");
    		model.setBaiduUserId(channel!=null?channel.getUserId():"");
			loginCarUpdata(model);
		}
	}

	private void loginCarUpdata(LoginRequest model) {
		// The login reply drives everything after it: only an errorCode of "0" saves the user and
		// starts the car sync and the count fetch.
		APIClient.loginByCode(model,new AsyncHttpResponseHandler(){
			private UserInfoINLogin userInfo;

			public void onFinish() {
				handler = null;
				hideLoadingView();
			}
			// Cancels whatever request is still held in handler before this one takes its place
			// and shows the loading view.
			protected void onPreExecute() {
				if (handler != null) {
					handler.cancle();
				}
				handler = this;
				showLoadingView();
			};
			public void onSuccess(int statusCode, String content) {
				try{
				LoginResponse mode = new Gson().fromJson(content, LoginResponse.class);
				String errorCode = mode.getErrorCode();
				String errorMessage=mode.getErrorMessage();
				// A non-"0" code shows the server's message and stores nothing. A null code or a
				// malformed body throws, and the empty catch swallows it, so the user sees no
				// message.
				if (!errorCode.equals("0")) {
					showToast(errorMessage);
				}else {
					userInfo=mode.getData().getUserInfo();
					userInfo.setThirdType("0");
					// The server returns a path, so the configured image host is put in front of it.
					userInfo.setHeadImage(HttpClientConfig.BASE_IMAGE_URL+userInfo.getHeadImage());
					Constants.saveUserInfo(userInfo);
					// Must come after saveUserInfo, since loginData reads the user back from
					// Constants. Because uploading's onFinish closes the screen, the field clears
					// and toast below run while its request is in flight.
					uploading(userInfo.getId());
					ed_password.setText("");
					tv_phone.setText("");
					if (errorCode.equals("0")) {
						showToast("登录成功");
						loginData();
					}
				}
			  } catch (Exception e) {
			  }
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// Failures are only shown when the device is offline and a body came back; every
				// other failure passes silently and the loading view is hidden by onFinish.
				if (!NetworkUtil.isNetworkConnected(getApplication())) {
					if (content != null) {
						showToast(R.string.network_error);
					}
				}
			}
		});
	}
	private void uploading(String userId) {
		// Every locally stored car, newest CarSysID first, is copied field by field into UserCar
		// objects for the upload.
		List<DBCarListModel> dataList = CookieDBManager.getInstance().getCarInfo("select * from  Car_list  order by  CarSysID  desc", null);
			CarListIo carListIo = new CarListIo();
		    List<UserCar> carList = new ArrayList<UserCar>();
			for (int i = 0; i < dataList.size(); i++) {
				DBCarListModel dbCarListModel = dataList.get(i);
				UserCar userCar = new UserCar();
				userCar.setLogourl(dbCarListModel.getLogo());
				userCar.setUserid(dbCarListModel.getUserid());
				userCar.setInsuranceID(dbCarListModel.getInsuranceID());
				userCar.setCertifyImgUrl(dbCarListModel.getCertifyImgUrl());
				userCar.setBrand_no(dbCarListModel.getBrand_no());
				userCar.setInsuracetype(dbCarListModel.getCarSeriesId());
				userCar.setCarSysID(dbCarListModel.getCarSysID());
				userCar.setCartype(dbCarListModel.getCartype());
				userCar.setBuyDate(dbCarListModel.getBuyDate());
				userCar.setCertifyStatus(dbCarListModel.getCertifyStatus());
				userCar.setRegistdate(dbCarListModel.getRegistdate());
				userCar.setCompect(dbCarListModel.getCompect());
				userCar.setBreakrule_city(dbCarListModel.getBreakrule_city());
				userCar.setAuditRemarks(dbCarListModel.getAuditRemarks());
				userCar.setEngine_number(dbCarListModel.getEngine_number());
				userCar.setVin_number(dbCarListModel.getVin_number());
				userCar.setCarID(dbCarListModel.getCarID());
				userCar.setBrandcode(dbCarListModel.getBrandecode());
				userCar.setCreatetime(dbCarListModel.getCreatetime());
				userCar.setCarSeriesId(dbCarListModel.getCarSeriesId());
				userCar.setAuditFlag(dbCarListModel.getAuditFlag());
				userCar.setCar_number(dbCarListModel.getCar_number());
				carList.add(userCar);
			}
			carListIo.setData(carList);
	    	AskRequest  askRequest=new AskRequest();
	    	askRequest.setUserId(userId);
	    	Gson gson = new Gson();
        	// The car list travels as a JSON string inside AskRequest, not as nested request
        	// fields.
        	String carIn = gson.toJson(carListIo);
        	askRequest.setCarList(carIn);
	    	APIClient.UserLoginQuery(askRequest, new AsyncHttpResponseHandler() {

				// The login is complete whatever the upload's outcome: talkingData routes and closes.
				public void onFinish() {
					talkingData(userId);
				}
				// Left empty, so this request neither cancels nor replaces the shared handler and
				// shows no loading view.
				protected void onPreExecute() {

				};
				public void onSuccess(int statusCode, String content) {
					if (StringUtil.isNotEmpty(content)) {
							BaseResponse response=new Gson().fromJson(content, BaseResponse.class);
						if (response.isOK()) {
							// Runs only after the server reports OK. Local data is cleared first,
							// then the server's cars are downloaded.
							CookieDBManager.getInstance().loginOut();
							downLoad(userId);
						}
					}
				}
				@Override
				public void onFailure(Throwable error, String content) {
					if (!NetworkUtil.isNetworkConnected(LoginMainActivity.this)) {
						if (content != null) {
							showToast(R.string.network_error);
						}
					}
				}
			});
	}
	/**
	 * Fetches the user's cars from the server and saves each one locally. When intentFlags is 3, it
	 * copies the server id of the car whose plate matches listModel.
	 */
	private void downLoad(String userId) {
		// Runs only after the server accepts the upload and local data has been cleared, so the
		// saves below refill an empty store.
		UserIdRequest request=new UserIdRequest();
		request.setUserId(userId);
		APIClient.UserDownQuery(request, new AsyncHttpResponseHandler() {
			private AsyncHttpResponseHandler downloadHandler;
			private UserCarDo userCarDo;

			public void onFinish() {
				downloadHandler = null;
			}
			protected void onPreExecute() {
				if (downloadHandler != null) {
					downloadHandler.cancle();
				}
				downloadHandler = this;
			};
			public void onSuccess(int statusCode, String content) {
				try{
				LoginDo mode = new Gson().fromJson(content, LoginDo.class);
					// Walks the server list from last to first, saving each car in that order. A
					// null list or other parsing error lands in the catch, which still sends the
					// refresh broadcast.
					if (mode.getData().getUserCar().size()!=0) {
						for (int i = mode.getData().getUserCar().size() - 1; i >= 0; i--) {
							userCarDo = mode.getData().getUserCar().get(i);
							if (intentFlags == 3) {
								// A match copies the server id into listModel, the object that
								// sendPhoneInfo hands to UploadDriver.
								if (listModel.getCar_number().equals(userCarDo.getCarNo())) {
									listModel.setCarID(userCarDo.getId());
								}
							}
							DBCarListModel dbCarListModel = new DBCarListModel();
							dbCarListModel.setCarID(userCarDo.getId());
							dbCarListModel.setUserid(userCarDo.getUserId());
							dbCarListModel.setCar_number(userCarDo.getCarNo());
							dbCarListModel.setEngine_number(userCarDo.getEngineNo());
							dbCarListModel.setVin_number(userCarDo.getVinNo());
							dbCarListModel.setCartype(userCarDo.getCarType());
							dbCarListModel.setBreakrule_city(userCarDo.getIllegalArea());
							dbCarListModel.setBuyDate(userCarDo.getInsuranceDate());
							dbCarListModel.setCertifyImgUrl(userCarDo.getLicenseImage());
							dbCarListModel.setAuditFlag(userCarDo.getAuditFlag());
							dbCarListModel.setTotalScore(userCarDo.getFenSum());
							dbCarListModel.setTotalMoney(userCarDo.getMoneySum());
							dbCarListModel.setIllegalCount(userCarDo.getWzCount());
							dbCarListModel.setRegistdate(userCarDo.getRegisterDate());
							dbCarListModel.setInsuranceID(userCarDo.getInsurCompId());
							dbCarListModel.setBuyDate(userCarDo.getInsuranceDate());
							dbCarListModel.setCarSeriesId(userCarDo.getCarSeriesId());
							dbCarListModel.setLogo(userCarDo.getBrandLogo());
							dbCarListModel.setAuditRemarks(userCarDo.getAuditRemarks());
							// Only cars with an illegal-area code string get a readable query-city
							// list; for the rest it stays unset.
							if (userCarDo.getIllegalArea()!=null) {
							dbCarListModel.setQuerycity(getQueryCity(userCarDo.getIllegalArea()));
							}
							CookieDBManager.getInstance().saveCarInfo(dbCarListModel);
						}
					}
					// Sent on success and on any exception, so listeners refresh either way;
					// onFailure sends nothing.
					LocalBroadcastManager.getInstance(LoginMainActivity.this).sendBroadcast(new Intent("com.illegal.lebao.action_car_add_ref_date"));
				} catch (Exception e) {
					LocalBroadcastManager.getInstance(LoginMainActivity.this).sendBroadcast(new Intent("com.illegal.lebao.action_car_add_ref_date"));
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				if (!NetworkUtil.isNetworkConnected(LoginMainActivity.this)) {
					if (content != null) {
						showToast(R.string.network_error);
					}
				}
			}
		});
	}
	/**
	 * Turns a comma-separated code string into city names. For example " 11, 31" becomes the IN
	 * list "'11','31'", and if both rows exist the result is two names joined by a comma, in the
	 * order the query returns them.
	 */
	private String getQueryCity(String queryCity) {
		List<ProvinceModel>	proviceMode = CookieDBManager.getInstance().queryCityBySQL( "select * from citys where cityCode  in (" +toCodeList(queryCity)+ ")", null, 0, null);
		StringBuilder builder=new StringBuilder();
		for (int i = 0; i < proviceMode.size(); i++) {
			builder.append(proviceMode.get(i).getCityName());
			if (i!=proviceMode.size()-1) {
				builder.append(",");
			}
		}
		return builder.toString();
	}
	/**
	 * Splits on commas, trims each piece, drops empty pieces and quotes each one with
	 * sqlEscapeString so it can go into an SQL IN list. For example "a, ,b" gives "'a','b'".
	 */
	private String toCodeList(String codes) {
		StringBuilder list = new StringBuilder();
		for (String code : codes.split(",")) {
			String trimmed = code.trim();
			if (trimmed.length() == 0) {
				continue;
			}
			if (list.length() > 0) {
				list.append(",");
			}
			list.append(DatabaseUtils.sqlEscapeString(trimmed));
		}
		return list.toString();
	}
	private void loginData() {
		// Reads back the user that the login handler just saved; if none is stored, the next line
		// throws before any request is sent.
		userinfo = Constants.getUserInfo();
		MyDataRequest model=new MyDataRequest();
		model.setUserId(userinfo.getId());
		APIClient.MyDataQuery(model, new AsyncHttpResponseHandler() {

			public void onFinish() {
				handler = null;
			}

			protected void onPreExecute() {
				if (handler != null) {
					handler.cancle();
				}
				handler = this;
			};

			public void onSuccess(int statusCode, String content) {
				try{
					if (!StringUtil.isNotEmpty(content)) {
						showToast(R.string.date_error);
					}else {
						MyDataResponse mode=new Gson().fromJson(content, MyDataResponse.class);
						if (mode.isOK()) {
							// Adding "" turns the counts into strings before they are stored on
							// the user object.
							userinfo.setMyCoupon(mode.getData().getMyCoupon() + "");
							userinfo.setMyCar(mode.getData().getMyCar() + "");
							userinfo.setMyOrder(mode.getData().getMyOrder() + "");
							Intent intent = new Intent("com.illegal.lebao.action.action_new_change_get_order");
							Bundle bundle = new Bundle();
							bundle.putSerializable("order", mode);
							intent.putExtras(bundle);
							// sendBroadcastSync runs every matching receiver before returning, and
							// passes the whole response under the "order" key.
							LocalBroadcastManager.getInstance(LoginMainActivity.this).sendBroadcastSync(intent);
						}
					}
			} catch (Exception e) {
			  }
			}
			@Override
			public void onFailure(Throwable error, String content) {
				try {
					if (userinfo == null) {
						userinfo = Constants.getUserInfo();
					}
					if (!NetworkUtil.isNetworkConnected(LoginMainActivity.this)) {
						if (content != null) {
							showToast(R.string.network_error);
						}
					}
				} catch (Exception e) {
				}
			}
		});
	}
	/**
	 * Gathers OS release, brand plus model, and the app's versionName for sendPhoneInfo. Any
	 * exception here skips sendPhoneInfo entirely, so neither the routing nor the closing happens.
	 */
	private void talkingData(String id) {
		PhoneInfoRequest phoneRequest = new PhoneInfoRequest();
		PackageInfo pakeInfo;
		try {
			pakeInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			phoneRequest.setUserId(id);
			phoneRequest.setSysVer(Build.VERSION.RELEASE + "");
			phoneRequest.setBrandNo(Build.BRAND + Build.MODEL + "");
			phoneRequest.setAppVer(pakeInfo.versionName);
			sendPhoneInfo(phoneRequest);
		} catch (Exception e) {
		}
	}
	private void sendPhoneInfo(PhoneInfoRequest phoneRequest) {
		// The empty handler ignores the reply; routing below does not wait for it.
		APIClient.senPhoneInfo(phoneRequest, new AsyncHttpResponseHandler() {
		});
		// Route 3 closes and, if a car was passed in, opens UploadDriver with it. Route 5 opens
		// orders and route 6 opens coupons, each closing too.
		if (intentFlags==3) {
			finish();
			overridePendingTransition(R.anim.activity_up_out, R.anim.activity_down_out);
			if (listModel!=null) {
				Intent intent = new Intent();
				intent.setClass(mContext, UploadDriver.class);
				intent.putExtra("recomment", listModel);
				mContext.startActivity(intent);
			}
		}else if (intentFlags == 5) {
			startActivity(new Intent(LoginMainActivity.this, UserOrderActivity.class));
			finish();
			overridePendingTransition(R.anim.activity_up_out, R.anim.activity_down_out);
		}else if (intentFlags == 6) {
			startActivity(new Intent(LoginMainActivity.this, CouponActivity.class));
			finish();
			overridePendingTransition(R.anim.activity_up_out, R.anim.activity_down_out);
		}
		// Runs for every route, including 3, 5 and 6 which already called finish, so other flag
		// values also close here.
		finish();
		overridePendingTransition(R.anim.activity_up_out, R.anim.activity_down_out);
	}
	private void inData() {
		// 60 000 ms in 1 000 ms ticks, so the label counts down in whole seconds from about 60S.
		time = new TimeCount(60000, 1000);
		tv_verification.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed here only for the checks; getVerifyCode reads the field again without
				// trimming.
				String myphone = tv_phone.getText().toString().trim();
				if (TextUtils.isEmpty(myphone)) {
					Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_LONG).show();
				} else {
					String telNum = "[1][34578]\\d{9}";
					if (!myphone.matches(telNum)) {
						showToast("电话号码不正确");
					} else {
						// A tap while a request is pending does nothing, and no toast is shown.
						if (canRequestCode) {
							canRequestCode = false;
							getVerifyCode();
						}
					}
				}
			}
		});
	}
	private void getVerifyCode() {
		String phoneNumber = tv_phone.getText().toString();
		if (TextUtils.isEmpty(phoneNumber)) {
			showToast(R.string.no_phoneNumber);
		} else {
			UserloginRequest model=new UserloginRequest();
			model.setPhone(phoneNumber);
				if (!TextUtils.isEmpty(phoneNumber)) {
					APIClient.RegisterQuery(model, new AsyncHttpResponseHandler() {
						@Override
						public void onFinish() {
							handler = null;
							hideLoadingView();
						}
						protected void onPreExecute() {
							if (handler != null) {
								handler.cancle();
							}
							handler = this;
							showLoadingView(R.string.loading_text);
						}
						@Override
						public void onSuccess(int statusCode, String content) {
							try {
								// A body without errorCode or errorMessage throws JSONException,
								// which also reopens the gate, so the user can retry.
								JSONObject jsonObj = new JSONObject(content);
								String errorMessage = jsonObj.getString("errorMessage");
								if (jsonObj.getString("errorCode").equals("0")) {
									showToast("获取短信验证码成功");
									tv_phone.setFocusable(false);
									time.start();
									// Reopens the gate for a later request.
									canRequestCode = true;
								} else {
									showToast(errorMessage);
									canRequestCode = true;
								}
							} catch (JSONException e) {
								e.printStackTrace();
								canRequestCode = true;
							}
						}

						@Override
						public void onFailure(Throwable error, String content) {
							// Any transport failure shows the same toast, online or not, and
							// reopens the gate.
							showToast("联网失败");
							canRequestCode = true;
						}
					});

		}
			}
	}
	// Countdown shown on the verification button until a new code may be requested
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onFinish() {
			// The null check skips the styling once the view fields have been cleared, for example
			// by reset.
			if (mtv_verification != null) {
			mtv_verification.setText("获取验证码");
			// Restores the idle look and makes the area clickable again, which is what allows a
			// new code request after the countdown.
			tv_verification.setBackgroundColor(getResources().getColor(R.color.white));
			mtv_verification.setTextColor(getResources().getColor(R.color.self_blue));
			tv_verification.setFocusable(true);
			tv_verification.setClickable(true);
			}
		}
		@Override
		public void onTick(long millisUntilFinished) {
			if (mtv_verification != null) {
			// Integer division drops the fraction: 45 300 ms remaining shows "45S".
			mtv_verification.setText(millisUntilFinished / 1000 + "S");
			tv_verification.setBackgroundColor(getResources().getColor(R.color.self_blue));
			mtv_verification.setTextColor(getResources().getColor(R.color.white));
			// canRequestCode is already true by now, so this non-clickable state is what blocks
			// repeat requests during the countdown.
			tv_verification.setClickable(false);
			tv_verification.setFocusable(false);
			}
		}
	}
}
