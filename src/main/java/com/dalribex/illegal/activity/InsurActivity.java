/*
 * Edits a car's insurance company and purchase date. The car arrives as a DBCarListModel in the
 * "request" extra, and its values prefill both the views and a CarInfoRequest. The company is
 * picked in InsuranceCompanyListActivity and comes back through onActivityResult; the date comes
 * from DateTimeSelectorDialogBuilder. On save, a logged-in user's data goes to the server first,
 * and the local car row is updated only after a successful reply; with no user, the local row is
 * updated directly. The local update broadcasts a refresh action and closes the screen.
 */
package com.dalribex.illegal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.base.BaseResponse;
import com.dalribex.illegal.base.widget.DateTimeSelectorDialogBuilder;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.request.CarInfoRequest;
import com.dalribex.illegal.http.request.DBCarListModel;
import com.dalribex.illegal.http.response.InsurancesResponse;
import com.dalribex.illegal.utils.CookieDBManager;
import com.dalribex.illegal.utils.NetworkUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

/**
 * 保险信息设置类
 * 
 */
public class InsurActivity extends BaseActivity implements View.OnClickListener, DateTimeSelectorDialogBuilder.OnSaveListener {

	@InjectView(R.id.buy_date)
	TextView buy_date;

	@InjectView(R.id.insure_add)
	TextView insureAddText;

	@InjectView(R.id.nav_titil_text)
	TextView navTitil;

	@InjectView(R.id.nav_back_btn)
	ImageView navBack;

	@InjectView(R.id.insur_comp_text)
	TextView insurCompText;

	/**
	 * request holds what is sent to the server and dbCarModel holds the locally stored car; both
	 * are updated together whenever the company or the date changes.
	 */
	private CarInfoRequest request = null;
	private DateTimeSelectorDialogBuilder dialogBuilder = null;
	private DBCarListModel dbCarModel = null;
	/**
	 * Sent as the request code and also compared with the returned result code;
	 * InsuranceCompanyListActivity returns result 1 when a company is chosen.
	 */
	private static final int INSURE_ID_RESULT_CODE = 1;

	@Override
	public int getContentViewResId() {
		return R.layout.activity_insur_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TCAgent.onPageStart(this, "insur_data");
		navTitil.setText(R.string.insur_comp_setting_text);
		insureAddText.setText(R.string.add_insur);
		request = new CarInfoRequest();
		initViewOnclick();
		dbCarModel = (DBCarListModel) getIntent().getSerializableExtra("request");
		// Without a car model there is nothing to edit, so the activity closes at once.
		if (dbCarModel != null) {
			fillViewForDate(dbCarModel);
		} else {
			finish();
		}
	}

	/**
	 * 给View添加点击事件
	 */
	private void initViewOnclick() {
		navBack.setOnClickListener(this);
		insureAddText.setOnClickListener(this);
		insurCompText.setOnClickListener(this);
		buy_date.setOnClickListener(this);
	}

	/**
	 * 从数据库中获取车辆数据显示到控件
	 * 
	 * @param model
	 */
	private void fillViewForDate(DBCarListModel model) {
		if (model.getBuyDate() != null) {
			buy_date.setText(model.getBuyDate());
		}
		// An insurance id of 0 means no company is set; otherwise the company name is looked up
		// locally by id.
		if (model.getInsuranceID() != 0) {
			List<InsurancesResponse> list = CookieDBManager.getInstance().queryInsuranInfo("select * from  InsuranceCompany  where InsuranceID =?",
					new String[] { model.getInsuranceID() + "" });
			if (list.size() > 0) {
				insurCompText.setText(list.get(0).getName());
				buy_date.setText(model.getBuyDate());
			}

		}
		// The request is seeded from the model even when fields are empty, so saveInsurInfo's
		// checks then see 0 or null.
		request.setId(model.getCarID());
		request.setInsuranceId(model.getInsuranceID());
		request.setInsuranceDate(model.getBuyDate());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_back_btn:
			finish();
			break;
		case R.id.insur_comp_text:
			Intent intent = new Intent();
			intent.setClass(this, InsuranceCompanyListActivity.class);
			startActivityForResult(intent, INSURE_ID_RESULT_CODE);
			break;
		case R.id.buy_date:
			if (this != null) {
				try {
					// The dialog builder is created once and reused, and it opens on the car's
					// stored date when there is one. If an exception is thrown, the builder is
					// dropped so the next tap creates a new one.
					if (null == dialogBuilder) {
						dialogBuilder = DateTimeSelectorDialogBuilder.getInstance_2(this);
						dialogBuilder.setOnSaveListener(this);
					}
					if (dbCarModel != null && dbCarModel.getBuyDate() != null) {
						dialogBuilder.setDate(dbCarModel.getBuyDate());
					}
					dialogBuilder.show();
				} catch (Exception e) {
					dialogBuilder.dismiss();
					dialogBuilder = null;
				}
			}
			break;
		case R.id.insure_add:
			saveInsurInfo();
			break;
		default:
			break;
		}
	}

	/**
	 * 保存车辆保险数据
	 */
	private void saveInsurInfo() {
		// A company (a non-zero id) and a date are both required before anything is saved.
		if (request.getInsuranceId() == 0) {
			showToast(R.string.select_insur_comp);
			return;
		}
		if (request.getInsuranceDate() == null) {
			showToast(R.string.selet_date_text_hint);
			return;
		}
		// A non-null user from Constants.getUserInfo selects the server path; otherwise only the
		// local database changes.
		if (Constants.getUserInfo() != null) {
			updateInsuranceInfo(request);
		} else {
			updateNativCarInfo(dbCarModel);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 with data is handled, so leaving the company list with the back
		// button keeps the current choice.
		if (resultCode == INSURE_ID_RESULT_CODE && data != null) {
			InsurancesResponse res = (InsurancesResponse) data.getSerializableExtra("insurMode");
			// 得到保险公司的id
			request.setInsuranceId(res.getId());
			insurCompText.setText(res.getName());
			dbCarModel.setInsuranceID(res.getId());
		}
	}

	/**
	 * 保存保险信息到服务器
	 * 
	 * @param request
	 */
	private void updateInsuranceInfo(CarInfoRequest request) {
		APIClient.updateCarInsurance(request, new AsyncHttpResponseHandler() {
			@Override
			protected void onPreExecute() {
				showLoadingView();
			}

			@Override
			public void onFinish() {
				hideLoadingView();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					BaseResponse res = new Gson().fromJson(content, BaseResponse.class);
					// The local row is updated only when the server reports success; on any other
					// reply or a parse error, the screen stays open and shows no message.
					if (res.isOK()) {
						showToast(R.string.update_success);
						updateNativCarInfo(dbCarModel);
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// The network-error tip appears only when there is no connection and content is
				// non-null; every other failure is silent.
				boolean isConnect = NetworkUtil.isNetworkConnected(InsurActivity.this);
				if (!isConnect && content != null) {
					showToast(R.string.network_error);
				}
			}
		});
	}

	/**
	 * 更新本地数据库car信息
	 * 
	 * @param carModel
	 */
	private void updateNativCarInfo(DBCarListModel carModel) {
		// The car row is matched by car_number, and the refresh action is broadcast locally before
		// this screen finishes.
		CookieDBManager.getInstance().updateCarInfo(carModel, " car_number =?", new String[] { carModel.getCar_number() });
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.illegal.lebao.action_car_add_ref_date"));
		finish();
	}

	@Override
	public void onSaveSelectedDate(String selectedDate) {
		// Replaces the year and month characters with '-' and drops the day character and all
		// spaces, giving a dash-separated date that is shown and stored in both dbCarModel and
		// request.
		String date = selectedDate.replace("年", "-").replace("月", "-").replace("日", "").replaceAll(" ", "");
		buy_date.setText(date);
		dbCarModel.setBuyDate(date);
		request.setInsuranceDate(date);
		dialogBuilder.dismiss();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TCAgent.onPageEnd(this, "insur_data");
	}

}
