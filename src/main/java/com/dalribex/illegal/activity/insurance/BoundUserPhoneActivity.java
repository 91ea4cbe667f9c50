/*
 * Lets a user attach a phone number to an account by SMS code. For a logged-in user, confirm sends
 * the phone and code to a binding call and stores the number locally. Otherwise confirm registers
 * with the phone, the code and a random password, then logs in with that phone and code plus
 * device identifiers. After that it syncs cars, uploading local rows first if there are any and
 * then downloading, and refreshes the coupon, car and order counts. One RegisterRequest is filled
 * in stages, and results reach other screens through local broadcasts and result code 1.
 */
package com.dalribex.illegal.activity.insurance;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;

import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.base.BaseResponse;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.HttpClientConfig;
import com.dalribex.illegal.http.request.BindingRequest;
import com.dalribex.illegal.http.response.CarListIo;
import com.dalribex.illegal.http.request.DBCarListModel;
import com.dalribex.illegal.http.request.LoginRequest;
import com.dalribex.illegal.http.request.MyDataRequest;
import com.dalribex.illegal.http.request.ObtainCarInfoRequest;
import com.dalribex.illegal.http.request.RegisterRequest;
import com.dalribex.illegal.http.response.UserCar;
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
import com.tendcloud.tenddata.TCAgent;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class BoundUserPhoneActivity extends BaseActivity implements View.OnClickListener {
	@InjectView(R.id.ver_code_edit)
	EditText	verCodeEdit;
	@InjectView(R.id.ver_code_btn)
	Button		verCodeBtn;
	@InjectView(R.id.phone_edit)
	EditText	phoneEdit;
	@InjectView(R.id.confirm_btn)
	Button		confirmBtn;
	/**
	 * Created anew on each valid code tap, started only once the server confirms the send, and
	 * cancelled in onDestroy.
	 */
	private Countdown	countDown;
	/**
	 * Shared across the register flow: onCreate sets the user id and getVerCode stores the phone.
	 * So boundPhone sends the phone that received the code, not one re-read at submit.
	 */
	private RegisterRequest	request = new RegisterRequest();
	/**
	 * The pending code or profile request. The next request's onPreExecute cancels it and onFinish
	 * clears it, so a new request replaces the old one instead of overlapping it.
	 */
	private AsyncHttpResponseHandler handler;
	/**
	 * Read once when the activity is constructed; the bind path takes its id and writes the new
	 * phone into it.
	 */
	private UserInfoINLogin userinfo = Constants.getUserInfo();
	/**
	 * Rebuilt by sendCarList just before its JSON goes into the upload request.
	 */
	private CarListIo carListIo;
	/**
	 * Blocks a second code request while one is out. Every outcome of the callbacks sets it back
	 * to true.
	 */
	private boolean canRequestCode = true;
	@Override
	public int getContentViewResId() {
		return R.layout.activity_bound_phone_layout;
	}
	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onPageStart(this, "page_buy_phone");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// User id from the launching intent, or null if the extra is absent.
		request.setUserId(getIntent().getStringExtra("userId"));
		initNavigationBar(R.string.bound_phone_text);
		initViewOnclick();
	}
	
	private void initViewOnclick() {
		verCodeBtn.setOnTouchListener(touch);
		verCodeBtn.setOnClickListener(this);
		confirmBtn.setOnTouchListener(touch);
		confirmBtn.setOnClickListener(this);
		verCodeBtn.setClickable(true);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ver_code_btn:
				getVerCode();
				break;
			case R.id.confirm_btn:
				// The logged-in path binds the phone and code typed; the server checks the code.
				if(Constants.hashLogin()){
				BindingRequest model = new BindingRequest();
				model.setUserId(userinfo.getId());
				model.setMoblie(phoneEdit.getText().toString());
				model.setCode(verCodeEdit.getText().toString());
				BindPhone(model);
				break;
				}
				// Reached only when nobody is logged in: register, then log in.
				subimitPhone();
				break;
			default:
				break;
		}
	}
	/**
	 * 绑定手机号
	 * @param model
	 */
	private void BindPhone(final BindingRequest model){
		// On an OK reply the stored user gets the new number, is saved, and the screen closes with
		// result 1. An unparsable reply is swallowed without a message.
		APIClient.BindingQuery(model, new AsyncHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, String content) {
			try {
				BaseResponse response = new Gson().fromJson(content, BaseResponse.class);
				if(response.isOK()){
					userinfo.setMoblie(model.getMoblie());
					Constants.saveUserInfo(userinfo);
					showToast(R.string.bingd_success_text);
					onActivityFinish();
				}else{
					showToast(response.getErrorMessage());
				}
			} catch (Exception e) {}
			}
		
		public void onFailure(Throwable error, String content) {
			// The screen stays open so the user can try again.
			showToast(R.string.generic_error);
		}
		
		});
		
	}
	private void getVerCode() {
		String phone = phoneEdit.getText().toString();
		// Eleven digits: 1, then 3, 5, 7 or 8, then nine more. For example "13812345678" passes,
		// while "12812345678" and the ten-digit "1381234567" fail.
		String telNum = "[1][3578]\\d{9}";

		if (!phone.matches(telNum)) {
			showToast(R.string.phone_input_error);
		} else {
			// Sixty seconds in one-second steps; the success callback starts it.
			countDown = new Countdown(60000, 1000);
			request.setPhone(phone);
			// Placeholder for the send request; subimitPhone later replaces it with the typed
			// code.
			request.setCode("0");
			// If a request is already out, the tap does nothing.
			if(canRequestCode){
				canRequestCode = false;
				getVerCodeForPhone(request);
			}
		}
	}
	/**
	 * 提交
	 */
	private void subimitPhone(){
		String phone = phoneEdit.getText().toString();
		String telNum = "[1][3578]\\d{9}";
		// Validates the field, but the phone sent is the one stored when the code was requested.
		if (!phone.matches(telNum)) {
			showToast(R.string.phone_input_error);
		}else {
			String code = verCodeEdit.getText().toString();
			// Only a four-character code goes on; "123" or "12345" shows the tip instead.
			if (StringUtil.isNotEmpty(code) && code.length()==4){
				request.setCode(code);
				// A number from 0 to 1000000 written as plain decimal with no padding. For example
				// nextDouble 0.4271 gives "427100", and 0.0000004 rounds to "0".
				String password = new StringBuilder().append(Math.round(new SecureRandom().nextDouble()*1000000)).toString();
				request.setPassword(password);
				request.setChannelId(getResources().getString(R.string.channel_no));
				boundPhone(request);
			}else{
				showToast(R.string.input_code_tip_text);
			}
		}
	}
	
	private void getVerCodeForPhone(final RegisterRequest model) {
		APIClient.getVerCodeForPhone(model, new AsyncHttpResponseHandler(){
			@Override
			public void onFinish() {
				handler = null;
				hideLoadingView();
			}
			@Override
			protected void onPreExecute() {
				// Cancels an earlier pending code or profile request, since both share this field.
				if (handler != null){
					handler.cancle();
				}
				handler = this;
				showLoadingView(R.string.loading_text);
			}
			@Override
			public void onSuccess(int statusCode, String content) {
				
				try {
					BaseResponse response = new Gson().fromJson(content, BaseResponse.class);
					if (response.isOK()) {
						showToast(R.string.code_send_tip);
						// The countdown begins only after the server confirms. The phone field is
						// then locked so the number tied to the code can't change.
						countDown.start();
						phoneEdit.setFocusable(false);
						verCodeBtn.setTextColor(getResources().getColor(R.color.ref_date_text_color));
						canRequestCode = true;
					} else {
						showToast(response.getErrorMessage());
						canRequestCode = true;
					}
				} catch (Exception e) {
					// An unparsable reply unlocks the phone field and allows another request,
					// without any message.
					phoneEdit.setFocusable(true);
					canRequestCode = true;
				}
			}
			
			public void onFailure(Throwable error, String content) {
				showToast(R.string.generic_error);
				phoneEdit.setFocusable(true);
				canRequestCode = true;
			}
		});
	}
	
	private void boundPhone(final RegisterRequest request){
		APIClient.UseRegisterQuery(request, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					BaseResponse response = new Gson().fromJson(content, BaseResponse.class);
					// This error code (phone already registered) and plain success both log in
					// with the same phone and code.
					if(response.getErrorCode().equals("10005") || response.isOK()){
						initLogin(request);
					}else{
						// Unlocks the phone field so the number can be corrected.
						phoneEdit.setFocusable(true);
						showToast(response.getErrorMessage());
					}
				} catch (Exception e) {}
			}
			public void onFailure(Throwable error, String content) {
				showToast(R.string.generic_error);
			};
		});	
	}
/**
 * 登录
 * @param registerRequest
 */
	private void initLogin(RegisterRequest registerRequest) {
		// IMSI and IMEI come from the telephony service and the MAC address from the current Wi-Fi
		// connection. The MAC stays unset when there is no Wi-Fi manager or connection info.
		TelephonyManager telManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		WifiManager wifiMgr = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);// 获取wifi管理器
		WifiInfo info = wifiMgr == null ? null : wifiMgr.getConnectionInfo();
		LoginRequest model = new LoginRequest();
		model.setThirdType("0");
		model.setCode(registerRequest.getCode());
		model.setPhone(registerRequest.getPhone());
		if (info != null) {
			model.setMacAddr(info.getMacAddress());
		}
		model.setImsi(telManager.getSubscriberId());
		model.setImei(telManager.getDeviceId());
		model.setChannelId(getResources().getString(R.string.channel_no));
		BaiduChannelId channel = Constants.getChannelId();
		// Without a stored push channel record, both ids are sent as empty strings.
		model.setBaiduChannelId(channel != null ? channel.getChannelId() : "");
		model.setBaiduUserId(channel != null ? channel.getUserId() : "");
		loginForPhone(model);
	}
/**
 * 登录判断
 * @param model
 */
	private void loginForPhone(LoginRequest model) {
		APIClient.ServiceLoginQuery(model, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					LoginResponse wrapper = new Gson().fromJson(content, LoginResponse.class);
					if (wrapper.isOK()) {
						UserInfoINLogin userInfo = wrapper.getData().getUserInfo();
						// The reply's head image path is prefixed with the image base address
						// before saving.
						userInfo.setHeadImage(HttpClientConfig.BASE_IMAGE_URL + userInfo.getHeadImage());
						Constants.saveUserInfo(userInfo);
						// The user must be saved first: initUploadDate uses it directly and
						// loginData reads it back from Constants.
						initUploadDate(userInfo);
						loginData();
						showToast(R.string.bingd_success_text);	
					}else {
						showToast(wrapper.getErrorMessage());
					}
				} catch (Exception e) {
				}
			}

		});
	}
	private void initUploadDate(UserInfoINLogin userInfo) {
		if(userInfo != null){
			ObtainCarInfoRequest model = new ObtainCarInfoRequest();
			model.setUserId(userInfo.getId());
			// 本地有车辆信息就上传至服务器,然后重新从服务器把车辆信息拉下来,否则直接下载
			List<DBCarListModel> carInfo = CookieDBManager.getInstance().getCarInfo("select * from  Car_list  order by  CarSysID  desc", null);
			if (carInfo.size() > 0) {
				sendCarList(carInfo);
				// carListIo must be built by sendCarList right before this line so the upload
				// carries the rows just read.
				model.setCarList(new Gson().toJson(carListIo));
				UploadCarInfo(model);
			} else {
				// 直接下载车辆信息
				downloadCarInfo(model);
			}
			// Runs on both branches and closes the screen as soon as the requests are started,
			// without waiting for their replies.
			onActivityFinish();
		}
		
	}
	/**
	 * Copies each local row field by field into the server's car shape, keeping the query order.
	 */
	private void sendCarList(List<DBCarListModel> carInfo) {
		carListIo = new CarListIo();
		List<UserCar> carList = new ArrayList<UserCar>();
		for (int i = 0; i < carInfo.size(); i++) {
			DBCarListModel dbCarListModel = carInfo.get(i);
			UserCar userCar = new UserCar();
			userCar.setLogourl(dbCarListModel.getLogo());
			userCar.setUserid(dbCarListModel.getUserid());
			userCar.setInsuranceID(dbCarListModel.getInsuranceID());
			userCar.setCertifyImgUrl(dbCarListModel.getCertifyImgUrl());
			userCar.setBrand_no(dbCarListModel.getBrand_no());
			// The insurance type takes the series id, so it holds the same value as carSeriesId.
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
	}
	/**
	 * 上传本地车辆信息
	 * @param model 
	 */
	private void UploadCarInfo(final ObtainCarInfoRequest model) {
		APIClient.UploadCarInfo(model, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					BaseResponse wrapper = new Gson().fromJson(content, BaseResponse.class);
					if (wrapper.isOK()) {
						// After a successful upload, loginOut is called on the local store before
						// the cars are downloaded again. An error reply skips all of this.
						CookieDBManager.getInstance().loginOut();
						downloadCarInfo(model);
						LocalBroadcastManager.getInstance(BoundUserPhoneActivity.this).sendBroadcast(new Intent("com.illegal.lebao.action_car_add_ref_date"));
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}
		});
	}
	/**
	 * 下载车辆信息
	 * @param model
	 */
	private void downloadCarInfo(ObtainCarInfoRequest model) {
		APIClient.downLoadCarInfo(model, new AsyncHttpResponseHandler() {
			// Holds the server car being copied in the current loop step.
			private UserCarDo userCarDo;
			
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					LoginDo mode = new Gson().fromJson(content, LoginDo.class);
					// An empty list still reaches the broadcast below. A parse error or null list
					// is swallowed and skips the broadcast.
					if (mode.getData().getUserCar().size() != 0) {
						// Walks the server list from last to first, so rows are saved in reverse
						// server order.
						for (int i = mode.getData().getUserCar().size() - 1; i >= 0; i--) {
							userCarDo = mode.getData().getUserCar().get(i);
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
							// City names are looked up only when codes are present; otherwise
							// querycity stays unset.
							if (userCarDo.getIllegalArea() != null) {
								dbCarListModel.setQuerycity((getQueryCity(userCarDo.getIllegalArea())));
							}
							CookieDBManager.getInstance().saveCarInfo(dbCarListModel);
						}
					}
					LocalBroadcastManager.getInstance(BoundUserPhoneActivity.this).sendBroadcast(new Intent("com.illegal.lebao.action_car_add_ref_date"));
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
			}
		});

	}
	private void onActivityFinish(){
		// Result code 1 tells the caller that binding or login finished.
		setResult(1);
		finish();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the ticks so the timer no longer touches the button once the screen is gone.
		if (countDown != null) {
			countDown.cancel();
			countDown = null;
		}
		TCAgent.onPageEnd(this, "page_buy_phone");
	}
	/**
	 * 根据违章城市代码查询违章查询城市名称
	 * @param queryCity
	 * @return
	 */
	private String getQueryCity(String queryCity) {
		// Builds one "?" per code so the codes are bound as arguments. For example "110100,
		// 310100" becomes codes "110100" and "310100" and the clause "in (?,?)". Names come back
		// in query order, joined by commas, and codes with no matching row simply drop out.
		String[] cityCodes = queryCity.split(",");
		StringBuilder placeholders = new StringBuilder();
		for (int i = 0; i < cityCodes.length; i++) {
			cityCodes[i] = cityCodes[i].trim();
			if (i > 0) {
				placeholders.append(",");
			}
			placeholders.append("?");
		}
		List<ProvinceModel> queryCityBySQL = CookieDBManager.getInstance().queryCityBySQL("select * from citys where cityCode  in (" + placeholders + ")", cityCodes, 0, null);
		StringBuilder cityNames = new StringBuilder();
		for (int i = 0; i < queryCityBySQL.size(); i++) {
			cityNames.append(queryCityBySQL.get(i).getCityName());
			if (i != queryCityBySQL.size() - 1) {
				cityNames.append(",");
			}
		}
		return cityNames.toString();
	}
	/**
	 * Loaded when loginData starts; the callback writes the counts into it and saves it.
	 */
	private UserInfoINLogin storedUserInfo;
	private void loginData() {
		// Reads the user that loginForPhone just saved, so this must run after that save.
		storedUserInfo = Constants.getUserInfo();
		MyDataRequest model = new MyDataRequest();
		model.setUserId(storedUserInfo.getId());

		APIClient.MyDataQuery(model, new AsyncHttpResponseHandler() {

			@Override
			public void onFinish() {
				handler = null;
			}

			@Override
			protected void onPreExecute() {
				if (handler != null) {
					handler.cancle();
				}
				handler = this;
			}

			public void onSuccess(int statusCode, String content) {
				try {
					// An empty body shows the data error toast.
					if (!StringUtil.isNotEmpty(content)) {
						showToast(R.string.date_error);
					} else {
						MyDataResponse mode = new Gson().fromJson(content, MyDataResponse.class);
						if (mode.isOK()) {
							// Counts become strings by concatenation, so 3 becomes "3".
							storedUserInfo.setMyCoupon(mode.getData().getMyCoupon() + "");
							storedUserInfo.setMyCar(mode.getData().getMyCar() + "");
							storedUserInfo.setMyOrder(mode.getData().getMyOrder() + "");
							Constants.saveUserInfo(storedUserInfo);
							Intent intent = new Intent("com.illegal.lebao.action.action_new_change_get_order");
							Bundle bundle = new Bundle();
							bundle.putSerializable("order", mode);
							intent.putExtras(bundle);
							// The synchronous send delivers the response to registered receivers
							// before this call returns.
							LocalBroadcastManager.getInstance(BoundUserPhoneActivity.this).sendBroadcastSync(intent);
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
					// Silent when connected or when there is no body; the network toast shows only
					// when offline and a body exists.
					if (NetworkUtil.isNetworkConnected(BoundUserPhoneActivity.this) || content == null) {

					} else {
						showToast(R.string.network_error);
					}
				} catch (Exception e) {
				}
			}
		});

	}
	
	/**
	 * Shows the remaining seconds on the code button and restores it when time runs out.
	 */
	class Countdown extends CountDownTimer {
		public Countdown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// If the view field has been cleared, finishing does nothing.
			if (verCodeBtn != null) {
				verCodeBtn.setText(R.string.rest_ver_code_text);
				// Re-enables the button for a new code request.
				verCodeBtn.setTextColor(getResources().getColor(R.color.tip_safety_color));
				verCodeBtn.setClickable(true);
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (verCodeBtn != null) {
				// Keeps the button unclickable during the countdown. With 59999 ms left, integer
				// division shows "59 S".
				verCodeBtn.setClickable(false);
				verCodeBtn.setText(millisUntilFinished / 1000 + " S");
			}
		}
	}
}
