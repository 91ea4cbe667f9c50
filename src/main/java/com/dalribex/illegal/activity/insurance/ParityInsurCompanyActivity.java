/*
 * Shows a list of insurance companies fetched from the server, with a banner entry at the top, and
 * opens the certificate upload screen for a tapped company. onCreate shows either the list or a
 * network-retry panel depending on connectivity. The retry panel's click listener repeats the same
 * check, and a connected check runs initCompanyList, which sets the adapter, starts the request
 * and registers a local broadcast receiver. A successful response rebuilds the adapter data and
 * appends a footer row. The receiver finishes the activity on close broadcasts, such as the one
 * UserOrderActivity sends when it is created, and onDestroy unregisters it and stops the adapter's
 * image timer.
 */
package com.dalribex.illegal.activity.insurance;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.adapter.ParityInsurCompanyAdapter;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.base.widget.DetailPullRefreshListViewCompany;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.response.InsurCompanyItem;
import com.dalribex.illegal.http.response.InsurCompanyResponse;
import com.dalribex.illegal.utils.NetworkUtil;
import com.dalribex.illegal.utils.PreferencesManager;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class ParityInsurCompanyActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@InjectView(R.id.insur_company_listview)
	DetailPullRefreshListViewCompany companyListView;

	@InjectView(R.id.nav_back_btn)
	ImageView navBack;
	@InjectView(R.id.network_linear)
	LinearLayout netWorkLinear;

	private ParityInsurCompanyAdapter adapter;

	/**
	 * Set only once initCompanyList() runs. While it is null, onDestroy has nothing to unregister.
	 */
	private CloseActivity closeActivityReciver = null;
	/**
	 * Unread-message badge, shown when the "new_msg" preference is nonzero and hidden when it is
	 * 0. It is never assigned here, so both onResume and the receiver skip it while it is null.
	 */
	protected ImageView newMsgView;

	@Override
	public int getContentViewResId() {
		return R.layout.activity_insurcompany_list_layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (newMsgView != null) {
			int count = PreferencesManager.getInstance(ParityInsurCompanyActivity.this).getInt("new_msg", 0);
			if (count == 0) {
				if (newMsgView.getVisibility() == View.VISIBLE) {
					newMsgView.setVisibility(View.GONE);
				}
			} else {
				if (newMsgView.getVisibility() == View.GONE) {
					newMsgView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TCAgent.onPageStart(this, "page_buy_clist");
		initNavigationBar(R.string.isnur_name_title_text);
		// Tapping the retry panel tests connectivity again. While still offline the panel simply
		// stays shown; once online it swaps to the list and builds it as in the connected path
		// below.
		netWorkLinear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!NetworkUtil.isNetworkConnected(mContext)) {
					netWorkLinear.setVisibility(View.VISIBLE);
					companyListView.setVisibility(View.GONE);
				} else {
					netWorkLinear.setVisibility(View.GONE);
					companyListView.setVisibility(View.VISIBLE);
					initCompanyList();
				}
			}
		});
		if (!NetworkUtil.isNetworkConnected(mContext)) {
			netWorkLinear.setVisibility(View.VISIBLE);
			companyListView.setVisibility(View.GONE);
		} else {
			netWorkLinear.setVisibility(View.GONE);
			companyListView.setVisibility(View.VISIBLE);
			initCompanyList();
		}
	}

	private void initCompanyList() {
		navBack.setVisibility(View.VISIBLE);
		// A fresh adapter is created on each call, so a retry after going online replaces any
		// earlier list contents.
		adapter = new ParityInsurCompanyAdapter(ParityInsurCompanyActivity.this);
		companyListView.setAdapter(adapter);
		companyListView.setOnItemClickListener(this);
		getInsurCompanyListForService();
		initReciver();
	}

	private void initReciver() {
		this.closeActivityReciver = new CloseActivity();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.illegal.lebao.action.action_close_insur_list_activity");
		filter.addAction("com.legen.lebao.action.close.com");
		LocalBroadcastManager.getInstance(ParityInsurCompanyActivity.this).registerReceiver(closeActivityReciver,
				filter);
	}

	/**
	 * 获取保险公司列表
	 */
	private void getInsurCompanyListForService() {
		APIClient.getInsurCompanyList(new AsyncHttpResponseHandler() {
			// Refilled on every successful response: entry 0 carries only the banner list, and the
			// companies from getUrlList follow it.
			private List<InsurCompanyItem> datas = new ArrayList<InsurCompanyItem>();

			@Override
			public void onFinish() {
				hideLoadingView();
			}

			@Override
			protected void onPreExecute() {
				showLoadingView();
			}

			@Override
			public void onSuccess(int statusCode, String response) {
				// A body that fails to parse or lacks data throws, and the empty catch swallows
				// it, so the list stays as it was; a non-OK result also leaves it unchanged.
				try {
					InsurCompanyResponse companyResponse = new Gson().fromJson(response, InsurCompanyResponse.class);
					if (companyResponse.isOK()) {
						netWorkLinear.setVisibility(View.GONE);
						companyListView.setVisibility(View.VISIBLE);
						datas.clear();
						if (adapter != null) {
							adapter.clearData();
						}
						// This synthetic item carries the title banners and becomes adapter entry
						// 0, which onItemClick reaches through list position 1 and ignores.
						InsurCompanyItem item = new InsurCompanyItem();
						item.setBannerList(companyResponse.getData().getTitleListInfo());
						datas.add(item);
						datas.addAll(companyResponse.getData().getUrlList());
						adapter.addAllData(datas);
						adapter.notifyDataSetChanged();
						addFooterView();
					}
				} catch (Exception ex) {

				}
			}

			@Override
			public void onFailure(Throwable error, String content) {

			}
		});
	}

	// 跳转所选中的保险公司的相关信息
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position p maps to adapter entry p - 1, so position 1 is the banner item and the last
		// position is the footer row added after loading; taps on either open nothing.
		if (position == 1 || position == parent.getCount() - 1) {
			return;
		}
		InsurCompanyItem item = adapter.getItem(position - 1);
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("insurCompany", item);
		intent.setClass(ParityInsurCompanyActivity.this, CertificateUpLoadActivity.class);
		startActivity(intent);
	}

	@SuppressLint("InflateParams")
	private void addFooterView() {
		companyListView.addFooterView(LayoutInflater.from(this).inflate(R.layout.activity_insur_buttom_load_layout, null));
	}

	private void onActivityFinish() {
		this.finish();
	}

	@Override
	public void onDestroy() {
		TCAgent.onPageEnd(this, "page_buy_clist");
		if (closeActivityReciver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(closeActivityReciver);
		}
		// The adapter exists only if the list was built, since it stays null while the screen
		// started offline and the retry was never tapped.
		if (adapter != null) {
			adapter.stopImageTimerTask();
		}

		super.onDestroy();
	}

	/**
	 * The new-message actions refresh the badge exactly as onResume does, and the two close
	 * actions finish the activity. Note that initReciver's filter subscribes only to the two close
	 * actions.
	 */
	class CloseActivity extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.illegal.lebao.action.action_new_message_clear_to_fragment")
					|| intent.getAction().equals("com.legen.lebao.action.action_new_message_for_service")) {
				if (newMsgView != null) {
					int count = PreferencesManager.getInstance(ParityInsurCompanyActivity.this).getInt("new_msg", 0);
					if (count == 0) {
						if (newMsgView.getVisibility() == View.VISIBLE) {
							newMsgView.setVisibility(View.GONE);
						}
					} else {
						if (newMsgView.getVisibility() == View.GONE) {
							newMsgView.setVisibility(View.VISIBLE);
						}
					}

				}
			} else if (intent.getAction().equals("com.legen.lebao.action.close.com")
					|| intent.getAction().equals("com.illegal.lebao.action.action_close_insur_list_activity")) {
				// The isFinishing guard keeps a second close broadcast from calling finish again.
				if (!ParityInsurCompanyActivity.this.isFinishing()) {
					onActivityFinish();
				}
			}
		}
	}
}
