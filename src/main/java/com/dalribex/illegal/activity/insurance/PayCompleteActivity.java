/*
 * Confirms a completed payment. When the user taps the view-detail button, it fetches that order,
 * opens its completed-order detail screen and closes itself. onCreate needs an "order_item" extra
 * and a logged-in user; with either missing it shows an error and finishes. Otherwise it records a
 * "pay_complete_count" of 1 and fills the request that every button tap reuses.
 */
package com.dalribex.illegal.activity.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.request.ObtainOrderRequest;
import com.dalribex.illegal.http.response.UserInfoINLogin;
import com.dalribex.illegal.http.response.UserOrderItem;
import com.dalribex.illegal.http.response.UserOrderResponse;
import com.dalribex.illegal.utils.PreferencesManager;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class PayCompleteActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.view_detail_btn)
	Button viewBtn;

	/**
	 * Read once when the activity is constructed, so a login change made afterwards is not seen
	 * here.
	 */
	private UserInfoINLogin userInfo = Constants.getUserInfo();
	/**
	 * Holds the user id and order id set in onCreate; each button tap sends it unchanged.
	 */
	private ObtainOrderRequest requestMode = new ObtainOrderRequest();

	@Override
	public int getContentViewResId() {
		return R.layout.activity_pay_complete_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initNavigationBar(R.string.pay_success_text);
		viewBtn.setOnClickListener(this);
		UserOrderItem orderMode = (UserOrderItem) getIntent().getSerializableExtra("order_item");
		if (orderMode == null || userInfo == null) {
			showToast(R.string.date_error);
			finish();
		} else {
			PreferencesManager.getInstance(this).saveInt("pay_complete_count", 1);
			requestMode.setUserId(userInfo.getId());
			requestMode.setOrderId(orderMode.getId());
		}

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.view_detail_btn:
			findOrderInfo(requestMode);
			break;

		default:
			break;
		}

	}

	private void findOrderInfo(ObtainOrderRequest request) {
		APIClient.getOrderPageFromUser(request, new AsyncHttpResponseHandler() {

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
					// A reply without data throws here and the catch swallows it, so only an OK
					// reply that carries an order moves on to the detail screen.
					UserOrderItem orderMode = response.getData().getOrder();
					if (response.isOK()) {
						Intent intent = new Intent();
						intent.setClass(PayCompleteActivity.this, CompleteDetailOrderActivity.class);
						intent.putExtra("order_item", orderMode);
						startActivity(intent);
						// Finishing after starting the detail screen keeps this confirmation out
						// of the back stack.
						onActivityFinish();
					} else {
						showToast(R.string.date_error);
					}

				} catch (Exception e) {

				}
			}

			@Override
			public void onFailure(Throwable error, String content) {

			}
		});
	}

	private void onActivityFinish() {
		finish();
	}
}
