/*
 * Feeds the home screen list. Position 0 is a header of four service buttons built from a HomeData
 * item, and each later position shows one saved car from a DBCarListModel: plate, brand, violation
 * count, points, fine and verification state. getView picks the row type, reuses or inflates the
 * layout with its holder, then calls initButton or initCarListView, which set the texts and click
 * handlers. Tapping a car's refresh area either queries violations through APIClient or broadcasts
 * a download request. The row's spinner state sits in the shared Constants.spinnerStates list at
 * index position - 1. Call destroyReciver when the adapter is done, because the constructor
 * registers a receiver.
 */
package com.dalribex.illegal.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.activity.AddCarActivity;
import com.dalribex.illegal.activity.CarTypeActivity;
import com.dalribex.illegal.activity.WebViewActivity;
import com.dalribex.illegal.activity.insurance.ParityInsurCompanyActivity;
import com.dalribex.illegal.base.BaseAdapter;
import com.dalribex.illegal.base.widget.SlideView;
import com.dalribex.illegal.base.widget.SlideView.OnSlideListener;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.request.DBCarListModel;
import com.dalribex.illegal.http.request.ViolationsRequest;
import com.dalribex.illegal.http.response.DBCarTypeListModel;
import com.dalribex.illegal.http.response.HomeData;
import com.dalribex.illegal.http.response.InsurancesResponse;
import com.dalribex.illegal.http.response.MainButtonItem;
import com.dalribex.illegal.http.response.ViolationsHistoryItem;
import com.dalribex.illegal.http.response.ViolationsItem;
import com.dalribex.illegal.http.response.ViolationsResponse;
import com.dalribex.illegal.login.LoginMainActivity;
import com.dalribex.illegal.login.UploadDriver;
import com.dalribex.illegal.login.WdentificationActivity;
import com.dalribex.illegal.utils.BasePerferencesManager;
import com.dalribex.illegal.utils.CookieDBManager;
import com.dalribex.illegal.utils.NetworkUtil;
import com.dalribex.illegal.utils.Util;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.Serializable;
import java.util.List;

/**
 * Items are Serializable so one list can hold the HomeData header followed by DBCarListModel cars.
 * The adapter is also the click listener for its own header buttons and the slide listener for
 * slide views.
 */
@SuppressLint("InflateParams")
public class HomePullZoomListViewAdapter extends BaseAdapter<Serializable>
		implements OnClickListener, OnSlideListener {

	/**
	 * TYPE_A is the header row and TYPE_B is a car row; getViewTypeCount returns 2 to match these
	 * two types.
	 */
	private final int TYPE_A = 0;
	private final int TYPE_B = 1;
	/**
	 * Passed as the Intent flags value when a car row opens CarTypeActivity or AddCarActivity.
	 */
	private final int HOME_FLAGS = 2;
	/**
	 * Last parsed violations reply; each successful query overwrites it.
	 */
	private ViolationsResponse response;
	private HomeReReciver homeReReciver;
	private BasePerferencesManager basePerferencesManager;
	private Animation animation;
	private Context context;
	/**
	 * Holder of the most recently inflated or bound car row. The runnable and the receiver reset
	 * the spinner on this one row only, not on every visible row.
	 */
	IllegalViewHelper illegalView = null;
	/**
	 * Scratch copy of getData().size(), read again before each use.
	 */
	private int size;
	private int number;
	public int num = 0;
	private SlideView slideView;
	/**
	 * The slide view that last reported status 2; onSlide shrinks it when a different view reports
	 * a slide.
	 */
	private SlideView mLastSlideViewWithStatusOn;
	private Handler handler = new Handler();
	/**
	 * Stops the spinner on the last bound car row and shows the success toast. It does nothing
	 * until a car row has been bound.
	 */
	private Runnable runable = new Runnable() {

		@Override
		public void run() {
			if (illegalView != null && illegalView.relsh != null) {
				illegalView.relsh.clearAnimation();
				illegalView.relsh.setImageResource(R.drawable.flashs);
				Toast.makeText(mContext, "刷新成功", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * The car_return receiver is registered as soon as the adapter is built and stays registered
	 * until destroyReciver is called.
	 */
	public HomePullZoomListViewAdapter(Context context) {
		super(context);
		this.context = context;
		// Registration happens before any row exists, so car_return can arrive while the list is
		// still empty.
		initReciver();
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// For example, a HomeData item followed by three cars gives the types 0, 1, 1, 1.
		return position == 0 ? TYPE_A : TYPE_B;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// key starts from the position, but for a recycled view the tag check below can replace
		// it, so the bind step uses the holder that is attached to the view.
		int key = getItemViewType(position);
		if (convertView == null) {
			switch (key) {
			case TYPE_A:
				// Inflating with a null parent ignores the layout root's parameters; the
				// InflateParams suppression on the class covers this call.
				convertView = mInflater.inflate(
						R.layout.fragment_home_button_layout, null);
				TopViewHelper topViewHelper = new TopViewHelper(convertView);
				convertView.setTag(topViewHelper);
				break;

			case TYPE_B:
				convertView = mInflater.inflate(
						R.layout.fragment_home_carlist_layout, null);
				// The holder goes into the field, not a local, so the runnable and the receiver
				// can reach the newest car row.
				illegalView = new IllegalViewHelper(convertView);
				convertView.setTag(illegalView);

				break;
			default:
				break;
			}

		} else {
			// a recycled view keeps the type of the helper it carries
			if (convertView.getTag() instanceof TopViewHelper) {
				key = TYPE_A;
			} else if ((convertView.getTag() instanceof IllegalViewHelper)) {
				key = TYPE_B;
			}
		}
		switch (key) {
		case TYPE_A:
			TopViewHelper top = (TopViewHelper) convertView.getTag();
			// The item at a header position must be a HomeData, or the cast throws
			// ClassCastException.
			HomeData hom = (HomeData) getItem(position);
			initButton(hom, top);
			break;
		case TYPE_B:
			illegalView = (IllegalViewHelper) convertView.getTag();
			// Car positions must hold DBCarListModel items.
			DBCarListModel carMode = (DBCarListModel) getItem(position);
			initCarListView(carMode, illegalView, position);
			break;
		default:
			break;
		}

		return convertView;
	}

	private void initButton(HomeData hom, TopViewHelper topViewHelper) {
		List<MainButtonItem> mianButton = hom.getUserInfo();
		// Listeners are attached on every bind, even with no data or no network, and onClick reads
		// item 0 again when tapped.
		topViewHelper.insurLinear.setOnClickListener(this);
		topViewHelper.heroLinear.setOnClickListener(this);
		topViewHelper.killerLinear.setOnClickListener(this);
		topViewHelper.tenanceLinear.setOnClickListener(this);
		// With network and a non-empty list, entries 0 to 3 are all read, so the list must have
		// four entries here.
		if (mianButton != null && mianButton.size() > 0
				&& NetworkUtil.isNetworkConnected(context)) {
			// Builds the normal-state icon URL by cutting the poster link at ".png" and appending
			// "_normal.png". For example, "x/btn.png" splits to ["x/btn"] and gives
			// "x/btn_normal.png". split treats ".png" as a regular expression, so the dot matches
			// any character.
			String[] split = mianButton.get(0).getPosterLink().split(".png");
			String main = split[0] + "_normal" + ".png";
			String[] split2 = mianButton.get(1).getPosterLink().split(".png");
			String main2 = split2[0] + "_normal" + ".png";
			String[] split3 = mianButton.get(2).getPosterLink().split(".png");
			String main3 = split3[0] + "_normal" + ".png";
			String[] split4 = mianButton.get(3).getPosterLink().split(".png");
			String main4 = split4[0] + "_normal" + ".png";
			topViewHelper.insurtext.setText(mianButton.get(0).getTitle());
			Util.showImagForInternet(main, topViewHelper.insurImage,
					R.drawable.insur_image);
			topViewHelper.heroText.setText(mianButton.get(1).getTitle());
			Util.showImagForInternet(main2, topViewHelper.heroImage,
					R.drawable.hero_image);
			topViewHelper.killerText.setText(mianButton.get(2).getTitle());
			Util.showImagForInternet(main3, topViewHelper.killerImage,
					R.drawable.ssb_normal);
			topViewHelper.tenanceText.setText(mianButton.get(3).getTitle());
			Util.showImagForInternet(main4, topViewHelper.tenanceIamge,
					R.drawable.tenance_image);
		}

	}

	/***
	 * 初始化汽车列表数据
	 * 
	 * @param mode
	 * @param illegalView
	 * @param position
	 */

	private void initCarListView(final DBCarListModel mode,
			final IllegalViewHelper illegalView, final int position) {
		// A null item or a null holder leaves the row as it was.
		if (mode == null || illegalView == null) {
			return;
		}
		basePerferencesManager = new BasePerferencesManager(mContext);
		// The series id is looked up in the local CarBrand table. When no row matches, car_size is
		// not set, so a recycled row keeps its earlier text.
		if (mode != null && mode.getCarSeriesId() != null) {
			List<DBCarTypeListModel> carTypeMode = CookieDBManager
					.getInstance()
					.queryCarTypeInfo(
							"select * from CarBrand where BrandID=? order by SysID  asc",
							new String[] { mode.getCarSeriesId() });
			if (carTypeMode.size() > 0) {
				illegalView.car_size.setText(carTypeMode.get(0).getBrandName());
				System.out.println(carTypeMode.get(0).getBrandName());
			}
		} else {
			// A car with no series id shows the "not set" label.
			illegalView.car_size.setText("车型未设置");
		}

		illegalView.carNum.setText(mode.getCar_number());
		// A value of zero shows the def_num string instead of the number. For example, 3
		// violations shows "3" and 0 shows def_num; points and fine below follow the same rule.
		illegalView.unNum
				.setText(mode.getIllegalCount() == 0 ? mContext.getResources()
						.getString(R.string.def_num) : mode.getIllegalCount()
						+ "");
		illegalView.scoreText
				.setText(mode.getTotalScore() == 0 ? mContext.getResources()
						.getString(R.string.def_num)
						: mode.getTotalScore() + "");
		illegalView.moneyText
				.setText(mode.getTotalMoney() == 0 ? mContext.getResources()
						.getString(R.string.def_num)
						: mode.getTotalMoney() + "");

		illegalView.relview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// When hashLogin is false, the car is queried directly from here; otherwise the
				// refresh is handed off by broadcast.
				if (!Constants.hashLogin()) {
					animation = AnimationUtils.loadAnimation(context,
							R.anim.loadingview_ani);
					illegalView.relsh.startAnimation(animation);
					illegalView.relsh.setImageResource(R.drawable.flashed);
					// A query needs a violation city and a non-empty query city. Without them the
					// user gets a toast and AddCarActivity.
					if (mode.getBreakrule_city() != null
							&& mode.getQuerycity() != null
							&& !mode.getQuerycity().equals("")) {
						// Request fields: cid is the car id, hphm the plate number, classno the
						// VIN and engineno the engine number.
						ViolationsRequest request = new ViolationsRequest();
						request.setCid(mode.getCarID() + "");
						request.setHphm(mode.getCar_number());
						request.setCar_type(mode.getCartype());
						request.setClassno(mode.getVin_number());
						request.setEngineno(mode.getEngine_number());
						request.setCity_id(mode.getBreakrule_city());
						request.setQueryCity(mode.getQuerycity());
						request.setFlag("gt");
						IllegalQuery(request, position);
					} else {
						Toast.makeText(mContext, "请设置违章查询城市", Toast.LENGTH_SHORT).show();
						jumps(mode);
					}

				} else {
					// Each tap appends one 0 per item. car_return later clears and rebuilds the
					// list to one entry per item.
					size = getData().size();
					if (size != 0) {
						for (int i = 0; i < size; i++) {
							Constants.spinnerStates.add(0);
						}
						// Keeps index position - 1 inside the list. For example, position 2 needs
						// at least 2 entries and uses slot 1.
						if (Constants.spinnerStates.size() >= position) {
							number = Constants.spinnerStates.get(position - 1);
							// The value read just before is discarded: the slot is always set to
							// 1, which marks this row as spinning.
							number = 1;
							Constants.spinnerStates.set(position - 1, number);
							// Offline, the slot stays 1, but no spinner starts and no broadcast is
							// sent.
							if (!NetworkUtil.isNetworkConnected(mContext)) {
								Toast.makeText(mContext, R.string.network_error,
										Toast.LENGTH_SHORT).show();
								return;
							}
							if (Constants.spinnerStates.get(position - 1) == 1) {
								animation = AnimationUtils.loadAnimation(
										context, R.anim.loadingview_ani);
								illegalView.relsh.startAnimation(animation);
								illegalView.relsh
										.setImageResource(R.drawable.flashed);
								Intent intent = new Intent(
										"com.illegal.lebao.action.action_down_data_cars");
								// The row position is carried as the intent's flags value.
								intent.setFlags(position);
								LocalBroadcastManager.getInstance(context)
										.sendBroadcast(intent);
							}
						}
					}
				}

			}
		});

		// Opens UploadDriver when hashLogin is true, otherwise LoginMainActivity with flags 3.
		// Both get the car as the "recomment" extra.
		illegalView.resize.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				if (Constants.hashLogin()) {
					intent.setClass(mContext, UploadDriver.class);
					intent.setFlags(position);
					intent.putExtra("recomment", mode);
					mContext.startActivity(intent);
				} else {
					// The cast to Activity needs an Activity context. Any exception from the
					// launch or the transition is caught and ignored, so a failure shows nothing.
					try {
						intent.setClass(mContext, LoginMainActivity.class);
						intent.setFlags(3);
						System.out.println(mode.toString());
						intent.putExtra("recomment", mode);
						mContext.startActivity(intent);
						((Activity) mContext)
								.overridePendingTransition(
										R.anim.activity_up_in,
										R.anim.activity_up_out);
					} catch (Exception e) {
					}
				}

			}
		});
		illegalView.car_add_nums.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		// Opens CarTypeActivity with the car as the "request" extra.
		illegalView.car_types.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, CarTypeActivity.class);
				intent.putExtra("request", mode);
				intent.setFlags(HOME_FLAGS);
				mContext.startActivity(intent);
			}
		});
		// Audit flag 2 shows the verified icon with blue text. Flags 1 and 3 show the unverified
		// icon with "in progress" or "failed" text, and any other value, 0 included, shows "not
		// verified".
		if (mode.getAuditFlag() == 2) {
			illegalView.imag_car.setImageResource(R.drawable.indentification);
			illegalView.retext.setTextColor(mContext.getResources().getColor(
					R.color.blue));
			illegalView.retext.setText("已认证");
		} else if (mode.getAuditFlag() == 1) {
			illegalView.imag_car
					.setImageResource(R.drawable.un_indentification);
			illegalView.retext.setTextColor(mContext.getResources().getColor(
					R.color.bg_car_color));
			illegalView.retext.setText("认证中");
		} else if (mode.getAuditFlag() == 3) {
			illegalView.imag_car
					.setImageResource(R.drawable.un_indentification);
			illegalView.retext.setTextColor(mContext.getResources().getColor(
					R.color.bg_car_color));
			illegalView.retext.setText("认证失败");
		} else {

			illegalView.imag_car
					.setImageResource(R.drawable.un_indentification);
			illegalView.retext.setTextColor(mContext.getResources().getColor(
					R.color.bg_car_color));
			illegalView.retext.setText("未认证");
		}
		// A non-null logo is a path appended to the fixed API host; a null logo shows the bundled
		// car_nomal drawable.
		if (mode.getLogo() != null) {
			Util.showImagForInternet("http://api.carapp.example" + mode.getLogo(),
					illegalView.home_imag, R.drawable.car_nomal);
		} else {
			illegalView.home_imag.setImageResource(R.drawable.car_nomal);
		}
		// On rebind each row's spinner is restored from Constants.spinnerStates at position - 1:
		// 0 means idle, and any other value means spinning. Rows beyond the list length show idle.
		// Empty data leaves the icon as it was.
		size = getData().size();
		if (size != 0) {
			if (Constants.spinnerStates.size() >= position && Constants.spinnerStates.size() != 0) {
				if (Constants.spinnerStates.get(position - 1) == 0) {
					illegalView.relsh.clearAnimation();
					illegalView.relsh.setImageResource(R.drawable.flashs);
				} else {
					animation = AnimationUtils.loadAnimation(context,
							R.anim.loadingview_ani);
					illegalView.relsh.startAnimation(animation);
					illegalView.relsh.setImageResource(R.drawable.flashed);
				}
				// After the state is restored, a connected network stops the spinner again, so a
				// spinning state stays visible only while offline.
				if (NetworkUtil.isNetworkConnected(mContext)) {
					illegalView.relsh.clearAnimation();
					illegalView.relsh.setImageResource(R.drawable.flashs);
				}
			} else {
				illegalView.relsh.clearAnimation();
				illegalView.relsh.setImageResource(R.drawable.flashs);
			}
		}

	}

	/****
	 * 查询汽车类型数据
	 * 
	 * @param sql
	 * @return
	 */
	private List<DBCarTypeListModel> getDate(String sql) {
		// Runs the given SQL with no selection arguments, so the statement must not contain ?
		// placeholders.
		return CookieDBManager.getInstance().queryCarTypeInfo(sql, null);
	}

	/***
	 * 查询汽车违章
	 * 
	 * @param request
	 */
	private void IllegalQuery(ViolationsRequest request, final int position) {

		// On success the handler parses the reply with Gson; onFinish sends car_return again,
		// whatever the outcome.
		APIClient.IllegalQuery(request, new AsyncHttpResponseHandler() {
			private List<ViolationsHistoryItem> illegaByCarID;
			private DBCarListModel dbCarListModel;
			private List<ViolationsHistoryItem> itemData;
			private List<DBCarListModel> locationCarInfo;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				// Content that is not valid JSON for ViolationsResponse makes Gson throw here.
				response = new Gson().fromJson(content,
						ViolationsResponse.class);
				ViolationsItem item = response.getData();
				LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("com.example.lebao.action.car_return"));
				if (item != null) {
					// Local cars load in CarSysID descending order and position - 1 picks from
					// that list. The adapter's rows must be in the same order, or another car gets
					// the counts.
					locationCarInfo = getLocationCarInfo();
					dbCarListModel = locationCarInfo.get(position - 1);
					dbCarListModel.setIllegalCount(item.getWzCount());
					dbCarListModel.setTotalScore(item.getFenSum());
					dbCarListModel.setTotalMoney(item.getMoneySum());
					Toast.makeText(mContext, "刷新成功", Toast.LENGTH_SHORT).show();
					// The updated car is saved to the local database, then action_car_add_ref_date
					// is broadcast.
					CookieDBManager.getInstance().saveCarInfo(dbCarListModel);
					LocalBroadcastManager.getInstance(mContext).sendBroadcast(
							new Intent("com.illegal.lebao.action_car_add_ref_date"));

				}
			}

			@Override
			public void onFinish() {
				LocalBroadcastManager.getInstance(mContext).sendBroadcast(
						new Intent("com.example.lebao.action.car_return"));
			}

		});
	}

	/***
	 * 查询车辆数据库汽车信息
	 * 
	 * @return
	 */
	private List<DBCarListModel> getLocationCarInfo() {
		return CookieDBManager.getInstance().getCarInfo(
				"select * from  Car_list  order by  CarSysID  desc", null);
	}

	/**
	 * Returns the brand name for the id, or the id itself when no row matches; a null id returns
	 * null.
	 */
	private String getCarBrand(String carBrandId) {
		if (carBrandId != null) {
			String sql = "select * from CarBrand where BrandID=? ";
			String[] args = { carBrandId };
			List<DBCarTypeListModel> queryCarBrandData = CookieDBManager
					.getInstance().queryCarBrandData(sql, args);
			if (queryCarBrandData != null && queryCarBrandData.size() > 0) {
				return queryCarBrandData.get(0).getBrandName();
			} else {
				return carBrandId;
			}
		}
		return carBrandId;

	}

	/***
	 * 获取保险公司名称
	 * 
	 * @param insurId
	 * @return
	 */
	private String getInsurCompany(String insurId) {
		// "0" means no company and returns null. The id must not be null, and an id with no
		// matching row is returned as it is.
		if (insurId.equals("0")) {
			return null;
		} else {
			String sql = "select * from  InsuranceCompany  where InsuranceID =?";
			String[] selectionArgs = { insurId };
			List<InsurancesResponse> queryInsuranInfo = CookieDBManager
					.getInstance().queryInsuranInfo(sql, selectionArgs);
			if (queryInsuranInfo != null && queryInsuranInfo.size() > 0) {
				return queryInsuranInfo.get(0).getName();
			} else {
				return insurId;
			}

		}

	}

	/**
	 * Called when the query city is missing. Opens AddCarActivity with the "flag" extra set to 2
	 * and the car as the "request" extra.
	 */
	private void jumps(DBCarListModel mode) {
		Intent intent = new Intent();
		intent.setClass(mContext, AddCarActivity.class);
		intent.putExtra("flag", 2);
		intent.setFlags(HOME_FLAGS);
		intent.putExtra("request", mode);
		mContext.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// Header buttons map to userInfo indexes 0 to 3. Jump type "0" does nothing. Type "1"
		// opens WebViewActivity with the item. Other types pick a screen by app code, and a null
		// app code does nothing. An unknown app code, or a userInfo that is null or has no item
		// for the button, opens WebViewActivity with no item. Jump types must not be null.
		HomeData hom = (HomeData) getItem(0);
		Intent intent = new Intent();
		// NEW_TASK lets startActivity run from a non-Activity context, and CLEAR_TOP brings an
		// existing instance of the target to the front.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// WebViewActivity is the default target. Each branch below returns, adds the item, or
		// changes the class.
		intent.setClass(mContext, WebViewActivity.class);
		switch (v.getId()) {
		case R.id.insur_linear:
			if (hom.getUserInfo() != null && hom.getUserInfo().size() > 0 && hom.getUserInfo().get(0) != null) {
				if (hom.getUserInfo().get(0).getJumpType().equals("0")) {
					return;
				} else if (hom.getUserInfo().get(0).getJumpType().equals("1")) {
					intent.putExtra("item", hom.getUserInfo().get(0));
				} else {
					if (hom.getUserInfo().get(0).getAppCode() != null) {
						System.out.println(hom.getUserInfo().get(0).getAppCode()
								+ "++++++++++");
						if (hom.getUserInfo().get(0).getAppCode()
								.equals("app_chexian")) {
							intent.setClass(mContext,
									ParityInsurCompanyActivity.class);
						} else if (hom.getUserInfo().get(0).getAppCode()
								.equals("page_cx_list")) {
							intent.setClass(mContext,
									WdentificationActivity.class);
						}
					} else {
						return;
					}
				}
			}

			break;
		case R.id.hero_linear:
			if (hom.getUserInfo() != null && hom.getUserInfo().size() > 1 && hom.getUserInfo().get(1) != null) {
				if (hom.getUserInfo().get(1).getJumpType().equals("0")) {
					return;
				} else if (hom.getUserInfo().get(1).getJumpType().equals("1")) {
					intent.putExtra("item", hom.getUserInfo().get(1));
				} else {
					if (hom.getUserInfo().get(1).getAppCode() != null) {
						if (hom.getUserInfo().get(1).getAppCode()
								.equals("app_chexian")) {
							intent.setClass(mContext,
									ParityInsurCompanyActivity.class);
						} else if (hom.getUserInfo().get(1).getAppCode()
								.equals("page_cx_list")) {
							intent.setClass(mContext,
									WdentificationActivity.class);
						}

					} else {
						return;
					}

				}

			}

			break;
		case R.id.killer_linear:
			if (hom.getUserInfo() != null && hom.getUserInfo().size() > 2 && hom.getUserInfo().get(2) != null) {
				if (hom.getUserInfo().get(2).getJumpType().equals("0")) {
					return;
				} else if (hom.getUserInfo().get(2).getJumpType().equals("1")) {
					intent.putExtra("item", hom.getUserInfo().get(2));
				} else {
					if (hom.getUserInfo().get(2).getAppCode() != null) {
						if (hom.getUserInfo().get(2).getAppCode()
								.equals("app_chexian")) {
							intent.setClass(mContext,
									ParityInsurCompanyActivity.class);
						} else if (hom.getUserInfo().get(2).getAppCode()
								.equals("page_cx_list")) {
							intent.setClass(mContext,
									WdentificationActivity.class);
						}

					} else {
						return;
					}
				}

			}
			break;
		case R.id.tenance_linear:
			if (hom.getUserInfo() != null && hom.getUserInfo().size() > 3 && hom.getUserInfo().get(3) != null) {
				if (hom.getUserInfo().get(3).getJumpType().equals("0")) {
					return;
				} else if (hom.getUserInfo().get(3).getJumpType().equals("1")) {
					intent.putExtra("item", hom.getUserInfo().get(3));
				} else {
					if (hom.getUserInfo().get(3).getAppCode() != null) {
						if (hom.getUserInfo().get(3).getAppCode()
								.equals("app_chexian")) {
							intent.setClass(mContext,
									ParityInsurCompanyActivity.class);
						} else if (hom.getUserInfo().get(3).getAppCode()
								.equals("page_cx_list")) {
							intent.setClass(mContext,
									WdentificationActivity.class);
						}

					} else {
						return;
					}
				}
			}

			break;

		default:
			break;
		}
		mContext.startActivity(intent);

	}

	@Override
	public void onSlide(View view, int status) {
		// Only one slide view stays open: when a different view reports any status, the earlier
		// open one is shrunk.
		if (mLastSlideViewWithStatusOn != null
				&& mLastSlideViewWithStatusOn != view) {
			mLastSlideViewWithStatusOn.shrink();
		}

		// status 2: the slide view has been opened
		if (status == 2) {
			// The reporting view must be a SlideView for this cast to work.
			mLastSlideViewWithStatusOn = (SlideView) view;

		}

	}

	/***
	 * 初始化广播
	 */
	private void initReciver() {
		// Only car_return is listened for. It arrives from IllegalQuery on both success and
		// finish, and from HomeFragment's car download.
		homeReReciver = new HomeReReciver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.example.lebao.action.car_return");
		LocalBroadcastManager.getInstance(mContext).registerReceiver(
				homeReReciver, filter);
	}

	/**
	 * Must be called when the adapter is no longer needed, since the local broadcast manager keeps
	 * the receiver and, through it, this adapter.
	 */
	public void destroyReciver() {
		if (homeReReciver != null)
			LocalBroadcastManager.getInstance(mContext).unregisterReceiver(
					homeReReciver);
	}

	/***
	 * 刷新广播数据
	 */
	class HomeReReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Resets the spinner of the last bound row. Then it rebuilds Constants.spinnerStates as
			// one 0 per item, so every row binds as idle. Empty data leaves the list untouched.
			if (intent.getAction().equals(
					"com.example.lebao.action.car_return")) {
				if (illegalView != null && illegalView.relsh != null) {
					illegalView.relsh.clearAnimation();
					illegalView.relsh.setImageResource(R.drawable.flashs);
				}
				size = getData().size();
				if (size != 0) {
					Constants.spinnerStates.clear();
					for (int i = 0; i < size; i++) {
						Constants.spinnerStates.add(0);
					}
				}

			}

		}
	}

	/**
	 * Holds the header's four buttons, each a clickable layout with an icon and a title. The
	 * constructor fills the fields through ButterKnife.inject.
	 */
	class TopViewHelper {
		@InjectView(R.id.insur_linear)
		LinearLayout insurLinear;
		@InjectView(R.id.insur_imag)
		ImageView insurImage;
		@InjectView(R.id.insur_text)
		TextView insurtext;
		@InjectView(R.id.hero_linear)
		LinearLayout heroLinear;
		@InjectView(R.id.hero_imag)
		ImageView heroImage;
		@InjectView(R.id.hero_text)
		TextView heroText;
		@InjectView(R.id.killer_linear)
		LinearLayout killerLinear;
		@InjectView(R.id.killer_imag)
		ImageView killerImage;
		@InjectView(R.id.killer_text)
		TextView killerText;
		@InjectView(R.id.tenance_linear)
		LinearLayout tenanceLinear;
		@InjectView(R.id.tenance_imag)
		ImageView tenanceIamge;
		@InjectView(R.id.tenance_text)
		TextView tenanceText;

		public TopViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Holder for one car row. relview is the tappable refresh area and relsh is the icon that
	 * spins while a refresh runs.
	 */
	public static class IllegalViewHelper {
		@InjectView(R.id.car_size)
		TextView car_size;
		@InjectView(R.id.relview)
		LinearLayout relview;
		@InjectView(R.id.score_text)
		TextView scoreText;
		@InjectView(R.id.un_num)
		TextView unNum;
		@InjectView(R.id.retext)
		TextView retext;
		@InjectView(R.id.money_text1)
		TextView moneyText;
		@InjectView(R.id.car_num)
		TextView carNum;
		@InjectView(R.id.car_types)
		LinearLayout car_types;
		@InjectView(R.id.car_add_nums)
		RelativeLayout car_add_nums;
		@InjectView(R.id.imag_car)
		ImageView imag_car;
		@InjectView(R.id.resize)
		LinearLayout resize;
		@InjectView(R.id.home_imag)
		ImageView home_imag;
		@InjectView(R.id.relsh)
		ImageView relsh;

		public IllegalViewHelper(View convertView) {
			ButterKnife.inject(this, convertView);
		}

	}
}
