/*
 * Shows one insurance order, lets the user edit the insured person, the delivery address and the
 * coupon, and starts payment for it. onCreate takes the order id from the intent and fetches the
 * order. For an order with status 1, the first successful response stores it, fills the views,
 * starts a pay-time countdown and asks the server for the best coupon, which then adjusts the
 * displayed price. Edit screens return through onActivityResult, which either reloads the order or
 * applies a chosen coupon locally. Paying checks the stored order, requests pay parameters, hands
 * them to IWXAPI and registers a local receiver that opens the completion screen on success.
 */
package com.dalribex.illegal.activity.insurance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.request.AppPayRequest;
import com.dalribex.illegal.http.request.CouponListRequest;
import com.dalribex.illegal.http.request.ObtainOrderRequest;
import com.dalribex.illegal.http.response.CouponListModel;
import com.dalribex.illegal.http.response.LowestPriceResponse;
import com.dalribex.illegal.http.response.PayModelResponse;
import com.dalribex.illegal.http.response.UserInfoINLogin;
import com.dalribex.illegal.http.response.UserOrderItem;
import com.dalribex.illegal.http.response.UserOrderResponse;
import com.dalribex.illegal.http.response.WXPayResponse;
import com.dalribex.illegal.utils.DateUtils;
import com.dalribex.illegal.utils.DoubleUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;

/**
 * 订单详情  
 * @className DetailsOrderActivity
 */
public class DetailsOrderActivity extends BaseActivity implements View.OnClickListener {
	@InjectView(R.id.insur_car_num_text)TextView insurCarNum;//保险车牌号
	@InjectView(R.id.insur_company_text)TextView insurCompany;//保险公司
	@InjectView(R.id.coupon_text)TextView couponseText;//优惠券
	@InjectView(R.id.bao_money_text)TextView baoMoneyText;//保费
	@InjectView(R.id.money_text)TextView moneyText;//金额
	@InjectView(R.id.effective_time)TextView effTime;//时间
	@InjectView(R.id.effect_text)TextView effectText;//有效 结束支付
	@InjectView(R.id.insur_prorect_name)TextView insurProrectName;//保真人姓名
	@InjectView(R.id.address_text)TextView addressText;//地址
	@InjectView(R.id.address_phone_text)TextView addressPhone;//地址电话
	@InjectView(R.id.address_name_text)TextView addressName;//地址姓名
	@InjectView(R.id.once_pay_btn)Button oncePayBtn;//支付按钮
	@InjectView(R.id.couponse_relative)RelativeLayout couponseRelative;//优惠劵
	@InjectView(R.id.insur_pro_relative)RelativeLayout insurProRelative;//保真人信息
	@InjectView(R.id.view_policy_relative)RelativeLayout viewPolicyRelative;//查看保单按钮
	@InjectView(R.id.address_relative)RelativeLayout addressRelative;//取送地址
	@InjectView(R.id.assured_imag)ImageView assuredImag;
	@InjectView(R.id.wx_pay_check)CheckBox wxPayCheck;
	/**
	 * Read once when the activity is constructed; onCreate closes the screen when it is null, and
	 * later methods rely on it being set.
	 */
	private UserInfoINLogin userInfo = Constants.getUserInfo();
	/**
	 * Shared code: the insured-info and address screens are started with it, and a result that
	 * comes back with it as resultCode makes onActivityResult reload the order.
	 */
	public static final int UPDATE_MODEL_RESULT_CODE = 5;
	/**
	 * Stays null until a first load returns an order with status 1. submitRequest, the coupon
	 * handling and the success receiver read it, and a non-null value makes later loads only
	 * refresh text.
	 */
	private UserOrderItem orderItem;
	/**
	 * Code for the coupon picker; a result carrying it applies the returned coupon to the
	 * displayed price.
	 */
	public static final int UPDATE_COUPON_RESULT_CODE = 8;
	/**
	 * Coupon currently applied, set either by the best-coupon lookup or by the picker, and passed
	 * on to the picker and the policy screen.
	 */
	private CouponListModel coupItemMode;
	/**
	 * Non-null once the pay-success receiver has been registered; onDestroy unregisters it only in
	 * that case.
	 */
	private ShowBrocastRecvice revcvice = null;
	/**
	 * Reused request for the order fetch; its user and order ids are written again before each
	 * reload.
	 */
	private ObtainOrderRequest model = new ObtainOrderRequest();
	/**
	 * Created when the activity is constructed, with it as context; the app is registered in
	 * onCreate and again before every pay request.
	 */
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);//微信
	/**
	 * @return the orderItem
	 */
	public UserOrderItem getOrderItem() {
		return orderItem;
	}
	/**
	 * Pay-time timer started on the first load; onDestroy cancels it so its callbacks stop
	 * touching views.
	 */
	private Countdown countdown = null;
	/**
	 * @param orderItem the orderItem to set
	 */
	public void setOrderItem(UserOrderItem orderItem) {
		this.orderItem = orderItem;
	}
	/**
	 * @return the coupItemMode
	 */
	public CouponListModel getCoupItemMode() {
		return coupItemMode;
	}

	/**
	 * @param coupItemMode the coupItemMode to set
	 */
	public void setCoupItemMode(CouponListModel coupItemMode) {
		this.coupItemMode = coupItemMode;
	}
	/**
	 * Filled with the order and user ids on every successful order load, then sent by
	 * findLowestPrice.
	 */
	private CouponListRequest coupRequest = new CouponListRequest();

	@Override
	public int getContentViewResId() {
		return R.layout.activity_details_order_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initNavigationBar(R.string.order_detalis_text);
		TCAgent.onPageStart(this, "page_buy_pay");
		initViewOnclick();
		// The pay button starts grey and disabled; only a first load with pay time remaining
		// enables it.
		oncePayBtn.setBackgroundResource(R.drawable.ver_code_btn_click_bg);
		oncePayBtn.setEnabled(false);
		// Only the id of this order is used; everything displayed comes from the server response.
		UserOrderItem item = (UserOrderItem) getIntent().getSerializableExtra("order_item");
		// Without an order or a logged-in user no request can be built, so the screen shows a
		// toast and closes.
		if(item == null || userInfo == null){
			showToast(R.string.date_error);
			finish();
			return;
		}
		msgApi.registerApp("YOUR_WECHAT_APP_ID");
		model.setUserId(userInfo.getId());
		model.setOrderId(item.getId());
		getOrderDetailInfo(model);
	}


	/**
	 * 初始化
	 * @method initViewOnclick
	 */
	private void initViewOnclick(){
		viewPolicyRelative.setOnClickListener(this);
		addressRelative.setOnClickListener(this);
		insurProRelative.setOnClickListener(this);
		oncePayBtn.setOnClickListener(this);
		assuredImag.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Each row opens its own screen with the current order, so that screen works on the latest
		// data. Edit screens are started for a result so that changes come back through
		// onActivityResult.
		switch (v.getId()) {
		case R.id.view_policy_relative:
			intent.putExtra("order_item", getOrderItem());
			intent.putExtra("couponse", getCoupItemMode());
			intent.setClass(this, CompleteDetailOrderActivity.class);
			startActivity(intent);
			break;
		case R.id.insur_pro_relative:
			intent.putExtra("order_item", getOrderItem());
			intent.setClass(this, InsuredInfoActivity.class);
			startActivityForResult(intent,UPDATE_MODEL_RESULT_CODE);
			break;
		case R.id.address_relative:
			intent.putExtra("order_item", getOrderItem());
			intent.setClass(this, DeliveryAddressActivity.class);
			startActivityForResult(intent,UPDATE_MODEL_RESULT_CODE);
			break;
		// Reachable only after a first load, because couponseRelative gets its listener in
		// initViewFromOrder rather than in initViewOnclick.
		case R.id.couponse_relative:
			intent.setClass(this, CouponsActivity.class);
			intent.putExtra("coup_Item", getCoupItemMode());
			intent.putExtra("order_item", getOrderItem());
			startActivityForResult(intent, UPDATE_COUPON_RESULT_CODE);
			break;
		case R.id.assured_imag:
			intent.setClass(this, AssuredActivity.class);
			startActivity(intent);
			break;
		case R.id.once_pay_btn:
			submitRequest();
			break;
		default:
			break;
		}
	}
	/***
	 * 提交订单
	 * @method submitRequest
	 * @return void
	 */
	private void submitRequest() {
		// Checks the fields the server needs, in order, and stops at the first null one with its
		// own toast. Only null counts as missing, so an empty string passes.
		UserOrderItem order = getOrderItem();
		if(order == null){
			showToast(R.string.date_error);
			return;
		}
        if(order.getInsurName() == null){
        	showToast(R.string.insur_user_info_text);
			return;
        }
        if(order.getInsurIdCard() == null){
        	showToast(R.string.input_insur_carid_not_null_tip);
			return;
        }
        if(order.getRecipientName() == null){
			showToast(R.string.recipient_user_info_text);
			return;
		}
        if(order.getRecipientMobileNo() == null){
        	showToast(R.string.address_name_not_input_error);
			return;
        }
        if(order.getRecipientState() == null){
        	showToast(R.string.perfect_not_set_text);
			return;
        }
        if(order.getRecipientCity() == null){
        	showToast(R.string.perfect_not_set_text);
			return;
        }
        if(order.getFullAddress() == null){
        	showToast(R.string.perfect_not_set_text);
			return;
        }
        // The coupon ids come from the order, where findLowestPrice or the coupon picker stored
        // them.
        AppPayRequest request = new AppPayRequest();
		request.setOrderId(order.getId()+"");
		request.setType("2");
		if(getOrderItem() != null){
			request.setCouponId(getOrderItem().getCouponId()+"");
			request.setCouponUserId(getOrderItem().getCouponUserId()+"");
		}
		payMethod(request);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, not requestCode, so it relies on each child screen finishing
		// with the matching code.
		if(resultCode == UPDATE_MODEL_RESULT_CODE && data != null){
			UserOrderItem orderItemModel = (UserOrderItem) data.getSerializableExtra("order_item");
			if(orderItemModel == null){
				return;
			}else{
				// The current order's coupon ids are copied onto the returned order before it
				// replaces the current one, so the edit keeps the applied coupon. The reload then
				// only refreshes text, because orderItem is no longer null.
				model.setUserId(userInfo.getId());
				model.setOrderId(getOrderItem().getId());
				orderItemModel.setCouponId(getOrderItem().getCouponId());
				orderItemModel.setCouponUserId(getOrderItem().getCouponUserId());
				setOrderItem(orderItemModel);
				getOrderDetailInfo(model);
			}
		}
		if(resultCode == UPDATE_COUPON_RESULT_CODE && data != null){
			CouponListModel coup = (CouponListModel) data.getSerializableExtra("couponse");
			if(coup != null){
				setCoupItemMode(coup);
		    	// The picked coupon's ids are stored as strings on the order so that submitRequest
		    	// sends them; the price is recomputed locally without a server call.
		    	getOrderItem().setCouponUserId(coup.getCouponUserId()+"");
		    	getOrderItem().setCouponId(coup.getCouponId()+"");
		    	setOrderItem(getOrderItem());
		    	initViewFromOrder(getOrderItem(), coup);
			}
		}
	}
	/**
	 * 根据所选优惠券显示订单价格
	 * @method initViewFromOrder
	 * @return void
	 */
	private void initViewFromOrder(UserOrderItem item,CouponListModel coup) {
		// A total of 500 with a coupon worth 50 puts the formatted 450 in moneyText and 50 in the
		// coupon line.
		double payPrice = item.getInsurTotalPrice();
		if(coup != null){
			payPrice -= coup.getCouponPrice();
		}
		couponseText.setText("已抵用  "+DoubleUtil.strTOformat(coup.getCouponPrice())+" 元");
		moneyText.setText(DoubleUtil.strTOformat(payPrice));	
	}
	/**
	 * 获取订单详情
	 * @method getOrderDetailInfo
	 * @param model
	 * @return void
	 */
	private void getOrderDetailInfo(final ObtainOrderRequest model) {
		// onPreExecute shows the loading view and onFinish hides it after success or failure.
		// Failures and parse errors are otherwise ignored and leave the views as they were.
		APIClient.getOrderPageFromUser(model, new AsyncHttpResponseHandler() {
			@Override
			protected void onPreExecute() {
				showLoadingView(R.string.loading_text);
			}
			@Override
			public void onFinish() {
				hideLoadingView();
			}
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					Gson gson = new Gson();
					UserOrderResponse response = gson.fromJson(content, UserOrderResponse.class);
					UserOrderItem order = response.getData().getOrder();
					// On the first load the order item is still null. A status of 1 adopts the
					// server order and looks up the best coupon, and firstLoad true starts the price
					// and countdown. Later loads only refresh the text fields.
					if(response.isOK()){
						coupRequest.setOrderId(model.getOrderId()+"");
						coupRequest.setUserId(model.getUserId());
						if(getOrderItem() == null){
							if(order != null && order.getOrderStatus() == 1){
								///待支付是初始化是有这个
								setOrderItem(order);
								// This request is asynchronous, so its response arrives after
								// initViewFromOrder below has set the server pay price, and then
								// replaces that price with the coupon-adjusted amount.
								findLowestPrice(coupRequest);
							}
							if(order  != null){
								// An order whose status is not 1 is still displayed as a first
								// load, but it is not stored in orderItem.
								initViewFromOrder(order,true);
							}else{
								// A successful response that carries no order closes the screen.
								onActivityFinish();
							}
						}else{
							initViewFromOrder(order,false);
						}
						
					}
				} catch (Exception e) {
				}
			}
			@Override
			public void onFailure(Throwable error, String content) {
			}
		});
	}
	/**
	 * 初始化页面
	 * @method initViewFromOrder
	 * @param item
	 * @return void
	 */
	private void initViewFromOrder(UserOrderItem item,boolean firstLoad) {
		// Text fields are filled on every load, and null names and phone numbers show as empty
		// text. The address line changes only when state-city-town is present; its spaces are
		// removed before the full address is appended.
		insurCarNum.setText(item.getCarNo());
		insurCompany.setText(item.getInsurCompName());
		baoMoneyText.setText(DoubleUtil.strTOformat(item.getInsurTotalPrice()));
		insurProrectName.setText(item.getInsurName() == null ? "":item.getInsurName());
		addressName.setText(item.getRecipientName() == null ? "":item.getRecipientName());
		addressPhone.setText(item.getRecipientMobileNo() == null ? "":item.getRecipientMobileNo());
		if(item.getStateCityTown() != null){
			String city = item.getStateCityTown().replaceAll(" ", "");
			addressText.setText(city+item.getFullAddress());
		}
		// Only the first load sets the amount to pay, starts the timer and wires the coupon row,
		// so a refresh keeps the coupon-adjusted price and starts no second timer.
		if(firstLoad){
			moneyText.setText(DoubleUtil.strTOformat(item.getPayPrice()));	
			if(item.getRemainPayTime() > 0){
				// Remaining pay time is multiplied by 1000 to get milliseconds: 90 gives 90000 ms,
				// with one tick each second.
				countdown = new Countdown(item.getRemainPayTime()*1000, 1000);
				countdown.start();
				oncePayBtn.setEnabled(true);
				oncePayBtn.setBackgroundResource(R.drawable.button_lin_bg);
			}else{
				invalid();
			}
			couponseRelative.setOnClickListener(this);
			// A zero pay price expires the screen even when time remains, because invalid runs
			// after the button has been enabled.
			if(item.getPayPrice() == 0 ||item.getPayPrice() == 0.0){
				invalid();
			}
		}
	}
	/**
	 * 查询可用优惠券(最适合优惠券)
	 * @method findLowestPrice
	 * @param request
	 * @return void
	 */
	private void findLowestPrice(CouponListRequest request) {
		// Shows no loading view of its own.
		APIClient.findLowestPrice(request, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					Gson gson = new Gson();
					LowestPriceResponse response = gson.fromJson(content, LowestPriceResponse.class);
					if(response.isOK()){
                        // Reuses the existing coupon model or creates one, then writes the
                        // server's chosen ids into it even when no coupon price applies.
                        if(coupItemMode == null){
                        	coupItemMode = new CouponListModel();
                        }else{
                        	coupItemMode = getCoupItemMode();	
                        }
                        coupItemMode.setCouponId(response.getData().getCouponId());
                        coupItemMode.setCouponUserId(response.getData().getCouponUserId());
                        double couponPrice  = response.getData().getCouponPrice();
                        // Only a positive coupon price changes the amount shown and copies the
                        // coupon ids onto the order. Zero or a negative price shows the no-coupon
                        // text and leaves the order's coupon ids unchanged.
                        if(couponPrice > 0){
                        	couponseText.setText("已抵用  "+DoubleUtil.strTOformat(couponPrice)+" 元");
                        	double payPrice = getOrderItem().getInsurTotalPrice();
                        	if(response.getData() != null){
                        		payPrice -= response.getData().getCouponPrice();
                        	}
                        	moneyText.setText(DoubleUtil.strTOformat(payPrice));	
                        	getOrderItem().setCouponUserId(response.getData().getCouponUserId());
                        	getOrderItem().setCouponId(response.getData().getCouponId()+"");
                        	setOrderItem(getOrderItem());
                        }else{
                        	couponseText.setText("无可用优惠券");
                        }
					}else{
						couponseText.setText("无可用优惠券");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		}
	
	/**
	 * Each tick writes the remaining time, formatted by DateUtils.dateDiff, into effTime, and the
	 * finish puts the screen into the expired state. Both skip their work when effTime is null, as
	 * it is after the injector's reset.
	 */
	class Countdown extends CountDownTimer {
		public Countdown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onFinish() {
			if(effTime != null){
				invalid();
			}
		}
		@Override
		public void onTick(long millisUntilFinished) {
			if(effTime != null)
				effTime.setText(DateUtils.dateDiff(millisUntilFinished));
		}
	}
	/**
	 * 跳方法
	 * @method onActivityFinish
	 * @return void
	 */
	private void onActivityFinish(){
		finish();
	}
	
	/***
	 * 微信支付
	 * @method payMethod
	 * @param request
	 * @return void
	 */
	private void payMethod(AppPayRequest request){
		// Both onFailure overloads hide the loading view; only the two-argument one also shows a
		// network-error toast.
		APIClient.appPayMethod(request, new AsyncHttpResponseHandler() {
			@Override
			protected void onPreExecute() {
				showLoadingView("正在跳转支付...");
			}
			@Override
			public void onFailure(Throwable error) {
				hideLoadingView();
			}
			@Override
			public void onSuccess(int statusCode, String content) {
				// A response that arrives after the activity has begun finishing is dropped before
				// it touches any view.
				if(isFinishing()){
					return;
				}
				hideLoadingView();
				try {
					Gson gson = new Gson();
					PayModelResponse response = gson.fromJson(content, PayModelResponse.class);
					// packageValue is fixed to "Sign=WXPay", while the other PayReq fields are
					// copied from the server's pay info. A missing piece throws into the catch,
					// which shows the data-error toast.
					final WXPayResponse res = response.getData().getPayInfo();
					PayReq request = new PayReq();
					request.appId = res.getAppid();
					request.partnerId = res.getPartnerid();
					request.prepayId = res.getPrepayid();
					request.packageValue = "Sign=WXPay";
					request.nonceStr = res.getNoncestr();
					request.timeStamp = res.getTimestamp();
					request.sign = res.getSign();
					msgApi.registerApp("YOUR_WECHAT_APP_ID");
					msgApi.sendReq(request);
					reigthBrocast();
				} catch (Exception e) {
					showToast(R.string.date_error);
				}
			}
			@Override
			public void onFailure(Throwable error, String content) {
				hideLoadingView();
				if(isFinishing()){
					return;
				}
				showToast(R.string.net_error_text);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TCAgent.onPageEnd(this, "page_buy_pay");
		// The receiver is unregistered only if a payment was attempted, and the timer is cancelled
		// so no tick runs on a destroyed screen.
		if(revcvice != null){
			LocalBroadcastManager.getInstance(this).unregisterReceiver(revcvice);
		}
		if(countdown != null)
			countdown.cancel();
	}
	/**
	 * 注册
	 * @method reigthBrocast
	 * @return void
	 */
	private void reigthBrocast(){
		// One receiver serves every pay tap, so a success starts the completion screen once.
		if(revcvice != null) return;
		IntentFilter filter = new IntentFilter();
		revcvice = new ShowBrocastRecvice();
		filter.addAction("com.illegal.lebao.action.action_show_view_pay_success");
		LocalBroadcastManager.getInstance(this).registerReceiver(revcvice, filter);
	}
	/***
	 * 跳方法
	 * @method onactivityFinish
	 * @return void
	 */
	private void onactivityFinish() {
		finish();
	}

	/**
	 * 支付成功广播
	 */
	class ShowBrocastRecvice extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// The received intent itself is reused: the order is added and the target class set,
			// so PayCompleteActivity also gets the broadcast's extras, and then this screen
			// finishes.
			if(intent.getAction().equals("com.illegal.lebao.action.action_show_view_pay_success")){
				intent.putExtra("order_item", getOrderItem());
				intent.setClass(DetailsOrderActivity.this, PayCompleteActivity.class);
				startActivity(intent);
				onactivityFinish();
			}
		}
	}
	
	/**
	 * 失效
	 * @method invalid
	 */
	private void invalid(){
		// Puts the screen into the expired state: effTime shows a centred message, effectText is
		// hidden, and the pay button turns grey and is disabled. It runs when no pay time remains,
		// when the pay price is zero, and when the timer ends.
		effTime.setText("支付时间已失效!");
		effTime.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		effectText.setVisibility(View.GONE);
		oncePayBtn.setBackgroundResource(R.drawable.ver_code_btn_click_bg);
		oncePayBtn.setEnabled(false);
	}
}
