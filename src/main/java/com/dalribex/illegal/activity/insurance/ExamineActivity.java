/*
 * Shows the status of one order under review. onCreate reads a "code" extra and an order item from
 * the launching intent, closes at once unless the code is "ok", and fills the status text, travel
 * card image and countdown from the item. The contact buttons open the customer-service chat
 * directly when the stored unread count is above zero; otherwise they slide up a popup offering
 * chat, phone or cancel. A local broadcast receiver registered in onCreate keeps the new-message
 * badge in step, and onDestroy cancels the countdown and unregisters that receiver. Back and the
 * nav back button both lead to UserOrderActivity.
 */
package com.dalribex.illegal.activity.insurance;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.appkefu.lib.interfaces.KFAPIs;
import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.http.HttpClientConfig;
import com.dalribex.illegal.http.response.UserInfoINLogin;
import com.dalribex.illegal.http.response.UserOrderItem;
import com.dalribex.illegal.utils.DateUtils;
import com.dalribex.illegal.utils.PreferencesManager;
import com.dalribex.illegal.utils.Util;
import com.tendcloud.tenddata.TCAgent;

/**
 * 审核中
 * 
 */

@SuppressLint("InflateParams")
public class ExamineActivity extends BaseActivity implements View.OnClickListener{
	
	@InjectView(R.id.nav_titil_text) TextView titleTextView;
	/** 状态显示  */
	@InjectView(R.id.order_state_text) TextView orderText;
	/** 状态描述   */
	@InjectView(R.id.order_desc_text) TextView orderDesc;
	/** 联系客服 按钮 */ 
	@InjectView(R.id.cu_service) LinearLayout cuService;
	@InjectView(R.id.cu_service_btn) Button cuServiceBtn;
	/** 出行卡 */
	@InjectView(R.id.wait_image) ImageView waitImage;
	/** PopuWindow */
	private PopupWindow popuwind;
	/**
	 * Content view of the popup, inflated once in initPopuwind. It is animated when the popup is
	 * shown and its animation is cleared on every dismiss.
	 */
	private View pView;
	@InjectView(R.id.show_po)LinearLayout showBut;
	/** 来新消息 */
	@InjectView(R.id.new_msg) ImageView newMsgView;
	/**
	 * Registered in initNewMasageRecive and unregistered in onDestroy. It stays null if onCreate
	 * returns before registering.
	 */
	private ExNewSMassageRecive massageRecive;
	/**
	 * Order taken from the "order_item" extra. CountDown.onFinish reads it again when the
	 * countdown ends.
	 */
	private UserOrderItem item;
	/** 倒计时  */
	private CountDown countDown;
	@Override
	public int getContentViewResId() {
		return R.layout.activity_examine_layout;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the onPageEnd call in onDestroy under the same page name.
		TCAgent.onPageStart(this, "page_buy_bj");
		titleTextView.setText(R.string.order_detalis_text);
		String code = getIntent().getStringExtra("code");
		item=(UserOrderItem) getIntent().getSerializableExtra("order_item");
		// Any code other than "ok", including a missing extra, closes the screen before the popup
		// or views are set up.
		if(!"ok".equals(code)){
			finish();
			return;
		}
		initPopuwind();
		if(null != item){
			Util.showImagForInternet(HttpClientConfig.BASE_IMAGE_URL+item.getTravelCardUrl(), waitImage, R.drawable.insur_del_ico);
			// The remaining time is taken as seconds: for example, 90 becomes a 90000 ms timer
			// ticking every 1000 ms, and each tick replaces the status text. At zero or below the
			// status depends on the order status: 6 shows the calculating text, 8 relabels the
			// button and shows the status description with the remarks, and any other value shows
			// the remarks.
			if(item.getRemainReqTime() > 0){
				countDown = new CountDown(item.getRemainReqTime()*1000L, 1000L);
				countDown.start();
			}else{
				if(item.getOrderStatus() == 6){
					orderText.setText(R.string.calculation_text);//算费中
				}else if(item.getOrderStatus() == 8){
					cuServiceBtn.setText("联系客服");
					orderText.setText(item.getOrderStatusDesc());
					orderDesc.setText(item.getRemarks());
				}else{
					orderText.setText(item.getRemarks());
				}
			}
		}else{
			// With no order item the screen stays open, but the contact views get no click
			// listener and the receiver is not registered.
			return;
		}
		// Remarks, when present, also fill the description line, replacing whatever the status
		// branch put there.
		if(null != item.getRemarks()){
			orderDesc.setText(item.getRemarks());
		}
		cuService.setOnClickListener(this);
		cuServiceBtn.setOnClickListener(this);
		initNewMasageRecive();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cu_service:
		case R.id.cu_service_btn://联系客服
			// A stored unread count above zero means a service message is waiting, so the chat
			// opens directly. Both clear broadcasts go out first and the count is saved as 0, so
			// other listeners drop their badges.
			int unMsgCount = PreferencesManager.getInstance(mContext).getInt("new_msg", 0);
			if(unMsgCount>0){
				LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("com.illegal.lebao.action.action_new_message_clear_to_fragment"));
				//通知更新消息
				LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("com.illegal.lebao.action.action_new_message_clear_to_activity"));
				PreferencesManager.getInstance(mContext).saveInt("new_msg", 0);
				startChat();
			}else{
				// Dims the window to half opacity and plays the slide-in animation, then shows the
				// popup at the bottom of showBut's window. Each way of closing the popup restores
				// opacity 1.
				if(null != popuwind){
					/* 设置透明度 */
					updateBackground(0.5f);
					pView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));  
					popuwind.showAtLocation(showBut, Gravity.BOTTOM, 0, 0);  
				}
			}
			// The badge is hidden on any contact tap, whichever branch ran.
			if(null != newMsgView){
				if(newMsgView.getVisibility()==View.VISIBLE){
					newMsgView.setVisibility(View.GONE);
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag =true;
		// Back finishes this screen and opens UserOrderActivity. super is not called for this key,
		// and false is returned.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			Intent intent = new Intent();
			intent.setClass(ExamineActivity.this, UserOrderActivity.class);
			startActivity(intent);
			flag = false;
		}else{
			flag =super.onKeyDown(keyCode, event);
		}
		
		return flag;
	}
	
	/**
	 * Same destination as the back key, but here the new activity is started before finish rather
	 * than after.
	 */
	@OnClick(R.id.nav_back_btn) public void toOrder(){
		Intent intent = new Intent();
		intent.setClass(ExamineActivity.this, UserOrderActivity.class);
		startActivity(intent);
		finish();
	}
	
	private void initPopuwind() {
		if(null == pView){
			pView = LayoutInflater.from(mContext).inflate(R.layout.activity_service_popuwind_layout, null);
		}
		// The popup covers the whole window and does not take focus. A tap on the dimmed area
		// therefore lands on pView itself, whose listener below dismisses it.
		popuwind = new PopupWindow(pView,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, false);
		// Each option dismisses the popup, clears the slide animation and restores full window
		// opacity before acting, so the dimming from onClick goes away with the popup.
		LinearLayout onLine = (LinearLayout)pView.findViewById(R.id.on_line_linear);
		onLine.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popuwind.dismiss();
				pView.clearAnimation();
				updateBackground(1f);
				startChat();
			}
		});
		LinearLayout service = (LinearLayout)pView.findViewById(R.id.service_phone_linear);
		service.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				updateBackground(1f);
				popuwind.dismiss();
				pView.clearAnimation();
				// ACTION_DIAL opens the dialer with the number filled in. It does not place the
				// call and needs no call permission.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));  
				startActivity(intent);
			}
		});
		LinearLayout cancelLinear = (LinearLayout)pView.findViewById(R.id.cancel_lin);
		cancelLinear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popuwind.dismiss();
				pView.clearAnimation();
				updateBackground(1f);
			}
		});
		// Taps on the popup area outside the option rows reach this listener and close the popup
		// the same way cancel does.
		pView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				popuwind.dismiss();
				pView.clearAnimation();
				updateBackground(1f);
			}
		});
		popuwind.setContentView(pView);
		popuwind.setBackgroundDrawable(new BitmapDrawable());
		popuwind.setOutsideTouchable(true);
		popuwind.setFocusable(false);  
	}
	
	/**
	 * 跳到聊天界面
	 */
	private void startChat() {
		// Customer tags are set before the chat starts, so the session carries the user's details.
		setTag();
		KFAPIs.startChat(mContext, "lebaochexian", getResources().getString(R.string.customer_service_text), null, 
				false, 
				10, null, null, false, false, null);
	}
	
	private void setTag() {
		// Without a logged-in user no tags are set, and the chat still opens.
		UserInfoINLogin user = Constants.getUserInfo();
		if(user!=null){
			KFAPIs.setTagNickname(user.getNickName()+"("+user.getId()+")", mContext);
			// Sex "0" maps to the man label. Any other value, including null, maps to the woman
			// label.
			KFAPIs.setTagSex((user.getSex()!=null&&user.getSex().equals("0"))
					?getString(R.string.gender_man):getString(R.string.gender_woman), mContext);
			KFAPIs.setTagCity(user.getCity(), mContext);
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the ticks that would otherwise keep updating orderText after the activity is
		// destroyed.
		if(null != countDown){
			countDown.cancel();
		}
		if(massageRecive != null){
			LocalBroadcastManager.getInstance(mContext).unregisterReceiver(massageRecive);
		}
		TCAgent.onPageEnd(this, "page_buy_bj");
	}
	/**
	 * Ticks at the interval given in onCreate, each tick showing the remaining time formatted by
	 * DateUtils.dateDiff. On finish it shows the remarks, or the calculating text when there are
	 * none.
	 */
	class CountDown extends CountDownTimer{

		public CountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			orderText.setText("倒计时:"+DateUtils.dateDiff(millisUntilFinished));
		}

		@Override
		public void onFinish() {
			if(null != item.getRemarks()){
				orderText.setText(item.getRemarks());
			}else{
				orderText.setText(R.string.calculation_text);
			}
		}
		
	}
	
	private void initNewMasageRecive() {
		// Listens for two actions: a new service message shows the badge, and the clear action
		// hides it. The badge's starting state comes from the stored unread count, where 0 hides
		// it.
		massageRecive= new ExNewSMassageRecive();
		//注册机制
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.illegal.lebao.action.action_new_message_for_service");
		filter.addAction("com.illegal.lebao.action.action_new_message_clear_to_activity");
		LocalBroadcastManager.getInstance(mContext).registerReceiver(massageRecive, filter);
		if(newMsgView!=null){
			int unMsgCount = PreferencesManager.getInstance(mContext).getInt("new_msg", 0);
			if(unMsgCount==0){
				newMsgView.setVisibility(View.GONE);
			} else {
				newMsgView.setVisibility(View.VISIBLE);
			}
		}
	}
	class ExNewSMassageRecive extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// The new-message case skips the update while the activity is finishing. The clear
			// case hides the badge regardless.
			if(intent != null&&intent.getAction().equals("com.illegal.lebao.action.action_new_message_for_service")){//有新的消息
				if(!isFinishing()&&newMsgView != null){
					newMsgView.setVisibility(View.VISIBLE);
				}
			}else if(intent != null&&intent.getAction().equals("com.illegal.lebao.action.action_new_message_clear_to_activity")){
				if(newMsgView!=null){
					newMsgView.setVisibility(View.GONE);
				}
			}
		}
		
	}
}
