/*
 * Lists the logged-in user's orders a page at a time, with pull-to-refresh and load-more; tapping
 * an order opens a screen chosen by its status. Every request goes through initRefresh, which
 * fills the shared request with the user id and page number. ObtainOrderFromUserId's callbacks
 * then replace or extend the adapter and the static orderList, and switch among the list, no-data
 * and retry panels. initList creates the adapter those callbacks fill, and onResume, onRefresh and
 * the retry panel reload from page 1. On creation the activity also broadcasts a close action that
 * makes ParityInsurCompanyActivity finish.
 */
package com.dalribex.illegal.activity.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.adapter.UserOrderAdapter;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.base.widget.DetailPullRefreshListView;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.request.ObtainOrderRequest;
import com.dalribex.illegal.http.response.UserInfoINLogin;
import com.dalribex.illegal.http.response.UserOrderItem;
import com.dalribex.illegal.http.response.UserOrderListModel;
import com.dalribex.illegal.http.response.UserOrderResponse;
import com.dalribex.illegal.utils.DateUtils;
import com.dalribex.illegal.utils.NetworkUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserOrderActivity extends BaseActivity implements View.OnClickListener,
		DetailPullRefreshListView.PullRefreshListener {
	/**
	 * Static, so it is shared by every instance and outlives the activity. This class only cancels
	 * and clears its timers and never adds any.
	 */
	public static Map<String, CountDownTimer> buffCountDown = new HashMap<String, CountDownTimer>();

	@InjectView(R.id.order_list)
	DetailPullRefreshListView orderListView;

	@InjectView(R.id.no_data_lin)
	LinearLayout noDataLinear;

	@InjectView(R.id.nonekew)
	LinearLayout nonekewLine;

	private UserInfoINLogin userInfo = Constants.getUserInfo();
	private ObtainOrderRequest model = new ObtainOrderRequest();

	private UserOrderAdapter orderAdatper;
	/**
	 * True from the moment a refresh or load-more starts until onFinish; taps on items are ignored
	 * while it is set.
	 */
	private boolean isRefresh;

	/**
	 * Static copy of every order loaded so far. A page-1 reply empties it and later pages append
	 * to it; if it is still null, the first non-empty page's list becomes it directly.
	 */
	public static List<UserOrderItem> orderList;

	private Intent intent;

	/**
	 * 1-based page number sent as pageNo. onRefresh and the retry panel reset it to 1, onLoadMore
	 * increments it and a failed load-more takes it back.
	 */
	private int pageIndex = 1;

	@Override
	public int getContentViewResId() {
		return R.layout.activity_order_layout;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads page 1 each time the screen returns. The adapter check skips this when onCreate
		// finished early without a user, since initRefresh reads userInfo.
		if (orderAdatper != null) {
			pageIndex = 1;
			initRefresh(pageIndex);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TCAgent.onPageStart(this, "indent_data");
		initNavigationBar(R.string.user_order_text);
		orderListView.setPullRefreshListener(this);
		if (userInfo == null) {
			showToast(R.string.unknown_exception);
			finish();
		} else {
			nonekewLine.setOnClickListener(this);
			showLoadingView(R.string.loading_text);
			initList();
			itemOnclick();
			// ParityInsurCompanyActivity's receiver finishes that activity on this close action,
			// so the company list closes once the orders screen opens.
			LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.legen.lebao.action.close.com"));
			LocalBroadcastManager.getInstance(this).sendBroadcast(
					new Intent("com.illegal.lebao.action_WDENTIFICATIONS"));
		}

	}

	private void initRefresh(int pageNo) {
		model.setUserId(userInfo.getId());
		model.setOrderId(0);
		model.setPageNo(pageNo);
		ObtainOrderFromUserId(model);
	}

	private void itemOnclick() {
		orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Taps during a request are dropped, because a page-1 reply may clear and refill
				// the adapter when it returns.
				if (isRefresh) {
					return;
				}
				// The list position is one past the adapter index, so position 1 selects adapter
				// entry 0.
				UserOrderItem item = (UserOrderItem) orderAdatper.getItem(position - 1);
				if (item != null) {
					// Statuses 1, 7 and 9 open DetailsOrderActivity, 2 to 4 open
					// CompleteDetailOrderActivity, and 6 and 8 open ExamineActivity with code
					// "ok"; any other status, 5 for instance, opens nothing.
					Intent intent = new Intent();
					// 按订单状态跳转到对应页面
					switch (item.getOrderStatus()) {
					case 1:
					case 7:
					case 9:
						intent.putExtra("order_item", item);
						intent.setClass(UserOrderActivity.this, DetailsOrderActivity.class);
						startActivity(intent);
						break;
					case 2:
					case 3:
					case 4:
						intent.putExtra("order_item", item);
						intent.setClass(UserOrderActivity.this, CompleteDetailOrderActivity.class);
						startActivity(intent);
						break;
					case 6:
					case 8:
						intent.setClass(UserOrderActivity.this, ExamineActivity.class);
						intent.putExtra("code", "ok");
						intent.putExtra("order_item", item);
						startActivity(intent);
						break;
					default:
						break;
					}

				}
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Timers stop whenever the screen leaves the foreground, and onResume's page-1 reload
		// repopulates the list afterwards.
		if (buffCountDown != null && buffCountDown.size() > 0) {
			for (String key : buffCountDown.keySet()) {
				buffCountDown.get(key).cancel();
			}
			buffCountDown.clear();
		}
	}

	/**
	 * 获取用户的订单
	 */
	private void ObtainOrderFromUserId(ObtainOrderRequest model) {
		// The shared request changes with the next refresh or load-more, so each reply keeps its own page.
		final int pageNo = model.getPageNo();
		// The reply is handled against pageNo, the page this call asked for, not against the
		// current pageIndex.
		APIClient.getOrderPageFromUser(model, new AsyncHttpResponseHandler() {

			@Override
			protected void onPreExecute() {
			}

			@Override
			public void onFinish() {
				isRefresh = false;
				hideLoadingView();
				if (orderListView != null) {
					orderListView.onLoadMoreComplete();
					orderListView.onRefreshComplete(DateUtils.getFomatDated());
				}
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				if (!UserOrderActivity.this.isFinishing()) {
					try {
						UserOrderResponse response = new Gson().fromJson(content, UserOrderResponse.class);
						if (response.isOK()) {
							UserOrderListModel orderMode = response.getData();
							if (orderMode.isIslastpage()) {
								orderListView.setCanLoadMore(false);
							} else {
								orderListView.setCanLoadMore(true);
							}
							// A page-1 reply replaces everything: timers, adapter rows and
							// orderList are cleared before its orders are added, while later pages
							// append. For example, a refresh that returns 10 orders after 25 were
							// shown leaves 10.
							if (pageNo == 1) {
								for (String key : buffCountDown.keySet()) {
									buffCountDown.get(key).cancel();
								}
								buffCountDown.clear();
								orderAdatper.clearData();
								if (orderList != null) {
									orderList.clear();
								}
							}
							if (orderMode.getOrderList() != null && orderMode.getOrderList().size() > 0) {
								if (orderList != null) {
									orderList.addAll(orderMode.getOrderList());
								} else {
									orderList = orderMode.getOrderList();
								}
								initView();
								orderAdatper.addAllData(orderMode.getOrderList());
								orderAdatper.notifyDataSetChanged();
							} else {
								// An empty page, whether page 1 or a later one, hides the list and
								// shows the no-data panel.
								orderListView.setVisibility(View.GONE);
								noDataLinear.setVisibility(View.VISIBLE);
								nonekewLine.setVisibility(View.GONE);
							}
						}
					} catch (Exception e) {
						// A body that fails to parse shows the no-data panel in the same way.
						orderListView.setVisibility(View.GONE);
						noDataLinear.setVisibility(View.VISIBLE);
						nonekewLine.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// Rolls back a failed load-more: if page 3 fails, pageIndex returns to 2 and the
				// next onLoadMore asks for page 3 again. Page 1 is never rolled back.
				if (pageNo > 1) {
					pageIndex = pageNo - 1;
				}
				// Offline with a response body shows the retry panel, and offline without one
				// shows the no-data panel. An online failure shows the retry panel without hiding
				// the list.
				if (!NetworkUtil.isNetworkConnected(UserOrderActivity.this)) {
					if (content != null) {
						orderListView.setVisibility(View.GONE);
						noDataLinear.setVisibility(View.GONE);
						nonekewLine.setVisibility(View.VISIBLE);
					} else {
						orderListView.setVisibility(View.GONE);
						noDataLinear.setVisibility(View.VISIBLE);
						nonekewLine.setVisibility(View.GONE);
					}
				} else {
					if (nonekewLine != null) {
						nonekewLine.setVisibility(View.VISIBLE);
					}

				}
			}
		});
	}

	private void initView() {
		orderListView.setVisibility(View.VISIBLE);
		noDataLinear.setVisibility(View.GONE);
		nonekewLine.setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		isRefresh = true;
		initRefresh(pageIndex);
	}

	@Override
	public void onLoadMore() {
		// The page advances before the request; onFailure undoes this if that page fails to load.
		pageIndex++;
		isRefresh = true;
		initRefresh(pageIndex);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (buffCountDown != null && buffCountDown.size() > 0) {
			for (String key : buffCountDown.keySet()) {
				buffCountDown.get(key).cancel();
			}
			buffCountDown.clear();
		}
		TCAgent.onPageEnd(this, "indent_data");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.nonekew:
			// A retry rebuilds the adapter and starts again from page 1, as in onCreate.
			initList();
			break;

		default:
			break;
		}
	}

	private void initList() {
		// The request starts before the adapter is set. Its response is handled later on the main
		// thread, by which time orderAdatper exists. The new adapter is empty, so it starts at page 1.
		pageIndex = 1;
		initRefresh(pageIndex);
		orderAdatper = new UserOrderAdapter(UserOrderActivity.this);
		orderListView.setAdapter(orderAdatper);
		orderListView.setCanRefresh(true);
		// Load-more stays off until a successful reply says more pages exist.
		orderListView.setCanLoadMore(false);
	}

}
