/*
 * Shows one car's record list and totals and keeps them in step with a remote query service and a
 * local database. onCreate reads the car from the "request" extra, fills the header, and starts
 * the first query. Pull-to-refresh and load-more then go through initIllegalDate, which builds a
 * cursor request, and IllegalQuery, which merges the reply into the adapter, the car model and the
 * local tables. The car model dbCarListModel is the shared state that onActivityResult, getCarInfo
 * and the query callbacks all write and initViewDate reads. Deleting the car goes popup → confirm
 * dialog → doConfirm, removing it on the server first when a user is logged in.
 */
package com.dalribex.illegal.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.adapter.ViolationRecordAdapter;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.base.BaseResponse;
import com.dalribex.illegal.base.widget.ConfirmDialog;
import com.dalribex.illegal.base.widget.DetailPullRefreshListView;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.request.CarInfoRequest;
import com.dalribex.illegal.http.request.DBCarListModel;
import com.dalribex.illegal.http.request.DeleteCarRequest;
import com.dalribex.illegal.http.request.UserIdRequest;
import com.dalribex.illegal.http.request.ViolationsRequest;
import com.dalribex.illegal.http.response.CarInfoModel;
import com.dalribex.illegal.http.response.DBCarTypeListModel;
import com.dalribex.illegal.http.response.ObtainCarInfoResponse;
import com.dalribex.illegal.http.response.UserInfoINLogin;
import com.dalribex.illegal.http.response.ViolationsHistoryItem;
import com.dalribex.illegal.http.response.ViolationsHistoryList;
import com.dalribex.illegal.http.response.ViolationsItem;
import com.dalribex.illegal.http.response.ViolationsResponse;
import com.dalribex.illegal.login.LoginMainActivity;
import com.dalribex.illegal.login.UploadDriver;
import com.dalribex.illegal.utils.CookieDBManager;
import com.dalribex.illegal.utils.NetworkUtil;
import com.dalribex.illegal.utils.Util;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("InflateParams")
public class IllegalActivity extends BaseActivity implements
		View.OnClickListener, ConfirmDialog.ClickListenerInterface,
		DetailPullRefreshListView.PullRefreshListener {
	/**
	 * These tags choose the cursor in initIllegalDate. DEF_LOAD_TAG starts from the first locally
	 * stored row, LOAD_REF_TAG from the adapter's first row with "gt", and LOAD_MORE_TAG from the
	 * adapter's last row with "lt".
	 */
	private static final int DEF_LOAD_TAG = -1;
	private static final int LOAD_REF_TAG = 0;
	private static final int LOAD_MORE_TAG = 1;
	/**
	 * The annotated views are assigned by the generated injector by resource id, and its reset
	 * sets them back to null.
	 */
	@InjectView(R.id.car_type)
	TextView car_type;
	@InjectView(R.id.item_id)
	TextView itemCount;
	@InjectView(R.id.nav_titil_text)
	TextView navTitilText;
	@InjectView(R.id.car_imag)
	ImageView car_imag;
	@InjectView(R.id.money_id)
	TextView moneyCount;
	@InjectView(R.id.illegal_flagcar)
	TextView illegal_flagcar;
	@InjectView(R.id.regis_text)
	TextView regis_text;
	@InjectView(R.id.illegal_new_text)
	TextView illegal_new_text;
	@InjectView(R.id.score_id)
	TextView scoreCount;
	@InjectView(R.id.imag_car)
	ImageView imag_car;

	@InjectView(R.id.nav_city_text)
	TextView navCityText;
	@InjectView(R.id.illegal_image)
	LinearLayout illegal_image;
	@InjectView(R.id.more_btn)
	TextView moreBtn;
	@InjectView(R.id.illegals_new_size)
	LinearLayout illegals_new_size;

	@InjectView(R.id.illega_linear)
	LinearLayout parent_linear;

	@InjectView(R.id.illegalList)
	DetailPullRefreshListView illList;
	@InjectView(R.id.up_instest)
	ImageView up_instest;
	@InjectView(R.id.query_time)
	TextView queryTime;
	@InjectView(R.id.not_illega_line)
	LinearLayout notIllegaLinear;

	/**
	 * Holds the last reply parsed in onSuccess and stays null until one arrives. The failure path
	 * reads it to choose the banner message.
	 */
	private ViolationsResponse response;
	/**
	 * One request object is reused for every query. initIllegalDate rewrites most fields each
	 * time, but occur_date keeps its previous value when the adapter is empty.
	 */
	private ViolationsRequest model = new ViolationsRequest();
	private UserIdRequest requestId = new UserIdRequest();
	/**
	 * The popup's content view, inflated once by initPopupWind and reused.
	 */
	private View view;
	private PopupWindow popupWind;

	private ViolationRecordAdapter adapter;
	private UserInfoINLogin userInfo = Constants.getUserInfo();
	/**
	 * Stays 0 until the first "gt" query has answered, by success or failure, and is 1 after that.
	 * While it is 0, the banner shows the no-new-records text even when the server reports new
	 * ones.
	 */
	private int refreshAnswered;
	private IllegalReceiver myIllegal;
	private ConfirmDialog delDialog;
	/**
	 * Replaced by getCarInfo with every car stored locally, ordered by CarSysID descending.
	 */
	private List<DBCarListModel> dataList = null;
	private String userId;
	/**
	 * The total row count from the most recent successful page.
	 */
	private int count;
	private Intent intent;
	private List<ViolationsHistoryItem> storedIllegals;
	/**
	 * Set once, by the first non-empty page. From then on firstPageTotal keeps that page's total count.
	 */
	private boolean firstPageSeen = false;
	private Animation loadAnimation;
	/**
	 * Running total of rows received across non-empty pages. It is only ever added to, so a
	 * refresh adds its page on top of earlier ones before being passed to saveIllegaData.
	 */
	private int size;
	private int firstPageTotal;
	/**
	 * The car on screen. It arrives through the "request" extra and is updated by query replies,
	 * the car-type picker result and the click paths that reload it from the database.
	 */
	private DBCarListModel dbCarListModel;

	/**
	 * 返回当前界面
	 * */
	@OnClick(R.id.nav_back_btn)
	public void onBack() {
		// Sends the local data-reload action before finishing, so other screens in the app process
		// can refresh their car data.
		LocalBroadcastManager.getInstance(this).sendBroadcast(
				new Intent("com.illegal.lebao.action.action_down_data_car"));
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		LocalBroadcastManager.getInstance(this).sendBroadcast(
				new Intent("com.illegal.lebao.action.action_down_data_car"));
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public int getContentViewResId() {
		return R.layout.activity_illegal_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TCAgent.onPageStart(IllegalActivity.this, "illegal_data");
		// Without this extra, setup below ends in finish() and no query is made.
		dbCarListModel = (DBCarListModel) getIntent().getSerializableExtra(
				"request");
		adapter = new ViolationRecordAdapter(this);
		illList.setAdapter(adapter);
		illList.setCanRefresh(true);
		// Opens the car-type picker as request 2. A result code of 4 is read in onActivityResult
		// as a picked series, type and logo.
		illegal_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, CarTypeActivity.class);
				intent.putExtra("request", dbCarListModel);
				intent.setFlags(2);
				mContext.startActivityForResult(intent, 2);
			}
		});
		// The delete confirmation dialog calls back doConfirm or doCancel on this activity.
		delDialog = new ConfirmDialog(this, getResources().getString(
				R.string.delete_car_tip_text), getResources().getString(
				R.string.cancel), getResources().getString(R.string.confirm),
				"", 0, "");
		delDialog.setClicklistener(this);
		// The popup is built before the car check, so it exists even on the path that finishes at
		// once.
		initPopupWind();
		if (dbCarListModel == null) {
			finish();
		} else {
			changeCarType(dbCarListModel);
			initViewDate();
			// Audit flag 2 gets the blue style and the identified icon. Flags 1 and 3 and any
			// other value get the other icon and colour, and differ only in the status text.
			if (dbCarListModel.getAuditFlag() == 2) {
				imag_car.setImageResource(R.drawable.indentification);
				illegal_flagcar.setTextColor(mContext.getResources().getColor(
						R.color.blue));
				regis_text.setTextColor(mContext.getResources().getColor(
						R.color.blue));
				illegal_flagcar.setText("已认证");
			} else {
				if (dbCarListModel.getAuditFlag() == 1) {
					imag_car.setImageResource(R.drawable.un_indentification);
					regis_text.setTextColor(mContext.getResources().getColor(
							R.color.bg_car_color));
					illegal_flagcar.setTextColor(mContext.getResources()
							.getColor(R.color.bg_car_color));
					illegal_flagcar.setText("认证中");
				} else if (dbCarListModel.getAuditFlag() == 3) {
					imag_car.setImageResource(R.drawable.un_indentification);
					illegal_flagcar.setTextColor(mContext.getResources()
							.getColor(R.color.bg_car_color));
					regis_text.setTextColor(mContext.getResources().getColor(
							R.color.bg_car_color));
					illegal_flagcar.setText("认证失败");
				} else {
					imag_car.setImageResource(R.drawable.un_indentification);
					illegal_flagcar.setTextColor(mContext.getResources()
							.getColor(R.color.bg_car_color));
					regis_text.setTextColor(mContext.getResources().getColor(
							R.color.bg_car_color));
					illegal_flagcar.setText("未认证");
				}
			}
			illegal_flagcar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					changeAct();
				}
			});
			notIllegaLinear.setVisibility(View.GONE);
			illList.setPullRefreshListener(this);
			moreBtn.setOnClickListener(this);
			up_instest.setOnClickListener(this);
			// The "lt" value set here does not last: the refresh branch of initIllegalDate sets
			// "gt" before the request is sent.
			model.setFlag("lt");
			// The first load uses the refresh tag. With the adapter still empty, wzId is sent as
			// 0.
			initIllegalDate(LOAD_REF_TAG);
			navTitilText.setText(dbCarListModel.getCar_number());
			navCityText.setText("查询城市:" + dbCarListModel.getQuerycity());
			initReciver(this);
		}
	}

	/**
	 * 刷新列表
	 * */
	@Override
	public void onRefresh() {
		// Hides the empty-state panel first. The query callbacks show it again if no rows come
		// back.
		notIllegaLinear.setVisibility(View.GONE);
		initIllegalDate(LOAD_REF_TAG);
	}

	/**
	 * 加载更多数据
	 * */
	@Override
	public void onLoadMore() {
		initIllegalDate(LOAD_MORE_TAG);
	}

	/**
	 * 点击事件
	 * */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the car edit screen with flag 1 and the current car. This activity stays open,
		// unlike the popup's edit action, which finishes it.
		case R.id.more_btn:// 添加爱车信息
			Intent intent = new Intent();
			intent.setClass(mContext, AddCarActivity.class);
			intent.setFlags(5);
			intent.putExtra("flag", 1);
			intent.putExtra("request", dbCarListModel);
			startActivity(intent);
			break;
		case R.id.up_instest:
			changeAct();
			break;
		}
	}

	/**
	 * When a user is logged in, the car row is reloaded by plate number so the upload screen
	 * receives the stored fields; if no row matches, the in-memory car is used. That screen is
	 * request 2. Otherwise the login screen opens as request 3, whose result can call this method
	 * again.
	 */
	private void changeAct() {
		if (Constants.hashLogin()) {
			List<DBCarListModel> dataList = CookieDBManager.getInstance()
					.getCarInfo(
							"select * from  Car_list  where car_number=?",
							new String[] { dbCarListModel.getCar_number() + "" });
			if (dataList.size() > 0) {
				dbCarListModel = dataList.get(0);
			}
			intent = new Intent(IllegalActivity.this, UploadDriver.class);
			intent.putExtra("recomment", dbCarListModel);
			startActivityForResult(intent, 2);
		} else {
			intent = new Intent(this, LoginMainActivity.class);
			startActivityForResult(intent, 3);
			overridePendingTransition(R.anim.activity_up_in,
					R.anim.activity_up_out);
		}
	}

	/**
	 * 查询所有的车辆信息
	 * */
	private void getCarInfo(UserIdRequest request) {

		// Fetches the user's cars, saves each into the local table, and then reloads dataList from
		// that table. The loading view is shown before the request and hidden in onFinish.
		APIClient.UserDownQuery(request, new AsyncHttpResponseHandler() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				showLoadingView();
			}

			@Override
			public void onFinish() {
				hideLoadingView();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				ObtainCarInfoResponse carsResponse;
				try {
					carsResponse = new Gson().fromJson(content,
							ObtainCarInfoResponse.class);
					if (dataList != null) {
						dataList = new ArrayList<>();
					}
					if (carsResponse.isOK()) {
						List<CarInfoModel> carList = carsResponse.getData()
								.getCarList();
						if (carList != null) {
							// Walks the server list from last to first, so the last car is saved
							// first.
							for (int i = carList.size() - 1; i >= 0; i--) {
								CarInfoModel car = carList.get(i);
								DBCarListModel dbCarListModel = new DBCarListModel();
								dbCarListModel.setCarID(car.getId());
								dbCarListModel.setUserid(car.getUserId());
								dbCarListModel.setCar_number(car.getCarNo());
								dbCarListModel
										.setEngine_number(car.getEngineNo());
								dbCarListModel.setVin_number(car.getVinNo());
								dbCarListModel.setCartype(car.getCarType());
								dbCarListModel.setBreakrule_city(car
										.getIllegalArea());
								dbCarListModel.setInsuranceID(car
										.getInsurCompId());
								dbCarListModel.setRegistdate(car
										.getRegisterDate());
								dbCarListModel.setBuyDate(car
										.getInsuranceDate());
								dbCarListModel.setCarSeriesId(car
										.getCarSeriesId());
								dbCarListModel.setLogo(car.getBrandLogo());
								dbCarListModel.setBuyDate(car
										.getInsuranceDate());
								dbCarListModel.setCertifyImgUrl(car
										.getLicenseImage());
								dbCarListModel.setAuditFlag(car.getAuditFlag());
								// Integer.parseInt throws on null or non-numeric text. The catch
								// below then shows the data-error toast, skips the remaining cars
								// and does not reload dataList.
								dbCarListModel.setTotalScore(Integer
										.parseInt(car.getFenSum()));
								dbCarListModel.setTotalMoney(Integer
										.parseInt(car.getMoneySum()));
								dbCarListModel.setIllegalCount(Integer
										.parseInt(car.getWzCount()));
								dbCarListModel.setAuditRemarks(car
										.getAuditRemarks());
								CookieDBManager.getInstance().saveCarInfo(
										dbCarListModel);
							}
						}
						dataList = CookieDBManager.getInstance().getCarInfo(
								"select * from  Car_list  order by  CarSysID  desc",
								null);
					}
				} catch (Exception e) {
					showToast(R.string.date_error);
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// Shows a toast only when the device is offline and the failure carried content.
				// Other failures are silent.
				if (!NetworkUtil.isNetworkConnected(IllegalActivity.this)) {
					if (content != null) {
						showToast(R.string.network_error);
					}
				}
			}
		});
	}

	/**
	 * 查询违章记录
	 * */
	private void initIllegalDate(int tag) {
		// Each query rebuilds the request from the current car, so changes made to dbCarListModel
		// reach the next query.
		model.setCar_type("2");
		model.setEngineno(dbCarListModel.getEngine_number());
		model.setHphm(dbCarListModel.getCar_number());
		model.setClassno(dbCarListModel.getVin_number());
		model.setCity_id(dbCarListModel.getBreakrule_city());
		if (userInfo != null) {
			model.setUid(userInfo.getId());
		}
		// The flag and the id and date of a boundary row form the cursor. For example, with 10
		// rows listed, load-more sends "lt" with row 9's id and date, while refresh sends "gt"
		// with row 0's.
		switch (tag) {
		case DEF_LOAD_TAG:// 默认
			model.setFlag("gt");
			refreshAnswered = 0;
			// The local record table is queried with the plate number as its carID value.
			storedIllegals = CookieDBManager.getInstance().getIllegaByCarID(
					"select * from  illegal  where carID =?",
					new String[] { model.getHphm() + "" });
			if (storedIllegals.size() > 0) {
				model.setWzId(storedIllegals.get(0).getId());
				model.setOccur_date(storedIllegals.get(0).getOccurDate());
			} else {
				model.setWzId(0);
			}
			break;
		case LOAD_REF_TAG:// 下拉刷新
			model.setFlag("gt");
			if (adapter.getCount() == 0) {
				model.setWzId(0);
			} else {
				model.setWzId(adapter.getItem(0).getId());
				model.setOccur_date(adapter.getItem(0).getOccurDate());
			}
			break;
		case LOAD_MORE_TAG:// 上啦加载
			model.setFlag("lt");
			if (adapter.getCount() == 0) {
				model.setWzId(0);
			} else {
				model.setWzId(adapter.getItem(adapter.getCount() - 1).getId());
				model.setOccur_date(adapter.getItem(adapter.getCount() - 1)
						.getOccurDate());
			}
			break;
		}
		IllegalQuery(model);
	}

	/**
	 * 初始化弹窗
	 * */
	private void initPopupWind() {
		// 加载弹出框的布局
		if (view == null) {
			// Inflated only on the first call. Later calls reuse the same view and popup, but they
			// reattach every listener and restart the entry animation.
			view = LayoutInflater.from(this).inflate(
					R.layout.activity_up_info_layout, null);
			// The popup is created without focus. Together with the background drawable and
			// outside-touchable settings below, this lets a touch outside dismiss it.
			popupWind = new PopupWindow(view,
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT, false);
		}

		TextView updateCar = (TextView) view.findViewById(R.id.update_car);
		TextView deleteText = (TextView) view.findViewById(R.id.delete_text);
		TextView cancelText = (TextView) view.findViewById(R.id.cancel_text);

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWind.dismiss();
				view.clearAnimation();
				updateBackground(1.0f);
			}
		});

		updateCar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWind.dismiss();
				updateBackground(1.0f);
				view.clearAnimation();
				Intent intent = new Intent();
				intent.setClass(mContext, AddCarActivity.class);
				intent.setFlags(5);
				intent.putExtra("flag", 1);
				intent.putExtra("request", dbCarListModel);
				startActivity(intent);
				// This path finishes the activity after opening the edit screen, while the
				// more_btn path does not.
				finish();
			}
		});
		cancelText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWind.dismiss();
				view.clearAnimation();
				updateBackground(1.0f);
			}
		});

		deleteText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup closes before the confirm dialog appears. Nothing is deleted until
				// doConfirm runs.
				updateBackground(1.0f);
				popupWind.dismiss();
				view.clearAnimation();
				if (delDialog != null) {
					delDialog.show();
				}
			}
		});
		view.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.activity_translate_in));
		// 设置布局
		popupWind.setContentView(view);
		popupWind.setBackgroundDrawable(new BitmapDrawable());
		popupWind.setOutsideTouchable(true);
		popupWind.setFocusable(false);

	}

	/**
	 * 违章查询
	 * */
	private void IllegalQuery(final ViolationsRequest model) {
		// Sends the request and handles the reply. A success merges the totals into the car, saves
		// the car, appends or replaces list rows and may store them locally. A failure falls back
		// to the stored rows. Both paths refresh the totals and, for "gt" queries, play the
		// banner.
		APIClient.IllegalQuery(model, new AsyncHttpResponseHandler() {
			private List<ViolationsHistoryItem> itemData;
			private List<ViolationsHistoryItem> illegaByCarID;

			@Override
			public void onFinish() {
				// Ends both the refresh and the load-more indicators, whichever one started the
				// query.
				if (illList != null) {
					illList.onLoadMoreComplete();
					illList.onRefreshComplete(null);
				}
				// Only "gt" queries stamp the query-time label, using the device's local time.
				if (model.getFlag().equals("gt")) {
					if (queryTime != null) {
						queryTime.setText(new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss").format(new Date()));
					}
				}
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				// Replies that arrive while the activity is finishing are dropped, leaving only
				// onFinish to run.
				if (!isFinishing()) {
					try {
						response = new Gson().fromJson(content,
								ViolationsResponse.class);
						if (response.getData().getHistoryList().getCount() == 0) {
							notIllegaLinear.setVisibility(View.VISIBLE);
						}
						ViolationsItem item = response.getData();
						if (item != null) {
							// When the request carries a cid, the car takes that number as its id,
							// and a server update is sent with the request's fields. Its reply is
							// not handled.
							if (model != null && model.getCid() != null) {
								dbCarListModel.setCarID(Integer.parseInt(model
										.getCid()));
								CarInfoRequest carRequest = new CarInfoRequest();
								carRequest.setUserId(model.getUid());
								carRequest.setCid(model.getCid());
								carRequest.setCarId(model.getHphm());
								carRequest.setIllegalArea(model.getCity_id());
								carRequest.setEngineNo(model.getEngineno());
								carRequest.setVinNo(model.getClassno());
								carRequest.setCarType(model.getCar_type());
								carRequest
										.setRegisterDate(model.getRegisterDate());
								updateCarInfo(carRequest);
							}
							// A zero total from the server leaves the stored total unchanged. For
							// example, a reply with wzCount 0 keeps an earlier count of 3.
							if (item.getWzCount() != 0) {
								dbCarListModel.setIllegalCount(item
										.getWzCount());
							}
							if (item.getMoneySum() != 0) {
								dbCarListModel.setTotalMoney(item
										.getMoneySum());
							}
							if (item.getFenSum() != 0) {
								dbCarListModel.setTotalScore(item.getFenSum());
							}
							if (model.getCity_id() != null) {
								dbCarListModel.setBreakrule_city(model
										.getCity_id());
							}
							if (model.getQueryCity() != null) {
								dbCarListModel.setQuerycity(model
										.getQueryCity());
							}
							if (model.getUid() != null) {
								dbCarListModel.setUserid(model.getUid());
							}
							if (model.getHphm() != null) {
								dbCarListModel.setCar_number(model.getHphm());
							}
							if (model.getEngineno() != null) {
								dbCarListModel.setEngine_number(model
										.getEngineno());
							}
							if (model.getClassno() != null) {
								dbCarListModel.setVin_number(model.getClassno());
							}
							if (model.getCarSeriesId() != null) {
								dbCarListModel.setCarSeriesId(model
										.getCarSeriesId());
							}
							if (model.getRegisterDate() != null) {
								dbCarListModel.setRegistdate(model
										.getRegisterDate());
							}
						}
						// 这个信息要保存
						CookieDBManager.getInstance().saveCarInfo(
								dbCarListModel);
						ViolationsHistoryList list = response.getData()
								.getHistoryList();
						// Load-more is turned off on the last page and turned back on otherwise,
						// so a refresh can re-enable it.
						if (list.isLastPage()) {
							illList.setCanLoadMore(false);
						} else {
							illList.setCanLoadMore(true);
						}
						List<ViolationsHistoryItem> itemData = list.getList();
						count = list.getCount();
						// A "gt" reply replaces the whole list, while an "lt" reply is appended
						// after the rows already shown.
						if (model.getFlag().equals("gt")) {
							adapter.clearData();
						}
						adapter.addAllData(itemData);
						adapter.notifyDataSetChanged();
						// 条数
						if (itemData != null && itemData.size() > 0) {
							if (notIllegaLinear != null) {
								notIllegaLinear.setVisibility(View.GONE);
							}
							// Example: count 12 and a first page of 10 gives size 10 and firstPageTotal 12.
							// With 0 rows stored locally, the page is saved with (12, 10). A next
							// page of 2 makes size 12 and is saved only while fewer than 12 rows
							// are stored.
							size += itemData.size();
							if (!firstPageSeen) {
								firstPageSeen = true;
								firstPageTotal = count;
							}
							illegaByCarID = CookieDBManager
									.getInstance()
									.getIllegaByCarID(
											"select * from  illegal  where carID =?",
											new String[] { model.getHphm()
													+ "" });
							// The stored row count is read fresh for each page, by plate number,
							// before deciding whether to save.
							if (illegaByCarID.size() < firstPageTotal) {
								// 保存到违章表
								CookieDBManager.getInstance().saveIllegaData(
										itemData, count, size);
							}
						} else {
							if (notIllegaLinear != null) {
								notIllegaLinear.setVisibility(View.VISIBLE);
							}
						}
						// Redraws the three totals after the merges above have changed
						// dbCarListModel.
						initViewDate();
						if (model.getFlag().equals("gt")) {
							// hasNew is turned into text and compared with "0". For example, the
							// first refresh with hasNew 1 still shows the no-new message because
							// refreshAnswered is 0, and later ones show the new-records message.
							if ("0".equals(new StringBuilder().append(
									response.getData().getHasNew()).toString())) {
								doAnimal("恭喜您没有新的违章");
							} else {
								if (refreshAnswered == 0) {
									doAnimal("恭喜您没有新的违章");
								} else {
									doAnimal("您有最新的违章记录 ");
								}
							}
							refreshAnswered = 1;
						}
					} catch (Exception e) {
					}
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// On failure the adapter is refilled from the rows stored for this plate,
				// replacing what it held, even when the failed query was a load-more.
				itemData = CookieDBManager.getInstance().getIllegaByCarID(
						"select * from  illegal  where carID =?",
						new String[] { model.getHphm() + "" });
				adapter.clearData();
				adapter.addAllData(itemData);
				adapter.notifyDataSetChanged();
				if (itemData != null && itemData.size() > 0) {
					if (notIllegaLinear != null) {
						notIllegaLinear.setVisibility(View.GONE);
					}
				} else {
					if (notIllegaLinear != null) {
						notIllegaLinear.setVisibility(View.VISIBLE);
					}
				}
				initViewDate();
				// The banner choice follows the success path, but it judges hasNew from the last
				// successful reply rather than from this failed one.
				if (model.getFlag().equals("gt")) {
					// no response has been received yet when the first query fails
					if (response == null
							|| "0".equals(new StringBuilder().append(
									response.getData().getHasNew()).toString())) {
						doAnimal("恭喜您没有新的违章");
					} else {
						if (refreshAnswered == 0) {
							doAnimal("恭喜您没有新的违章");
						} else {
							doAnimal("您有最新的违章记录 ");
						}
					}
					refreshAnswered = 1;
				}
			}
		});
	}

	/**
	 * Cancels and drops any banner animation still running, so a new message restarts it. The
	 * listener shows the bar with the text when the animation starts and hides it when it ends.
	 */
	private void doAnimal(final String text) {
		if (loadAnimation != null) {
			loadAnimation.cancel();
			loadAnimation = null;
		}
		illegals_new_size.clearAnimation();
		loadAnimation = AnimationUtils.loadAnimation(this,
				R.anim.top_loading_out_ani);
		illegals_new_size.startAnimation(loadAnimation);
		loadAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				illegals_new_size.setVisibility(View.VISIBLE);
				illegal_new_text.setText(text);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				illegals_new_size.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * The totals are converted to text before setText, because TextView.setText with an int
	 * argument reads it as a string resource id.
	 */
	private void initViewDate() {
		if (itemCount != null) {
			itemCount.setText(new StringBuilder().append(
					dbCarListModel.getIllegalCount()).toString());
		}
		if (scoreCount != null) {
			scoreCount.setText(new StringBuilder().append(
					dbCarListModel.getTotalScore()).toString());
		}
		if (moneyCount != null) {
			moneyCount.setText(new StringBuilder().append(
					dbCarListModel.getTotalMoney()).toString());
		}
	}

	/**
	 * 更新车辆信息
	 * */
	private void updateCarInfo(CarInfoRequest carRequest) {
		// The empty handler only lets the request run. Its result does not affect this screen.
		APIClient.saveOrUpdateCar(carRequest, new AsyncHttpResponseHandler() {
		});
	}

	@Override
	protected void onDestroy() {
		// Every destroy sends the car-list refresh action, then unregisters the receiver that was
		// registered in initReciver.
		TCAgent.onPageEnd(IllegalActivity.this, "illegal_data");
		LocalBroadcastManager.getInstance(this).sendBroadcast(
				new Intent("com.illegal.lebao.action_car_add_ref_date"));
		LocalBroadcastManager.getInstance(this).unregisterReceiver(myIllegal);
		super.onDestroy();
	}

	/****
	 * 删除爱车信息
	 * 
	 */

	private void deleteMyCarForUserId(DeleteCarRequest deletCar) {
		// On a successful reply, the local row is removed and the screen closes. On an error
		// reply, the server's message is shown and the screen stays open.
		APIClient.deleteMyCarForUserId(deletCar,
				new AsyncHttpResponseHandler() {
					@Override
					public void onFinish() {
						hideLoadingView();
					}

					@Override
					protected void onPreExecute() {
						showLoadingView(R.string.delete_car_text);
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						BaseResponse rs = new Gson().fromJson(content,
								BaseResponse.class);
						if (rs.isOK()) {
							delNatviCar();
							finish();
						} else {
							showToast(rs.getErrorMessage());
						}
					}
				});
	}

	// 本地删除数据库car_list数据
	private void delNatviCar() {
		// Deletes local car rows whose plate number matches this car.
		CookieDBManager.getInstance().deleltTableInfoByWhere("Car_list",
				" car_number =? ", new String[] { dbCarListModel.getCar_number() });
	}

	@Override
	public void doConfirm() {
		delDialog.dismiss();
		// A logged-in user's car is deleted on the server first and locally only after success.
		// Without a user id, it is deleted locally at once.
		if (userInfo != null && userInfo.getId() != null) {
			deleteMyCarForUserId(new DeleteCarRequest(dbCarListModel.getCarID()));
		} else {
			delNatviCar();
			finish();
		}
	}

	@Override
	public void doCancel() {
		delDialog.dismiss();
	}

	// 添加 车系信息
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 2 covers the car-type picker and the upload screen. Result 4 copies the non-null
		// series, type and logo and returns without a server refresh. Result 2 marks the car as
		// under review with audit flag 1. Any result other than 4 then reloads the user's cars
		// when logged in.
		if (requestCode == 2) {
			if (resultCode == 4) {
				DBCarListModel mode = (DBCarListModel) data.getExtras().get(
						"car_type");
				if (mode.getCarSeriesId() != null) {
					dbCarListModel.setCarSeriesId(mode.getCarSeriesId());
				}
				if (mode.getCartype() != null) {
					dbCarListModel.setCartype(mode.getCartype());
				}
				if (mode.getLogo() != null) {
					dbCarListModel.setLogo(mode.getLogo());
				}
				changeCarType(mode);
				return;
			} else if (resultCode == 2) {
				imag_car.setImageResource(R.drawable.un_indentification);
				regis_text.setTextColor(mContext.getResources().getColor(
						R.color.bg_car_color));
				illegal_flagcar.setTextColor(mContext.getResources().getColor(
						R.color.bg_car_color));
				illegal_flagcar.setText("认证中");
				dbCarListModel.setAuditFlag(1);
			}
			if (Constants.hashLogin()) {
				userId = Constants.getUserInfo().getId();
				requestId.setUserId(userId);
				getCarInfo(requestId);
			}
		}
		// Request 3 is the login screen. Any result other than 1 runs changeAct again, which opens
		// the upload screen if login now holds, or login again if not.
		if (requestCode == 3) {
			if (resultCode != 1) {
				changeAct();
			}
			return;
		}
	}

	// 车型换图
	private void changeCarType(DBCarListModel mode) {
		// The logo path is appended to a fixed base address. The car_nomal drawable is the
		// placeholder passed to the loader, and it is set directly when no logo is known.
		if (mode.getLogo() != null) {
			Util.showImagForInternet("http://api.carapp.example" + mode.getLogo(),
					car_imag, R.drawable.car_nomal);
		} else {
			car_imag.setImageResource(R.drawable.car_nomal);
		}
		if (mode == null || mode.getCarSeriesId() == null) {
			car_type.setText("车型未设置");
		} else {
			// The series id is matched against BrandID, and the first row by SysID gives the
			// displayed name. With no matching row, the label is left unchanged.
			List<DBCarTypeListModel> carTypeMode = CookieDBManager
					.getInstance()
					.queryCarTypeInfo(
							"select * from CarBrand where BrandID=? order by SysID  asc",
							new String[] { mode.getCarSeriesId() });
			if (carTypeMode.size() > 0) {
				car_type.setText(carTypeMode.get(0).getBrandName());
			}
		}
	}

	/**
	 * The receiver listens only for its one action, on the local broadcast manager, so only
	 * senders in this app process reach it.
	 */
	private void initReciver(Context mContext) {
		myIllegal = new IllegalReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.legen.lebao.action.illegal.com");
		LocalBroadcastManager.getInstance(mContext).registerReceiver(
				myIllegal, filter);
	}

	/**
	 * Any broadcast this receiver gets closes the screen.
	 */
	public class IllegalReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	}
}
