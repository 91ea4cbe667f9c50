/*
 * Lets the user edit the insured person's name and ID number for an order passed in the
 * "order_item" extra. onCreate stores the order and fills both fields, and the ID field is
 * upper-cased as it is typed. Confirm checks the name and ID format, builds a SubmitInsurReuquest
 * carrying the order id, and sends it through APIClient with a loading view shown while the
 * request runs. A successful reply that carries an order goes back to the caller under
 * DetailsOrderActivity.UPDATE_MODEL_RESULT_CODE, and the screen closes.
 */
package com.dalribex.illegal.activity.insurance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.request.SubmitInsurReuquest;
import com.dalribex.illegal.http.response.UserOrderItem;
import com.dalribex.illegal.http.response.UserOrderResponse;
import com.dalribex.illegal.utils.NetworkUtil;
import com.dalribex.illegal.utils.StringUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class InsuredInfoActivity extends BaseActivity implements View.OnClickListener{
	
	@InjectView(R.id.card_edit) EditText cardEdit;
	@InjectView(R.id.insured_edit) EditText insuredEdit;
	@InjectView(R.id.confirm_btn) Button confirmBtn;
	
	/**
	 * Set once in onCreate. checkInsurInfo reads its id through getOrderItem.
	 */
	private UserOrderItem orderItem;
	
	@Override
	public int getContentViewResId() {
		return R.layout.activity_insured_info_layout;
	}
	
	public UserOrderItem getOrderItem() {
		return orderItem;
	}

	public void setOrderItem(UserOrderItem orderItem) {
		this.orderItem = orderItem;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initNavigationBar(R.string.prorect);
		
		UserOrderItem orderItem = (UserOrderItem) getIntent().getSerializableExtra("order_item");
		// Without an order the screen shows the data-error toast and closes, since confirm needs
		// the order id.
		if(null == orderItem){
			showToast(R.string.date_error);
			finish();
			return;
		}
		setOrderItem(orderItem);
		initViewFrom(orderItem);
	}

	private void initViewFrom(UserOrderItem orderItem) {
		insuredEdit.setText(orderItem.getInsurName()==null?"":orderItem.getInsurName());
		cardEdit.setText(orderItem.getInsurIdCard()==null?"":orderItem.getInsurIdCard());
		confirmBtn.setOnClickListener(this);
		cardEdit.addTextChangedListener(new TextWatcher() {
			String lastText = "";
			@SuppressLint("DefaultLocale")
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// lastText holds the last text handled. The setText below fires this callback again
				// with the same length, so the check stops it from repeating.
				if(s.length()!=lastText.length()){
					lastText = s.toString();
					cardEdit.setText(s.toString().toUpperCase());
					cardEdit.setSelection(s.length());
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		confirmBtn.setOnTouchListener(touch);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_btn://保存
			checkInsurInfo();
			break;
		}
	}
	
	/**
	 * 输入检查
	 */
	private void checkInsurInfo() {
		String insurName = insuredEdit.getText().toString().trim();
		// Checks run in this order: empty name, one-character name, empty ID, ID format. The first
		// failure shows its toast and stops, so a name needs at least two characters after
		// trimming.
		if(!StringUtil.isNotEmpty(insurName)){
			showToast(R.string.input_insur_name_not_null_tip);return;
		}else{
			if(insurName.length() == 1){
				showToast(R.string.input_insur_name_error);return;
			}
		}
		String cardId = cardEdit.getText().toString().trim();
		if(!StringUtil.isNotEmpty(cardId)){
			showToast(R.string.input_insur_carid_not_null_tip);return;
		}else{
			// Accepts 15 characters (14 digits, then one letter or digit) or 18 characters (17
			// digits, then one letter or digit). For example, 17 digits followed by X passes,
			// while 16 digits followed by X fails.
			String match = "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])";
			if(!cardId.matches(match)){
				showToast(R.string.input_insur_carid_error);return;
			}
		}
		SubmitInsurReuquest model = new SubmitInsurReuquest();
		// Appending "" turns the numeric order id into a string.
		model.setId(getOrderItem().getId()+"");
		model.setInsurName(insurName);
		model.setInsurIdCard(cardId);
		updateInsurInfo(model);
	}
	
	
	
	private void updateInsurInfo(SubmitInsurReuquest model) {
		APIClient.saveOrUpdateOrder(model, new AsyncHttpResponseHandler(){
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
					UserOrderResponse response = new Gson().fromJson(content, UserOrderResponse.class);
					// The result is sent only when the response is OK and carries an order.
					// Otherwise the screen stays open; a reply that cannot be read shows the data-error toast.
					if(response.isOK()){
						UserOrderItem order = response.getData().getOrder();
						if(order != null ){
							Intent intent = new Intent();
							intent.putExtra("order_item", order);
							setResult(DetailsOrderActivity.UPDATE_MODEL_RESULT_CODE, intent);
							onActivityFinish();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					showToast(R.string.date_error);
				}
			} 
			
			@Override
			public void onFailure(Throwable error, String content) {
				// A failure shows the network toast only when the device is offline and content is
				// not null. Other failures show nothing, and onFinish still hides the loading
				// view.
				if(!NetworkUtil.isNetworkConnected(InsuredInfoActivity.this)){
					if(content!=null){
						showToast(R.string.network_error);
					}	
				}
			}
		});
	}
	
	private void onActivityFinish() {
		finish();
	}
}
