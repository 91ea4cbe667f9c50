/*
 * Shows the signed-in user's coupons in a list and lets the user add one by typing an activation
 * code. onCreate puts the user id on both requests, loads the list and wires the clicks. Each list
 * response switches between three states: the list, an empty view and a retry view. The add button
 * opens a dialog whose doConfirm sends the code, and a successful activation reloads the list
 * through the same getData path.
 */
package com.dalribex.illegal.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.adapter.CouponAdapter;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.base.widget.CouponseConfirmDialog;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.request.CouentRequest;
import com.dalribex.illegal.http.request.CouponListRequest;
import com.dalribex.illegal.http.response.CouperResponse;
import com.dalribex.illegal.http.response.LowestPriceResponse;
import com.dalribex.illegal.http.response.MyDatad;
import com.dalribex.illegal.http.response.UserInfoINLogin;
import com.dalribex.illegal.utils.NetworkUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

public class CouponActivity extends BaseActivity implements View.OnClickListener,CouponseConfirmDialog.ClickListenerInterface{

	@InjectView(R.id.insure_add)TextView couponAdd;
	@InjectView(R.id.no_data_lin)LinearLayout nodataLin;
    @InjectView(R.id.nav_titil_text)TextView nav_titil_text;
    @InjectView(R.id.nonekew)LinearLayout nonekewLine;
    @InjectView(R.id.history_list) ListView historyList;
    @InjectView(R.id.nav_back_btn) ImageView nav_back_btn;
    private CouponAdapter  adapter;
    private UserInfoINLogin userInfo;  
    private CouponListRequest request = null;
    /**
     * One request object is reused for every list load, including retries and the reload after
     * activation.
     */
    private CouentRequest myDataRequest = new CouentRequest();
    private CouponseConfirmDialog dialog=null;
    /**
     * Handler of the list request now in flight, or null; getData uses it to call cancle on the
     * earlier request before a new one starts.
     */
    private AsyncHttpResponseHandler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TCAgent.onPageStart(this, "coupon_data");
		nav_titil_text.setText(R.string.my_coupon);
		couponAdd.setText(R.string.add_text);
		userInfo = Constants.getUserInfo();
		adapter = new CouponAdapter(this);
		request = new CouponListRequest();
		historyList.setAdapter(adapter);
		if(userInfo != null) {
			request.setUserId(userInfo.getId());
			myDataRequest.setUid(userInfo.getId());
		}
		
		getData(myDataRequest);
		nav_back_btn.setOnClickListener(this);
		couponAdd.setOnClickListener(this);
		nonekewLine.setOnClickListener(this);
		// The dialog is built once and reused; its confirm and cancel buttons call back into
		// doConfirm and doCancel below.
		dialog = new CouponseConfirmDialog(this, getResources().getString(R.string.coup_title), getResources().getString(R.string.cancel) , getResources().getString(R.string.confirm));
		dialog.setClicklistener(this);
		initItemClick();
	}
	private void initItemClick() {
		historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MyDatad coupon = (MyDatad) adapter.getItem(position);
				// Only items with a non-empty poster link and a non-null web link open
				// CouponListActivity; taps on other items do nothing.
				if(coupon.getPoster_link()!=null&&!coupon.getPoster_link().equals("")&&coupon.getWeb_link()!=null){
					Intent intent = new Intent();
					intent.setClass(CouponActivity.this, CouponListActivity.class);
					intent.putExtra("mode", coupon);
		            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    startActivity(intent);
				}
			}
		});
	}
	/**
	 * Shows the list and hides both the empty view and the retry view; called only when the
	 * response holds at least one coupon.
	 */
	private void initView() {
		historyList.setVisibility(View.VISIBLE);
		nodataLin.setVisibility(View.GONE);
		nonekewLine.setVisibility(View.GONE);
	}
	@Override
	public int getContentViewResId() {
		return R.layout.activity_discount;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nonekew:
			if(userInfo != null){
				myDataRequest.setUid(userInfo.getId());
			}
			
			getData(myDataRequest);
			break;
		case R.id.nav_back_btn:	
			finish();
			break;
		case R.id.insure_add:
			if (dialog!=null) {
				dialog.show();
			}
			break;
		default:
			break;
		}
	}
	private void getData(CouentRequest myDataRequest) {
		APIClient.CouperForId(myDataRequest, new AsyncHttpResponseHandler() {

			@Override
			public void onFinish() {
				CouponActivity.this.handler = null;
				hideLoadingView();
			}

			@Override
			protected void onPreExecute() {
				// A newer call cancels the older handler through cancle before registering itself,
				// and onFinish clears the field so the next call starts fresh.
				if(CouponActivity.this.handler!=null){
					CouponActivity.this.handler.cancle();
				}
				CouponActivity.this.handler = this;
				showLoadingView();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				if(!isFinishing()){
					try {
						CouperResponse mode = new Gson().fromJson(content, CouperResponse.class);
						// The list shows only when the response is OK, has data and its doing list
						// is non-empty; anything else, including an empty doing list, shows the
						// empty view. An exception while parsing leaves all three views as they
						// were.
						if(mode.isOK()&&mode.getData()!=null&&mode.getData().getDoing().size()>0){
							initView();
							adapter.clearData();
							adapter.addAllData(mode.getData().getDoing());
							adapter.notifyDataSetChanged();
						}else{
							historyList.setVisibility(View.GONE);
							nodataLin.setVisibility(View.VISIBLE);
							nonekewLine.setVisibility(View.GONE);
						}
					} catch (Exception e) {
					}
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// Without a network, a non-null error body shows only the retry view, while a null
				// body shows the empty view and the retry view together; with a network, only the
				// retry view is made visible and the other views keep their state.
				if(!NetworkUtil.isNetworkConnected(CouponActivity.this)){
					if(content!=null){
						historyList.setVisibility(View.GONE);
						nodataLin.setVisibility(View.GONE);
						nonekewLine.setVisibility(View.VISIBLE);
					}else{
						historyList.setVisibility(View.GONE);
						nodataLin.setVisibility(View.VISIBLE);
						nonekewLine.setVisibility(View.VISIBLE);
					}
				}else{
					nonekewLine.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		TCAgent.onPageEnd(this, "coupon_data");
	}
	@Override
	public void doConfirm(String inputContent) {
		// An empty or null code only shows a toast and leaves the dialog open so the user can
		// correct it.
		if (inputContent==null||inputContent.length()==0) {
			showToast(R.string.input_code_error);
		}else {
			request.setCode(inputContent);
			dialog.dismiss();
			ActivateCouponseCode(request);
		}
		
	}
	@Override
	public void doCancel() {
		dialog.clearEditText();
		dialog.dismiss();
	}
    /**
     * 激活码激活
     * @param request
     */
	private void ActivateCouponseCode(CouponListRequest request) {
		APIClient.getCouponListAndActivate(request, new AsyncHttpResponseHandler() {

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
					if (!isFinishing()) {
						LowestPriceResponse response = new Gson().fromJson(content, LowestPriceResponse.class);
						// Only the listed info values act; any other value does nothing. On 1 the
						// dialog is cleared and closed, and the list reloads only when the
						// response is also OK.
						switch (response.getData().getInfo()) {
						case 1:// 激活成功
							showToast("激活成功");
							dialog.clearEditText();
							dialog.dismiss();
							if (response.isOK()) {
								getData(myDataRequest);
							}
							
							break;
						case 2:// 激活码错误
							showToast("激活码错误");
							// Reopens the dialog with the typed code kept, since only the success
							// branch clears it; the same holds for the other error cases below.
							dialog.show();						
							break;
						case 3:// 激活码过期
							showToast("激活码已过期");
							dialog.show();						
							break;
						case 4:// 激活码不存在
							showToast("激活码不存在");
							dialog.show();						
							break;
						case -2:// 激活码已被使用
							showToast("激活码已被使用");
							dialog.show();						
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// Same view handling as the list request's failure path, so a failed activation
				// also shows the retry view.
				if(!NetworkUtil.isNetworkConnected(CouponActivity.this)){
					if(content!=null){
						historyList.setVisibility(View.GONE);
						nodataLin.setVisibility(View.GONE);
						nonekewLine.setVisibility(View.VISIBLE);
					}else{
						historyList.setVisibility(View.GONE);
						nodataLin.setVisibility(View.VISIBLE);
						nonekewLine.setVisibility(View.VISIBLE);
					}
				}else{
					nonekewLine.setVisibility(View.VISIBLE);
				}
			}
		});	
	}
	
}
