/*
 * Shows the personal-center screen, with a logged-in or logged-out look chosen on every resume
 * from Constants.hashLogin(). When logged in, it shows the avatar, the nickname and a masked phone
 * number, and it asks the server for order and coupon counts. The same counts can also arrive
 * through a local broadcast, whose receiver is registered in onActivityCreated and unregistered in
 * onDestroy. Clicks open other activities, and the login-gated entries open the login screen with
 * a numeric flag instead. Logout resets the view, sends a local broadcast and clears the counters
 * again after 500 ms.
 */
package com.dalribex.illegal.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.appkefu.lib.interfaces.KFAPIs;
import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.activity.insurance.UserOrderActivity;
import com.dalribex.illegal.base.BaseFragment;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.request.MyDataRequest;
import com.dalribex.illegal.http.response.MyDataResponse;
import com.dalribex.illegal.http.response.UserInfoINLogin;
import com.dalribex.illegal.login.CouponActivity;
import com.dalribex.illegal.login.EscortActivity;
import com.dalribex.illegal.login.LoginMainActivity;
import com.dalribex.illegal.login.MainUserActivity;
import com.dalribex.illegal.login.VerifyActivity;
import com.dalribex.illegal.utils.NetworkUtil;
import com.dalribex.illegal.utils.StringUtil;
import com.dalribex.illegal.utils.Util;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

/**
 * 个人中心Fragment
 */
public class PersonalCenterFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Reused for every navigation; each click or login request overwrites it before starting an
	 * activity.
	 */
	private Intent intent;
	/**
	 * Points to the request handler currently in flight. It is set in onPreExecute and cleared in
	 * onFinish, so a new request can cancel an older unfinished one.
	 */
	private AsyncHttpResponseHandler handler;

	/**
	 * Filled only in onResume while logged in. loginData and changeNum read it, and onResume reads
	 * it only together with a fresh hashLogin() check.
	 */
	private UserInfoINLogin userinfo;
	/**
	 * Set to the same object as userinfo in loginData, so counts written through it are then read
	 * back through userinfo.
	 */
	private UserInfoINLogin userinfo1;
	@InjectView(R.id.mytextorder)
	TextView mytextorder;
	@InjectView(R.id.mytextcous)
	TextView mytextcous;
	@InjectView(R.id.person_feedback)
	RelativeLayout person_feedback;// 在线反馈
	@InjectView(R.id.userphone)
	TextView userphone;
	@InjectView(R.id.iv_photo)
	ImageView iv_photo;
	@InjectView(R.id.personalname)
	TextView personalname;

	@InjectView(R.id.person_help)
	RelativeLayout person_help;// 随行小助手
	@InjectView(R.id.person_related)
	RelativeLayout person_related;// 绑定紧急联系人
	@InjectView(R.id.person_detailed)
	RelativeLayout person_detailed;// 个人资料
	@InjectView(R.id.tv_quit)
	LinearLayout tv_quit;// 退出登陆
	@InjectView(R.id.person_coupons)
	RelativeLayout person_coupons;// 优惠券
	@InjectView(R.id.person_order)
	RelativeLayout person_order;// 代办订单
	/**
	 * Scratch buffer for changeNum, holding the characters of the last phone number it masked.
	 */
	private char[] charArray;
	private int top;
	private GetOrderBroadCast getOrderBroadCast;
	/**
	 * Runs the delayed counter reset that logout schedules.
	 */
	private Handler handler1=new  Handler();

	@Override
	protected int getContentViewResId() {
		return R.layout.fragment_personal_layout;
	}

	/**
	 * Registers the click listeners on eight views here, once per activity creation, rather than
	 * on each resume.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		TCAgent.onPageStart(getActivity(), "personalcenter_data");
		KFAPIs.visitorLogin(getActivity());
		iv_photo.setOnClickListener(this);
		person_feedback.setOnClickListener(this);
		person_help.setOnClickListener(this);
		tv_quit.setOnClickListener(this);
		person_detailed.setOnClickListener(this);
		person_related.setOnClickListener(this);
		person_order.setOnClickListener(this);
		person_coupons.setOnClickListener(this);
		getResources().getDisplayMetrics();

		// Paired with the unregister call in onDestroy, so there is one receiver for the
		// fragment's lifetime.
		reginReceiver();

	}

	/**
	 * Rebuilds the header on every resume, so a login finished in LoginMainActivity shows up when
	 * the user returns.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (Constants.hashLogin()) {
			tv_quit.setVisibility(View.VISIBLE);
			userinfo = Constants.getUserInfo();
			userphone.setVisibility(View.VISIBLE);
			personalname.setTextColor(getResources().getColor(R.color.text_color));
			loginData();

		} else {
			userphone.setVisibility(View.GONE);
			tv_quit.setVisibility(View.GONE);
			// The logged-out state shows both counters as grey zeros, the same state that logout
			// and the delayed runnable set.
			mytextorder.setText("0");
			mytextcous.setText("0");
			mytextorder.setTextColor(getResources().getColor(
					R.color.ref_date_text_color));
			mytextcous.setTextColor(getResources().getColor(
					R.color.ref_date_text_color));
			personalname.setTextColor(getResources().getColor(R.color.blue));
		}

		if ((userinfo != null) && Constants.hashLogin()) {
			if (null != userinfo.getHeadImage()) {
				// A value starting with "http" is loaded as a remote image, and anything else goes
				// to Util.showImag. Both paths use imag_user as the placeholder.
				if (userinfo.getHeadImage().startsWith("http")) {
					Util.showImagForInternet(userinfo.getHeadImage(), iv_photo,
							R.drawable.imag_user);
				} else {
					Util.showImag(userinfo.getHeadImage(), iv_photo,
							R.drawable.imag_user);
				}
			}
			if (null != userinfo.getNickName()) {
				personalname.setText(userinfo.getNickName());
			}

			// 将获取的电话号码处理成为，特定的显示样式
			if (null != userinfo.getMoblie()) {
				changeNum();
			}
		} else {
			// The default avatar is used whenever there is no cached user or no login.
			iv_photo.setImageDrawable(getDrawable(R.drawable.imag_user));
		}

	}

	/**
	 * 将获取的电话号码处理成为，特定的显示样式
	 */
	private void changeNum() {
		// Replaces indices 3 to 7 with '*' and keeps every other character. For example,
		// "abcdefghijk" becomes "abc*****ijk", and a 5-character input "abcde" becomes "abc**".
		// The flag is reset on each pass, so only those five positions are hidden.
		if (null != userinfo) {
			if (null != userinfo.getMoblie()) {
				charArray = userinfo.getMoblie().toCharArray();
				String maskedNumber = new String();
				boolean masked = false;
				for (int i = 0; i < charArray.length; i++) {
					if (i == 3 || i == 4 || i == 5 || i == 6 || i == 7) {
						maskedNumber = maskedNumber + "*";
						masked = true;
					}
					if (!masked) {
						maskedNumber = maskedNumber + charArray[i];
					}
					masked = false;
				}
				userphone.setText(maskedNumber);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Profile, avatar, coupons and orders require a login, and each passes its own number to
		// newLogin (1, 1, 6 and 5). Feedback, help and related open without any login check.
		switch (v.getId()) {
		case R.id.person_detailed:// 个人资料
			if(Constants.hashLogin()){
				intent = new Intent(getActivity(), MainUserActivity.class);
				startActivity(intent);
			}else {
				newLogin(1);	
			}
			break;
		case R.id.iv_photo: // 个人头像
			// When logged in, tapping the avatar does nothing.
			if (!Constants.hashLogin()) {
				newLogin(1);
			}
			break;
		case R.id.person_coupons:// 优惠券
			if (!Constants.hashLogin()) {
				newLogin(6);
			} else if (Constants.hashLogin()) {
				intent = new Intent(getActivity(), CouponActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.person_order:// 代办订单
			if (!Constants.hashLogin()) {
				newLogin(5);
			} else if (Constants.hashLogin()) {
				intent = new Intent(getActivity(), UserOrderActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.person_feedback:
			startChat();
			break;
		case R.id.person_help:
			intent = new Intent(getActivity(), VerifyActivity.class);
			startActivity(intent);
			break;
		case R.id.person_related:
			intent = new Intent(getActivity(), EscortActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_quit:// 点击退出登陆时间
			lpgin_quit();
			break;
		default:
			break;
		}
	}

	/**
	 * Clears the login in Constants first, then broadcasts the action string so other listeners
	 * can refresh, and then resets this screen to its logged-out look.
	 */
	private void lpgin_quit() {
		Constants.logout();
		LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.illegal.lebao.action_car_add_ref_date"));
		personalname.setText((R.string.logining_name));
		userphone.setVisibility(View.GONE);
		userphone.setText("");
		tv_quit.setVisibility(View.GONE);
		mytextorder.setText("0");
		mytextcous.setText("0");
		mytextorder.setTextColor(getResources().getColor(
				R.color.ref_date_text_color));
		mytextcous.setTextColor(getResources().getColor(
				R.color.ref_date_text_color));
		personalname.setTextColor(getResources().getColor(R.color.blue));
		// After 500 ms the counters are set to grey zeros a second time, so a count written in
		// that window, for example by the order broadcast, is overwritten.
		handler1.postDelayed(runnable,500);
		iv_photo.setImageDrawable(getDrawable(R.drawable.imag_user));
	}
	private Runnable runnable = new Runnable() {
		
		// Repeats the counter reset from lpgin_quit and touches only the two counter views.
		@Override
		public void run() {
			 mytextorder.setText("0");
			 mytextcous.setText("0");
			 mytextorder.setTextColor(getResources().getColor(
						R.color.ref_date_text_color));
				mytextcous.setTextColor(getResources().getColor(
						R.color.ref_date_text_color));
		}
	};

	// 开启在线客服
	private void startChat() {
		// The user tags are set before the chat opens, so the chat session starts with them.
		setTag();// 设置用户信息
		KFAPIs.startChat(getActivity(),
				"lebaochexian",
				getResources().getString(R.string.customer_service_text),
				null,
				false,
				10,
				null,
				null,
				false,
				false,
				null);
	}

	// 设置用户自定义信息
	private void setTag() {

		// Without a cached user no tags are set and the chat still opens. A sex value of "0" maps
		// to the male label, and any other value, including null, maps to the female label.
		UserInfoINLogin user = Constants.getUserInfo();
		if (user != null) {
			// setTagNickname：标识用户昵称
			KFAPIs.setTagNickname(user.getNickName(), getActivity());

			// setTagSex:标识用户性别
			KFAPIs.setTagSex(user.getSex() != null
					&& user.getSex().equals("0") ? getString(R.string.gender_man) : getString(R.string.gender_woman), getActivity());

			// setTagCity：标识城市
			KFAPIs.setTagCity(user.getCity(), getActivity());
		}
	}

	// 重新登录
	public void newLogin(int num) {
		// setFlags replaces every flag on the intent with num. The login screen is started with
		// request code 1, and the slide-up animation is applied right after it starts.
		intent = new Intent(getActivity(), LoginMainActivity.class);
		intent.setFlags(num);
		startActivityForResult(intent, 1);
		getActivity().overridePendingTransition(R.anim.activity_up_in,
				R.anim.activity_up_out);
	}

	/**
	 * Updates the two counters from a MyDataResponse sent as the "order" extra. A count of 0 is
	 * shown grey and any other value is shown blue.
	 */
	public class GetOrderBroadCast extends BroadcastReceiver {
		private int myOrder;
		private int myCoupon;

		@Override
		public void onReceive(Context context, Intent intent) {
			MyDataResponse dataResponse = (MyDataResponse) intent
					.getSerializableExtra("order");
			if (dataResponse.getData() != null) {
				if (dataResponse.getData() != null) {
					myCoupon = dataResponse.getData().getMyCoupon();
					myOrder = dataResponse.getData().getMyOrder();
					mytextorder.setText(myOrder + "");
					mytextcous.setText(myCoupon + "");
					// Compares the int's string form with "0", which is true only when the count
					// is zero.
					if ("0".equals(myOrder + "")) {
						mytextorder.setTextColor(getResources().getColor(
								R.color.ref_date_text_color));
					} else {
						mytextorder.setTextColor(getResources().getColor(
								R.color.blue));
					}
					if ("0".equals(myCoupon + "")) {
						mytextcous.setTextColor(getResources().getColor(
								R.color.ref_date_text_color));
					} else {
						mytextcous.setTextColor(getResources().getColor(
								R.color.blue));
					}
				}
			}
		}

	}

	/**
	 * 获取我的数据接口
	 */
	private void loginData() {
		// Copies the reference, not the object, so userinfo1 and userinfo name the same user
		// record.
		userinfo1 = userinfo;
		MyDataRequest model = new MyDataRequest();
		// Relies on userinfo having been set in onResume just before this call, which is its only
		// caller. The counts are written into it and shown from it.
		model.setUserId(userinfo.getId());
		APIClient.MyDataQuery(model, new AsyncHttpResponseHandler() {

			@Override
			public void onFinish() {
				// Clearing the field here means the next request has nothing left to cancel.
				handler = null;

			}

			@Override
			protected void onPreExecute() {
				// 取消上一次未完成的请求
				if (null != handler) {
					handler.cancle();
				}
				handler = this;
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					// An empty body shows a data-error toast and leaves the counters unchanged.
					if (!StringUtil.isNotEmpty(content)) {
						showToast(R.string.date_error);
					} else {
						MyDataResponse mode = new Gson().fromJson(content,
								MyDataResponse.class);
						if (mode.isOK()) { // 完成数据解析
							// The counts are stored as strings on the shared user record, so a
							// later offline failure can still show them. The next lines read them
							// back through userinfo.
							userinfo1.setMyCoupon(mode.getData().getMyCoupon()
									+ "");
							userinfo1.setMyCar(mode.getData().getMyCar() + "");
							userinfo1.setMyOrder(mode.getData().getMyOrder()
									+ "");
							mytextorder.setText(userinfo.getMyOrder());
							mytextcous.setText(userinfo.getMyCoupon());
							if ("0".equals(userinfo.getMyOrder())) {
								mytextorder.setTextColor(getResources()
										.getColor(R.color.ref_date_text_color));
							} else {
								mytextorder.setTextColor(getResources()
										.getColor(R.color.blue));
							}
							if ("0".equals(userinfo.getMyCoupon())) {
								mytextcous.setTextColor(getResources()
										.getColor(R.color.ref_date_text_color));
							} else {
								mytextcous.setTextColor(getResources()
										.getColor(R.color.blue));
							}
							// Any exception in this block, such as malformed JSON or a null data
							// object, is caught and leaves the counters as they were.
							return;
						}
					}

				} catch (Exception e) {

				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// Acts only when the device has no network and content is non-null. In that case
				// it shows a toast and the counts cached by an earlier success. Otherwise a
				// failure changes nothing on screen.
				try {
					// Falls back to the user record from Constants when userinfo1 was never set.
					if (userinfo1 == null) {
						userinfo1 = Constants.getUserInfo();
					}
					if (!NetworkUtil.isNetworkConnected(getActivity())) {
						if (content != null) {
							showToast(R.string.network_error);
							if (userinfo1.getMyOrder() != null) {
								mytextorder.setText(userinfo.getMyOrder());
								if ("0".equals(userinfo.getMyOrder())) {
									mytextorder
											.setTextColor(getResources()
													.getColor(
															R.color.ref_date_text_color));
								} else {
									mytextorder.setTextColor(getResources()
											.getColor(R.color.blue));
								}
							}
							if (userinfo1.getMyCoupon() != null) {
								mytextcous.setText(userinfo.getMyCoupon());
								if ("0".equals(userinfo.getMyCoupon())) {
									mytextcous.setTextColor(getResources()
											.getColor(
													R.color.ref_date_text_color));
								} else {
									mytextcous.setTextColor(getResources()
											.getColor(R.color.blue));
								}
							}
							return;
						}
					}
				} catch (Exception e) {

				}

			}

		});
	}

	// 注册广播
	private void reginReceiver() {
		// Uses LocalBroadcastManager, so the receiver gets only intents sent inside this app with
		// that exact action.
		getOrderBroadCast = new GetOrderBroadCast();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter
				.addAction("com.illegal.lebao.action.action_new_change_get_order");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				getOrderBroadCast, intentFilter);
	}

	/**
	 * Ends the analytics page started in onActivityCreated. The null check skips unregistering if
	 * the receiver was never created.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		TCAgent.onPageEnd(getActivity(), "personalcenter_data");
		if (getOrderBroadCast != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(getOrderBroadCast);
		}
	}
}
