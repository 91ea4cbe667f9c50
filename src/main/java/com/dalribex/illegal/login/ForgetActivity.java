/*
 * Screen for resetting a password with an SMS code, reusing the registration layout with ll_layout
 * hidden and its title and button text changed. Tapping the verification area checks the phone
 * number, then getVerifyCode sends it and, on success, starts a 60-second TimeCount that disables
 * the area and shows the seconds left. The confirm button runs nextStep, which validates phone,
 * code and password and posts them; success closes the screen. Both requests share the handler
 * field, so a new one cancels any still running, and canRequestCode blocks a second code request
 * while one is pending.
 */
package com.dalribex.illegal.login;

import android.os.Bundle;
import android.os.CountDownTimer;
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

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.request.ForgmentRequest;
import com.dalribex.illegal.http.request.UserloginRequest;
import com.dalribex.illegal.utils.NetworkUtil;
import com.dalribex.illegal.utils.UIUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能: 找回密码
 */
public class ForgetActivity extends  BaseActivity implements View.OnClickListener {
	@InjectView(R.id.ll_layout)LinearLayout ll_layout;
	@InjectView(R.id.nav_back_btn)ImageView nav_back_btn;
	@InjectView(R.id.mtv_verification)TextView mtv_verification;
	@InjectView(R.id.ed_password)EditText ed_password;
	@InjectView(R.id.register)Button register;
	@InjectView(R.id.tv_phone)EditText tv_phone;
	@InjectView(R.id.tv_service)TextView tv_service;
	@InjectView(R.id.tv_verification)LinearLayout tv_verification;
	@InjectView(R.id.cb_agree)CheckBox cb_agree;
	@InjectView(R.id.tv_edit)EditText tv_edit;
	@InjectView(R.id.nav_titil_text)TextView nav_titil_text;
	/**
	 * Countdown for the resend area; it is created in inData, so onCreate must run before any code
	 * request can start it.
	 */
	private TimeCount time;
	@Override
	public int getContentViewResId() {
		return R.layout.activity_register;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tv_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
		tv_phone.setInputType(InputType.TYPE_CLASS_PHONE);
		register.setOnClickListener(this);
		nav_back_btn.setOnClickListener(this);
		tv_service.setOnClickListener(this);
		nav_titil_text.setText(R.string.forgetpass);
		register.setText(R.string.confirm);
    	ll_layout.setVisibility(View.GONE);
    	inData();
	}
	/**
	 * The request in flight, set in onPreExecute and cleared in onFinish; whichever of the two
	 * requests starts next cancels the one stored here.
	 */
	private AsyncHttpResponseHandler handler;
	@Override
	public void onClick(View v) {
		// Only the back and confirm buttons act here; tv_service is also routed to this listener
		// but falls to default and does nothing.
		switch (v.getId()) {
		case R.id.nav_back_btn:
			finish();
			break;
		case R.id.register:
			nextStep();
			break;
		default:
			break;
		}
	}
	// guards against requesting a new code while a request is still running
	private boolean canRequestCode=true;
	private void inData(){
	    // 60000 ms in 1000 ms steps, about sixty ticks, each showing the whole seconds left.
	    time=new TimeCount(60000, 1000);
		tv_verification.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String myphone=tv_phone.getText().toString().trim();
				if(TextUtils.isEmpty(myphone)){
					Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_LONG).show();
				}else{
						// Eleven digits, starting with 1 and then 3, 5, 7 or 8: an 11-digit number
						// starting 13 passes, while one starting 12 or having only 10 digits
						// fails.
						String telNum="[1][3578]\\d{9}";
						if(!myphone.matches(telNum)){
							showToast("电话号码不正确");
						}else if(canRequestCode){
							canRequestCode=false;
							getVerifyCode();
						}
					 }
			}
		});
	}
	class TimeCount extends CountDownTimer {   
        public TimeCount(long millisInFuture, long countDownInterval) {   
            super(millisInFuture, countDownInterval);   
        }   
        @Override   
        public void onFinish() {
        	// The view fields are null once the injector's reset has run, so a finish arriving
        	// after that changes nothing; otherwise the idle look returns and taps are re-enabled.
        	if(mtv_verification!=null){
            mtv_verification.setText("获取验证码");
            tv_verification.setBackgroundColor(getResources().getColor(R.color.white));
            mtv_verification.setTextColor(getResources().getColor(R.color.self_blue));
            tv_verification.setFocusable(true);
            tv_verification.setClickable(true);
        	}
        }   
        @Override   
        public void onTick(long millisUntilFinished) {
        	if(mtv_verification!=null){
    			tv_verification.setBackgroundColor(getResources().getColor(R.color.self_blue));
                mtv_verification.setTextColor(getResources().getColor(R.color.white));
                // Integer division drops the remainder, so 59500 ms left shows 59S.
                mtv_verification.setText(millisUntilFinished / 1000+"S");
                tv_verification.setClickable(false);
                tv_verification.setFocusable(false);
        		}
        }   
    }
	
	private void getVerifyCode() {
		String phoneNumber = tv_phone.getText().toString();
		if (TextUtils.isEmpty(phoneNumber)) {
			showToast(R.string.no_phoneNumber);
		} else {
			UserloginRequest model = new UserloginRequest();
			model.setPhone(phoneNumber);
			if(!TextUtils.isEmpty(phoneNumber)){
				// RegisterQuery is sent with only the phone set on a UserloginRequest.
				APIClient.RegisterQuery(model, new AsyncHttpResponseHandler() {
					@Override
					public void onFinish() {
						handler=null;
						hideLoadingView();
					}
					
					@Override
					protected void onPreExecute() {
						// Cancelling the stored handler first means that at most one request from
						// this screen updates the UI; the loading view covers the wait until
						// onFinish hides it.
						if(handler!=null){
						     handler.cancle();
						}
						handler=this;
						showLoadingView(R.string.loading_text);
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						try {
							JSONObject jsonObj = new JSONObject(content);
							// errorMessage is read before errorCode, so a reply missing either key
							// lands in the catch, which still re-enables code requests.
							String errorMessage = jsonObj.getString("errorMessage");
							if (jsonObj.getString("errorCode").equals("0")) {
								showToast("获取短信验证码成功");
								// Locking the phone field keeps the number fixed to the one the
								// code was sent for; the countdown started next disables taps on
								// the verification area.
								tv_phone.setFocusable(false);
								time.start();
								canRequestCode=true;
							} else {
								showToast(errorMessage);
								canRequestCode=true;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							canRequestCode=true;
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						showToast("联网失败");
						canRequestCode=true;
					}
				});
			}
		}
	}
	private void nextStep() {
		String phoneNumber = tv_phone.getText().toString();
		String verfyCode = tv_edit.getText().toString();
		String password=ed_password.getText().toString();
		// The request is filled before validation but is only sent when every check below passes.
		ForgmentRequest forgmentRequest=new ForgmentRequest();
		forgmentRequest.setMoblie(phoneNumber);
		forgmentRequest.setCode(verfyCode);
		forgmentRequest.setPassword(password);
		// Checks run in order: any empty field first, then a password length of 6 to 20
		// characters. A 5-character password shows the length message and nothing is sent.
		if(TextUtils.isEmpty(phoneNumber)||TextUtils.isEmpty(verfyCode)||TextUtils.isEmpty(password)){
			showToast("输入项不能为空");
		}else{
			if(password.toCharArray().length<6||password.toCharArray().length>20){
				showToast("密码由6-20位数字或字母组成");
			}else{
			if ((TextUtils.isEmpty(phoneNumber))|| TextUtils.isEmpty(verfyCode) || TextUtils.isEmpty(verfyCode)) {
				Toast.makeText(UIUtils.getContext(),
						UIUtils.getResource().getString(R.string.empty_username_verify_code), Toast.LENGTH_SHORT).show();
			} else {
				// Uses the same handler field and loading view as getVerifyCode.
				APIClient.ForgmentQuery(forgmentRequest,
						new AsyncHttpResponseHandler() {
					@Override
					public void onFinish() {
						handler=null;
						hideLoadingView();
					}

					@Override
					protected void onPreExecute() {
						if(handler!=null){
						     handler.cancle();
						}
						handler=this;
						showLoadingView(R.string.loading_text);
					}

							@Override
							public void onSuccess(int statusCode, String content) {
								try {
									JSONObject jsonObj = new JSONObject(content);
									String errorMessage = jsonObj.getString("errorMessage");
									// On errorCode "0" the screen closes, but only if a data
									// object with a userId is present. Otherwise the JSONException
									// is swallowed and the screen stays open.
									if (jsonObj.getString("errorCode").equals("0")) {
										showToast("修改密码成功");
										JSONObject data = jsonObj.getJSONObject("data");
										String userId=data.getString("userId");
										finish();
									} else {
										showToast(errorMessage);
									}
								} catch (JSONException e) {
								}
							}

							@Override
							public void onFailure(Throwable error, String content) {
								// A message appears only when the device reports no network and a
								// body came back; any other failure shows nothing beyond onFinish
								// hiding the loading view.
								if (!NetworkUtil.isNetworkConnected(ForgetActivity.this)) {
									if (content != null) {
										showToast(R.string.network_error);
									}
								}

							}

						});
			  }
			
		    }
			
		}
	}

}
