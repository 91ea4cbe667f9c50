/*
 * Runs phone-number registration. Tapping the code button checks the number against a pattern and
 * asks the server to send an SMS code; a success starts a 60-second countdown that locks the
 * button. Tapping register validates the agreement box, the code and the password, adds device
 * identifiers to the request and sends it; a success closes the screen. Both requests share the
 * handler field, so starting one cancels the one it holds, and each shows a loading overlay until
 * it finishes.
 */
package com.dalribex.illegal.login;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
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
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.request.RegisterRequest;
import com.dalribex.illegal.http.request.UserloginRequest;
import com.dalribex.illegal.http.response.BaiduChannelId;
import com.dalribex.illegal.utils.NetworkUtil;
import com.dalribex.illegal.utils.UIUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener{

	@InjectView(R.id.nav_back_btn)ImageView nav_back_btn;
	@InjectView(R.id.tv_service)TextView tv_service;
	@InjectView(R.id.tv_phone)EditText tv_phone;
	@InjectView(R.id.mtv_verification)TextView mtv_verification;
	@InjectView(R.id.tv_edit)EditText tv_edit;
	@InjectView(R.id.cb_agree)CheckBox cb_agree;
	@InjectView(R.id.ed_password)EditText ed_password;
	@InjectView(R.id.tv_verification)LinearLayout tv_verification;
	@InjectView(R.id.register)Button register;

	/**
	 * Gates verification code requests. It is cleared when a request starts and set again when
	 * the reply comes, whatever it holds, or the request fails.
	 */
	private boolean canRequestCode = true;
	private TelephonyManager tm;
	/**
	 * The request in flight, shared by the code and register requests; set in onPreExecute and
	 * cleared in onFinish.
	 */
	private AsyncHttpResponseHandler handler;
	/**
	 * Created in inData with a 60000 ms span and 1000 ms ticks; started only after the server
	 * accepts a code request.
	 */
	private TimeCount time;
	@Override
	public int getContentViewResId() {
		return R.layout.activity_register;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nav_back_btn.setOnClickListener(this);
		tv_phone.setOnClickListener(this);
		tv_edit.setOnClickListener(this);
		register.setOnClickListener(this);
		tv_service.setOnClickListener(this);
		tv_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
		tv_phone.setInputType(InputType.TYPE_CLASS_PHONE);
		inData();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_back_btn:
			back_skip(v);
			break;
		case R.id.tv_service:
			Intent intent = new Intent(this, ServiceActivity.class);
			startActivity(intent);
			break;
		case R.id.register:
			nextStep();
			break;
		default:
			break;
		}
	}
	/**
	 * 返回键
	 */
	private void back_skip(View v) {
		finish();
	}
	/**
	 * Sets up the countdown and the code button, which reads the trimmed phone number at tap time.
	 */
	private void inData() {
	time = new TimeCount(60000, 1000); 
		tv_verification.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				String myphone = tv_phone.getText().toString().trim();
				if (TextUtils.isEmpty(myphone)) {
					Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_LONG).show();
					return;
				}else {
					// The pattern must match the whole string: 11 digits, a 1 and then one of 3,
					// 4, 5, 7 or 8. "13812345678" passes; "12812345678" and "1381234567" fail.
					String telNum = "[1][34578]\\d{9}";
					if (!myphone.matches(telNum)) {
						showToast("电话号码不正确");
					}else {
						// Taps while a code request is pending are ignored without a message.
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
		// The number is read untrimmed here, so it can differ from the trimmed value the tap
		// handler checked.
		String phoneNumber = tv_phone.getText().toString();
		if (TextUtils.isEmpty(phoneNumber)) {
			showToast(R.string.no_phoneNumber);
		}else {
			UserloginRequest model = new UserloginRequest();
			model.setPhone(phoneNumber);
			if(!TextUtils.isEmpty(phoneNumber)) {
				APIClient.RegisterQuery(model, new AsyncHttpResponseHandler() {
					// onFinish clears handler and hides the overlay shown in onPreExecute, after
					// success and failure alike.
					public void onFinish() {
						handler = null;
						hideLoadingView();
					};
					protected void onPreExecute() {
						if(handler != null) handler.cancle();
						handler = this;
						showLoadingView(R.string.loading_text);
					};
					public void onSuccess(int statusCode, String content) {
						try {
							JSONObject jsonObj = new JSONObject(content);
							String errorMessage = jsonObj.getString("errorMessage");
							if (jsonObj.getString("errorCode").equals("0")) {
								showToast("获取短信验证码成功");
								// The phone field stops taking focus, and the countdown starts and
								// locks the code button for 60 s.
								tv_phone.setFocusable(false);
								time.start();
								canRequestCode = true;
							}else {
								showToast(errorMessage);
								canRequestCode = true;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							canRequestCode = true;
						}
					}
					public void onFailure(Throwable error, String content) {
						showToast("联网失败");
						canRequestCode = true;
					}
				});
			}
		}
	}
	/**
	 * 倒计时
	 */
	class TimeCount extends CountDownTimer {       
		public TimeCount(long millisInFuture, long countDownInterval) {    
			super(millisInFuture, countDownInterval);
		}       
		/**
		 * When the 60 s run out, the button returns to its white style and takes clicks again.
		 */
		public void onFinish() {   
			// The null check covers ticks that arrive after the injected views have been cleared.
			if (mtv_verification!=null) {
				 mtv_verification.setText("获取验证码");  
				 tv_verification.setBackgroundColor(getResources().getColor(R.color.white));
				 mtv_verification.setTextColor(getResources().getColor(R.color.self_blue));
				 tv_verification.setFocusable(true);
				 tv_verification.setClickable(true);
			}
		}  
		/**
		 * Integer division drops the fraction, so 59500 ms left shows "59S"; each tick keeps the
		 * button repainted and unclickable.
		 */
		public void onTick(long millisUntilFinished) {  
			if (mtv_verification!=null) {
				mtv_verification.setText(millisUntilFinished / 1000+"S");   
				tv_verification.setBackgroundColor(getResources().getColor(R.color.self_blue));
				mtv_verification.setTextColor(getResources().getColor(R.color.white));
				tv_verification.setClickable(false);                         
				tv_verification.setFocusable(false);
			}
		}
	}  
	
	/**
	 * 下一步
	 */
	private void nextStep() {
		String phoneNumber = tv_phone.getText().toString();
		String verfyCode = tv_edit.getText().toString();
		String password = ed_password.getText().toString();
		// Checks run in order: agreement box, empty fields, password length 6 to 20, then password
		// characters; the first failure stops registration.
		if (password != null) {
			if (!cb_agree.isChecked()) {
				showToast("必须同意协议条款才能注册");
			}else {
				if (TextUtils.isEmpty(phoneNumber)||TextUtils.isEmpty(verfyCode)||TextUtils.isEmpty(password)) {
					showToast("输入项不能为空");
				}else{
					if (password.length() < 6 || password.length() > 20) {
						showToast("密码由6-20位数字和字母组成");
					}else {
						String strpassword = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
						char[] charArray = password.toCharArray();
						// Any character outside digits and ASCII letters ends the method without a
						// message: "abc123" passes, while "abc-123" stops silently.
						for (int i = 0; i < charArray.length; i++) {
							if (strpassword.indexOf(charArray[i]) == -1) {
								return;
							}
						}
						// Device details go with the request: the Wi-Fi MAC when connection info
						// exists, the SIM operator code, the device id, the channel string
						// resource, and the stored push channel id, or "" when none is stored.
						tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
						RegisterRequest model = new RegisterRequest();
						model.setPhone(phoneNumber);
						model.setCode(verfyCode);
						model.setPassword(password);
						WifiManager wifiMgr = (WifiManager) getSystemService(Context.WIFI_SERVICE);
						WifiInfo info = null == wifiMgr ? null : wifiMgr.getConnectionInfo();
						if (null != info) {
							model.setMacAddr(info.getMacAddress());
						}
						model.setImsi(tm.getSimOperator());
						model.setImei(tm.getDeviceId());
						model.setChannelId(getResources().getString(R.string.channel_no));
						BaiduChannelId channel = Constants.getChannelId();
						model.setBaiduChannelId(channel != null ? channel.getChannelId() : "");
						if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(verfyCode) || TextUtils.isEmpty(password)) {
							Toast.makeText(UIUtils.getContext(), UIUtils.getResource().getString(R.string.empty_username_verify_code), Toast.LENGTH_SHORT).show();
							return;
						}
						// Same pattern as the code button, applied to the untrimmed number.
						String telNum = "[1][34578]\\d{9}";
						if (!phoneNumber.matches(telNum)) {
							showToast("手机号码格式不正确");
						}else {
							APIClient.UseRegisterQuery(model, new AsyncHttpResponseHandler() {
								public void onFinish() {
									handler = null;
									hideLoadingView();
								};
								protected void onPreExecute() {
									if(handler != null) handler.cancle();
									handler = this;
									showLoadingView(R.string.loading_text);
								};
								public void onSuccess(int statusCode, String content) {
									try {
										JSONObject jsonObj = new JSONObject(content);
										String errorMessage = jsonObj.getString("errorMessage");
										// The screen closes only when errorCode is "0"; otherwise
										// the server's errorMessage is toasted and the form stays.
										if (jsonObj.getString("errorCode").equals("0")) {
											showToast("注册成功");
											try {
												// Sleeps 3 ms on the callback thread after the
												// success toast, then closes.
												Thread.sleep(3);
												finish();
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
										}else {
											showToast(errorMessage);
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
								public void onFailure(Throwable error, String content) {
									System.out.println(content);
									// Only a "can't resolve host" failure while offline shows the
									// network error; every other failure just prints its content.
									if(!NetworkUtil.isNetworkConnected(RegisterActivity.this) && content != null){
										if (content.equals("can't resolve host")) {
											showToast(R.string.network_error);
										}
								}}
								public String toString() {
									return super.toString();
								}
							});
						}
					}
				}
			}
		}
	}
	
}
