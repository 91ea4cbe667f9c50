/*
 * Screen for entering a car or editing one: a plate made of a province abbreviation picked from a
 * popup grid plus six characters, one or more query cities, engine and VIN numbers, car type and
 * registration date. Form input builds up in the shared CarInfoRequest field. On save it is
 * validated, sent to the server when a user is logged in, then copied into dbcarList and written
 * to the local database, as an insert when no car was passed in and as an update otherwise. The
 * chosen cities live in the static Constants.bufferList. getdata and getCityCode read that list
 * and set per-city flags, which refViewData uses to show or hide the engine and VIN rows.
 * onDestroy empties the list.
 */
package com.dalribex.illegal.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dalribex.illegal.App;
import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.adapter.AbbreviationGridViewAdapter;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.base.BaseResponse;
import com.dalribex.illegal.base.widget.ConfirmDialog;
import com.dalribex.illegal.base.widget.DateTimeSelectorDialogBuilder;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.request.CarInfoRequest;
import com.dalribex.illegal.http.request.DBCarListModel;
import com.dalribex.illegal.http.request.DeleteCarRequest;
import com.dalribex.illegal.http.response.DBCarTypeListModel;
import com.dalribex.illegal.http.response.LocationItem;
import com.dalribex.illegal.http.response.ProvinceModel;
import com.dalribex.illegal.http.response.UserInfoINLogin;
import com.dalribex.illegal.utils.BasePerferencesManager;
import com.dalribex.illegal.utils.CookieDBManager;
import com.dalribex.illegal.utils.ListUtil;
import com.dalribex.illegal.utils.NetworkUtil;
import com.dalribex.illegal.utils.StringUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

/**
 * 添加车辆界面
 */
@SuppressLint("InflateParams")
public class AddCarActivity extends BaseActivity implements View.OnClickListener,
		ConfirmDialog.ClickListenerInterface, DateTimeSelectorDialogBuilder.OnSaveListener {
	/**
	 * Every view field below is filled by the view injector before onCreate uses it, and is null
	 * again after reset.
	 */
	@InjectView(R.id.nav_titil_text)
	TextView titleText;
	@InjectView(R.id.vin_relativ)
	RelativeLayout vinRelat;// 车架号布局
	@InjectView(R.id.engine_relat)
	RelativeLayout engineRelat;// 发动机号布局
	@InjectView(R.id.nav_back_btn)
	ImageView backBtn;// 返回
	@InjectView(R.id.engine_edit_relat)
	RelativeLayout engineBgRelat;// 背景颜色布局，加下边框
	@InjectView(R.id.insure_add)
	TextView saveBtn;// 保存
	@InjectView(R.id.text_delete)
	TextView text_delete;// 删除车（字符）
	@InjectView(R.id.right_explain)
	ImageView exlation;// 问号
	@InjectView(R.id.engine_edit)
	EditText engineEdit;// 发动机号
	@InjectView(R.id.abbr_text)
	TextView abbrText;// 车牌简称
	@InjectView(R.id.query_linear)
	LinearLayout queryLinear;// 底部查询布局
	@InjectView(R.id.mainLinear)
	LinearLayout mainLinear;// 页面主布局
	@InjectView(R.id.right_vin)
	ImageView vinImage;// 车架号的问号
	@InjectView(R.id.ill_city_text)
	TextView illCity;// 查询城市
	@InjectView(R.id.car_type_select)
	TextView carTypeSelect;// 车型选择
	@InjectView(R.id.add_cars_text)
	TextView add_cars_text;// 添加车可以拒绝保险文字
	@InjectView(R.id.register_text_select)
	TextView registerTextselect;// 注册日期
	@InjectView(R.id.input_num)
	EditText inputNum;// 车牌号输入框
	@InjectView(R.id.query_btn)
	LinearLayout queryBtn;
	@InjectView(R.id.vin_edit)
	EditText vinEdit;
	// 单独修改车牌和删除车辆的标记
	public final static int INTENT_FLAG_UPDATE = 2;
	/**
	 * These values are compared with getIntent().getFlags(). The code also checks flags 4, which
	 * makes the save buttons use ACTION_QUERY, and flags 5, which is treated like update and opens
	 * IllegalActivity after saving.
	 */
	public final static int INTENT_FLAG_ADD = 1;
	public static final int CITY_REQUEST_CODE = 1; // 城市请求码
	public static final int CAR_TYPE_REQUEST_CODE = 2; // 车型请求码
	/**
	 * Holds the form's state across city results, car type results, date picks and the save click,
	 * and it is the same object that saveCarInfo reads.
	 */
	private CarInfoRequest request = new CarInfoRequest();
	private UserInfoINLogin userInfo;

	/**
	 * The action chosen in onClick is passed through saveOrQueryBtnOnclick and saveOrUpdateCar
	 * down to saveCarInfo.
	 */
	private static final int ACTION_SAVE = 0;
	private static final int ACTION_QUERY = 1;
	/**
	 * dbCarListModel is the car passed in under the "request" extra and is null in add mode.
	 * dbcarList is the record that saveCarInfo builds and stores.
	 */
	private DBCarListModel dbCarListModel, dbcarList;// 修改车辆，添加车辆
	/**
	 * Slot i belongs to the city at position i of the list built from bufferList, so up to five
	 * cities fit.
	 */
	private boolean[] isShowEngineNo = new boolean[5];// 控制发动机号输入框是否显示
	private boolean[] isShowClassNo = new boolean[5];// 控制车架号输入框是否显示
	private DateTimeSelectorDialogBuilder dialogBuilder;// 日期选择弹窗
	private ConfirmDialog dialog;
	private BasePerferencesManager basePerfer;
	private PopupWindow wind;
	private GridView gridView;
	private AbbreviationGridViewAdapter adapter;
	private int flags;
	private View view;

	@OnClick(R.id.nav_back_btn)
	public void onBack() {
		finish();
	}

	@Override
	public int getContentViewResId() {
		return R.layout.activity_add_car_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with TCAgent.onPageEnd in onDestroy under the same page name.
		TCAgent.onPageStart(this, "addcar_data");
		// This preset abbreviation is overwritten by fillInitView when an existing car is being
		// edited.
		LocationItem location = Constants.getLocation();
		dbcarList = new DBCarListModel();
		if (location != null) {
			abbrText.setText(location.getProvinceShortName());
		}
		/**
		 * 获得从上一个界面传过来的标记，根据标记做不同的判断
		 */
		flags = getIntent().getFlags();
		// Without a car passed in (whatever the flags) this is add mode: delete is hidden, and
		// saveCarInfo then inserts a new row instead of updating one.
		if (getIntent().getSerializableExtra("request") == null) {
			text_delete.setVisibility(View.GONE);
		}
		// Only the title and the prompt text depend on the update flag. Add versus update is
		// decided later by whether dbCarListModel is null.
		if (flags == INTENT_FLAG_UPDATE) {
			add_cars_text.setText(R.string.add_insur);
			titleText.setText(R.string.keep_car);
		} else {
			titleText.setText(R.string.add_car_title);
		}
		dbCarListModel = (DBCarListModel) getIntent().getSerializableExtra(
				"request");
		basePerfer = new BasePerferencesManager(App.getAppContext());
		if (dbCarListModel != null) {
			// The ids are saved as strings. saveOrQueryBtnOnclick reads carId back as the cid for
			// flags 5 and INTENT_FLAG_UPDATE.
			basePerfer.saveString("sysId",
					dbCarListModel.getCarSysID() + "");
			basePerfer.saveString("carId", dbCarListModel.getCarID() + "");
		}

		if (dbCarListModel != null) {
			fillInitView(dbCarListModel);
		}
		// Confirm and cancel in this dialog come back through doConfirm and doCancel, because this
		// activity registers itself as the listener.
		dialog = new ConfirmDialog(this, getResources().getString(
				R.string.delete_car_tip_text), getResources().getString(
				R.string.cancel), getResources().getString(R.string.confirm),
				"", 0, "");
		dialog.setClicklistener(this);
		// The text watchers are added after fillInitView, so the stored values it writes are not
		// upper-cased again.
		initViewOnclick();
		initPopupwind();
	}

	private void initViewOnclick() {
		getIntent().getIntExtra("flag", 0);
		backBtn.setOnTouchListener(touch);
		abbrText.setOnTouchListener(touch);
		illCity.setOnTouchListener(touch);
		exlation.setOnTouchListener(touch);
		vinImage.setOnTouchListener(touch);
		carTypeSelect.setOnTouchListener(touch);
		registerTextselect.setOnTouchListener(touch);
		abbrText.setOnClickListener(this);
		illCity.setOnClickListener(this);
		exlation.setOnClickListener(this);
		vinImage.setOnClickListener(this);
		carTypeSelect.setOnClickListener(this);
		registerTextselect.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
		queryBtn.setOnClickListener(this);
		text_delete.setOnClickListener(this);
		// 车牌中的字母小写转换后变成大写
		inputNum.addTextChangedListener(new TextWatcher() {
			String str = "";

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() != str.length()) {
					str = s.toString();
					inputNum.setText(s.toString().toUpperCase());
					inputNum.setSelection(s.length());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// Same upper-casing and repeat guard as the plate watcher, applied to the engine number.
		engineEdit.addTextChangedListener(new TextWatcher() {
			String str = "";

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() != str.length()) {
					str = s.toString();
					engineEdit.setText(s.toString().toUpperCase());
					engineEdit.setSelection(s.length());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// Same upper-casing and repeat guard, applied to the VIN.
		vinEdit.addTextChangedListener(new TextWatcher() {
			String str = "";

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() != str.length()) {
					str = s.toString();
					vinEdit.setText(s.toString().toUpperCase());
					vinEdit.setSelection(s.length());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Expects car_number to be at least seven characters: the first is the abbreviation and the
	 * next six are the plate, so "京A12345" splits into "京" and "A12345". The flags are reset first
	 * because getdata only rewrites the slots of the cities it finds.
	 */
	private void fillInitView(DBCarListModel dbCarListModel) {
		initBoolean(isShowClassNo);
		initBoolean(isShowEngineNo);
		// 1车牌号
		abbrText.setText(dbCarListModel.getCar_number().subSequence(0, 1));
		inputNum.setText(dbCarListModel.getCar_number().substring(1, 7));
		// 2.显示查询城市
		illCity.setText(dbCarListModel.getQuerycity());
		// 3.请求数据
		if (dbCarListModel.getBreakrule_city() != null) {
			// Loads the stored cities by code and replaces bufferList with them, keyed by city
			// code. getdata then rebuilds the city names and the field flags from that list.
			List<ProvinceModel> pList = CookieDBManager.getInstance()
					.queryCityBySQL(
							"select *  from  citys  where   cityCode  in ("
									+ buildCityCodeList(dbCarListModel.getBreakrule_city()) + ")",
							null, 0, "");
			if (Constants.bufferList != null) {
				Constants.bufferList.clear();
				for (int i = 0; i < pList.size(); i++) {
					ProvinceModel pMode = pList.get(i);
					Constants.bufferList.put(pMode.getCityCode(), pMode);
				}
			}
			illCity.setText(getdata());
			// 控制发动机号和车架号是否显示
			refViewData(1);
		}
		// 4.填充其他数据
		if (dbCarListModel.getEngine_number() != null) {
			engineEdit.setText(dbCarListModel.getEngine_number());
		}
		if (dbCarListModel.getVin_number() != null) {
			vinEdit.setText(dbCarListModel.getVin_number());
		}
		if (dbCarListModel.getCarSeriesId() != null) {

			// Resolves the stored series id to the first CarBrand row by SysID and takes its name
			// for display and its BrandID for the request.
			List<DBCarTypeListModel> carTypeMode = CookieDBManager.getInstance()
					.queryCarTypeInfo(
							"select * from CarBrand where BrandID=?"
									+ " order by SysID  asc",
							new String[] { dbCarListModel.getCarSeriesId() });
			if (carTypeMode.size() > 0) {
				carTypeSelect.setText(carTypeMode.get(0).getBrandName());
				request.setCarSeriesId(carTypeMode.get(0).getBrandID() + "");
			}
		}
		if (dbCarListModel.getRegistdate() != null) {
			registerTextselect.setText(dbCarListModel.getRegistdate());
			request.setRegisterDate(dbCarListModel.getRegistdate());
		}
	}

	/**
	 * Turns the stored breakrule_city value, in the form getCityCode produces, into SQL literals.
	 * Each part is trimmed, one pair of surrounding single quotes is removed, and the value is
	 * re-quoted with sqlEscapeString, which doubles any inner quote. Example: "'110100', '120100'"
	 * becomes "'110100','120100'". An empty input still yields one empty literal, "''".
	 */
	private String buildCityCodeList(String codes) {
		StringBuilder sb = new StringBuilder();
		for (String code : codes.split(",")) {
			String value = code.trim();
			if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
				value = value.substring(1, value.length() - 1);
			}
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(DatabaseUtils.sqlEscapeString(value));
		}
		return sb.toString();
	}

	// 按钮布局中的点击事件
	@Override
	public void onClick(View v) {
		// One intent is created per click and configured only by the case that needs it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.abbr_text:
			// The window is built once in onCreate by initPopupwind.
			if (wind != null) {
				wind.showAtLocation(mainLinear, Gravity.BOTTOM, 0, 0);
			}
			break;
		case R.id.ill_city_text:// 跳转到城市界面 request.setquerycity 请求的城市
			intent.setClass(this, CityActivity.class);
			startActivityForResult(intent, CITY_REQUEST_CODE);
			break;
		case R.id.right_explain:// 发动机的帮助说明
		case R.id.right_vin:
			intent.setClass(this, ShowTipActivity.class);
			startActivity(intent);
			break;
		case R.id.car_type_select:// 车型的选择
			intent.setClass(this, CarTypeActivity.class);
			startActivityForResult(intent, CAR_TYPE_REQUEST_CODE);
			break;
		case R.id.register_text_select:// 注册日期
			// The date dialog is created on first use and reused. If showing it throws, the
			// builder is dropped so the next click creates a new one.
			try {
				if (dialogBuilder == null) {
					dialogBuilder = DateTimeSelectorDialogBuilder
							.getInstance_2(mContext);
					dialogBuilder.setOnSaveListener(this);
				}
				dialogBuilder.show();
			} catch (Exception e) {
				dialogBuilder.dismiss();
				dialogBuilder = null;
			}
			break;
		case R.id.insure_add:
		case R.id.query_btn:
			// This broadcast is sent before any validation, so it goes out even when the save is
			// then rejected.
			LocalBroadcastManager.getInstance(this).sendBroadcast(
					new Intent("com.legen.lebao.action.illegal.com"));
			if (flags == 4) {
				saveOrQueryBtnOnclick(this.ACTION_QUERY);
			} else {
				saveOrQueryBtnOnclick(this.ACTION_SAVE);
			}

			break;
		case R.id.text_delete:
			if (dialog != null) {
				dialog.show();
			}
			break;
		}
	}

	/**
	 * 将标记数组全部重置为 false
	 */
	private void initBoolean(boolean[] arrBoolean) {
		for (int i = 0; i < arrBoolean.length; i++) {
			arrBoolean[i] = false;
		}
	}

	/**
	 * Returns true when at least one slot is true.
	 */
	private boolean isShowMethod(boolean[] arrBoolean) {
		boolean isShow = false;
		for (int i = 0; i < arrBoolean.length; i++) {
			if (arrBoolean[i]) {
				isShow = arrBoolean[i];
				break;
			}
		}
		return isShow;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The chosen cities are read back from bufferList, not from data, and this runs for any
		// resultCode. The flags are cleared first so that slots of cities no longer chosen do not
		// stay set.
		if (requestCode == CITY_REQUEST_CODE) {
			// 1 选择城市重新赋值
			initBoolean(isShowClassNo);
			initBoolean(isShowEngineNo);
			illCity.setText(getdata());
			request.setIllegalArea(getCityCode());
			request.setQuerycity(getdata());
			// 2 控制发动机号和车架号是否显示
			refViewData(resultCode);
		}
		/**
		 * 通过车型选择界面回来，刚查找到的车型保存到对象里
		 */
		if (requestCode == CAR_TYPE_REQUEST_CODE && data != null) {
			DBCarTypeListModel mode = (DBCarTypeListModel) data
					.getSerializableExtra("car_type");
			carTypeSelect.setText(mode.getBrandName());
			request.setCarSeriesId(mode.getBrandID() + "");
			request.setCarType(mode.getBrandLogoUrl());
			dbcarList.setLogo(mode.getBrandLogoUrl());
		}

	}

	/**
	 * 控制按钮的显示
	 */
	private void refViewData(int resultCode) {
		if (isShowMethod(isShowClassNo)) {
			vinRelat.setVisibility(View.VISIBLE);
		} else if (resultCode != 11) {
			vinRelat.setVisibility(View.GONE);
		}
		if (isShowMethod(isShowEngineNo)) {
			engineRelat.setVisibility(View.VISIBLE);
			// 对发动机边框做处理
			if (vinRelat.getVisibility() == View.GONE) {
				// 清除边框
				engineBgRelat.setBackgroundResource(0);
			} else {
				engineBgRelat.setBackgroundResource(R.drawable.linearlayout_buttom_border);
			}
		} else if (resultCode != 11) {
			engineRelat.setVisibility(View.GONE);
		}
	}

	// 获取城市数据 拼接成字符串
	private String getdata() {
		List<ProvinceModel> data = ListUtil
				.iteratorMap(Constants.bufferList);
		StringBuilder cityName = new StringBuilder();
		if (data.size() == 0) {
			isShowEngineNo[0] = true;
			isShowClassNo[0] = true;
		} else {
			for (int i = 0; i < data.size(); i++) {
				cityName.append(data.get(i).getCityName());
				if (!data.get(i).getEngineno().equals("0")) {
					isShowEngineNo[i] = true;
				} else {
					isShowEngineNo[i] = false;
				}
				if (!data.get(i).getClassno().equals("0")) {
					isShowClassNo[i] = true;
				} else {
					isShowClassNo[i] = false;
				}
				if (i != data.size() - 1) {
					cityName.append(",");
				}
			}
		}
		return cityName.toString();
	}

	// 获取城市代码
	private String getCityCode() {
		List<ProvinceModel> data = ListUtil
				.iteratorMap(Constants.bufferList);
		StringBuilder cityName = new StringBuilder();
		for (int i = 0; i < data.size(); i++) {
			cityName.append("'");
			cityName.append(data.get(i).getCityCode());
			cityName.append("'");
			if (!data.get(i).getEngineno().equals("0")) {
				isShowEngineNo[i] = true;
			} else {
				isShowEngineNo[i] = false;
			}
			if (!data.get(i).getClassno().equals("0")) {
				isShowClassNo[i] = true;
			} else {
				isShowClassNo[i] = false;
			}
			if (i != data.size() - 1) {
				cityName.append(",");
			}
		}
		return cityName.toString();
	}

	/**
	 * Called once from onCreate. It fills the grid with the 31 province abbreviations, and a tap
	 * on one sets the abbreviation and closes the window. The window is created non-focusable and
	 * made focusable afterwards. A background drawable is set together with outside-touchable so
	 * touches outside can dismiss it, and a tap on the content around the grid closes it too.
	 */
	private void initPopupwind() {
		if (view == null) {
			view = LayoutInflater.from(this).inflate(
					R.layout.activity_abbreviation_layout, null);
			gridView = (GridView) view.findViewById(R.id.abb_gridview);
			adapter = new AbbreviationGridViewAdapter(this);
		}
		adapter.addAllData(ListUtil
				.strConvertList(
						"京,津,冀,晋,蒙,辽,吉,黑,沪,苏,浙,皖,闽,赣,鲁,豫,鄂,湘,粤,桂,"
								+ "琼,渝,川,贵,云,藏,陕,甘,青,宁,新",
						","));
		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		wind = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, false);
		Animation translateAnimation = AnimationUtils.loadAnimation(this,
				R.anim.activity_translate_in);
		view.startAnimation(translateAnimation);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String name = (String) adapter.getItem(position);
				abbrText.setText(name);
				wind.dismiss();
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				wind.dismiss();
			}
		});
		wind.setContentView(view);
		wind.setBackgroundDrawable(new BitmapDrawable());
		wind.setOutsideTouchable(true);
		wind.setFocusable(true);
	}

	@Override
	public void onSaveSelectedDate(String selectedDate) {
		if (selectedDate != null && !selectedDate.equals("")) {
			String registDate = selectedDate.replaceAll(" ", "")
					.replaceAll("年", "-").replaceAll("月", "-")
					.replaceAll("日", "");
			registerTextselect.setText(registDate);
			request.setRegisterDate(registDate);
			dialogBuilder.dismiss();
		}
	}

	/**
	 * 添加车
	 * 
	 * @param request
	 * @param action
	 */
	private void saveOrUpdateCar(final CarInfoRequest request, final int action) {
		APIClient.saveOrUpdateCar(request, new AsyncHttpResponseHandler() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				showLoadingView();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				hideLoadingView();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					BaseResponse response = new Gson().fromJson(content,
							BaseResponse.class);
					if (response.isOK()) {
						request.setCid(response.getCid() + "");
						saveCarInfo(action);
					} else {
						showToast(response.getErrorMessage());
					}
				} catch (Exception e) {
				}

			}

			@Override
			public void onFailure(Throwable error, String content) {
				hideLoadingView();
				if (!NetworkUtil.isNetworkConnected(AddCarActivity.this))// 没有网络时提示网络错误
				{
					if (content != null)
						showToast(R.string.network_error);
				}
			}
		});
	}

	/**
	 * 点击保存 修改查询 逻辑 思路： 1 判断信息是否完全，a 首先判断abbrText 和头输入框的信息， b 判断引擎号和车架号信息
	 * 2 判断是直接保存，还是需要发送网络请求
	 * 
	 * @param action
	 */
	private void saveOrQueryBtnOnclick(final int action) {
		String initNum = inputNum.getText().toString();
		if (initNum == null || initNum.equals("") || initNum.length() == 0) {
			showToast(R.string.input_car_num_tip);
			return;
		}
		if (initNum.length() != 6) {
			showToast(R.string.input_car_num_tip);
			return;
		}
		String carNum = new StringBuilder()
				.append(abbrText.getText().toString()).append(inputNum.getText().toString()).toString();
		request.setCarId(carNum);
		if (Constants.bufferList.size() == 0) {
			showToast(R.string.select_city_hint);
		} else {
			request.setIllegalArea(getCityCode());
			request.setQuerycity(getdata());
			// 判断发动机号和车架号
			if (engineRelat.getVisibility() == View.VISIBLE) {
				String engNum = engineEdit.getText().toString();
				if (!StringUtil.isNotEmpty(engNum) || engNum.length() <= 0) {
					showToast(R.string.input_eng_hint);
					return;
				}
				request.setEngineNo(engNum);
			}
			if (vinRelat.getVisibility() == View.VISIBLE) {
				String vinNum = vinEdit.getText().toString();
				if (!StringUtil.isNotEmpty(vinNum) || vinNum.length() != 17) {
					showToast(R.string.input_vin_hint);
					return;
				}
				request.setVinNo(vinNum);
			}
			/***
			 * 在保存请求对象吧手动输入发动机和车架号保存
			 */
			request.setEngineNo(engineEdit.getText().toString());
			request.setVinNo(vinEdit.getText().toString());
			if (this.dbCarListModel != null) {
				// 提交图片的路径
				if (dbCarListModel.getLogo() != null)
					request.setCarType(dbCarListModel.getLogo());
			}

			// A logged-in user goes through the server first, with the stored carId as cid for
			// flags 5 or update. A user who is not logged in is saved only locally.
			userInfo = Constants.getUserInfo();
			if (userInfo != null) {
				if (flags == 5) {
					request.setUserId(userInfo.getId());
					request.setCid(basePerfer.getString("carId", ""));
					saveOrUpdateCar(request, action);
				} else {
					request.setUserId(userInfo.getId());
					if (flags == INTENT_FLAG_UPDATE) {
						request.setCid(basePerfer.getString("carId", ""));
					}
					saveOrUpdateCar(request, action);
				}
			} else {
				saveCarInfo(action);
			}
		}
	}

	/**
	 * 保存车辆信息
	 * 
	 * @param action
	 */
	private void saveCarInfo(int action) {
		// carRequest is the same object as request. A cid, when present, must be a decimal
		// integer, because it is parsed into both CarID and CarSysID.
		CarInfoRequest carRequest = request;
		if (carRequest.getCid() != null)
			dbcarList.setCarID(Integer.parseInt(carRequest.getCid()));
		dbcarList.setQuerycity(carRequest.getQuerycity());
		// breakrule_city is stored as the quoted code list, and fillInitView later hands that list
		// to buildCityCodeList.
		dbcarList.setBreakrule_city(getCityCode());
		dbcarList.setCar_number(carRequest.getCarId());
		// A logo set from a car type result takes priority over the car type held in the request.
		if (dbcarList.getLogo() != null)
			dbcarList.setLogo(dbcarList.getLogo());
		else
			dbcarList.setLogo(carRequest.getCarType());
		dbcarList.setEngine_number(carRequest.getEngineNo());
		dbcarList.setVin_number(carRequest.getVinNo());
		dbcarList.setCarSeriesId(carRequest.getCarSeriesId());
		dbcarList.setRegistdate(carRequest.getRegisterDate());

		if (dbCarListModel != null) {
			dbcarList.setAuditFlag(dbCarListModel.getAuditFlag());
		}
		if (carRequest.getCid() != null)
			dbcarList.setCarSysID(Integer.parseInt(carRequest.getCid()));
		// Add mode inserts a new row; editing a car passed in updates the existing one.
		if (dbCarListModel == null) {
			CookieDBManager.getInstance().saveCarInfo(dbcarList);
			Intent intent = new Intent();
			intent.setClass(this, IllegalActivity.class);
			intent.putExtra("request", dbcarList);
			this.startActivity(intent);
			this.finish();
		} else {
			CookieDBManager.getInstance().updateUserCar(dbcarList);
			if (flags == 5) {
				System.out.println("2222222222");
				Intent intent = new Intent();
				intent.setClass(this, IllegalActivity.class);
				intent.putExtra("request", dbcarList);
				this.startActivity(intent);
				this.finish();
			} else {
				finish();
				LocalBroadcastManager.getInstance(this).sendBroadcast(
						new Intent("com.illegal.lebao.action_car_add_ref_date"));
			}
		}
	}

	/**
	 * bufferList is static, so clearing it here keeps this screen's cities from carrying over to
	 * the next screen that uses the list.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		TCAgent.onPageEnd(this, "addcar_data");
		if (dialogBuilder != null) {
			dialogBuilder.dismiss();
			dialogBuilder = null;
		}
		Constants.bufferList.clear();
	}

	/**
	 * Deletes every Car_list row with this car's number. It needs dbCarListModel, and the delete
	 * button is shown only when a car was passed in.
	 */
	private void delNatviCar() {
		CookieDBManager.getInstance().deleltTableInfoByWhere("Car_list",
				" car_number =? ", new String[] { dbCarListModel.getCar_number() });
	}

	// 删除车辆：已登录时删除服务器端的车辆，否则删除本地的车辆
	public void deleteCar() {
		if (Constants.getUserInfo() == null || Constants.getUserInfo().getId() == null) {
			// 删除本地的车辆
			delNatviCar();
			this.finish();
		} else {
			DeleteCarRequest deletCar = new DeleteCarRequest(
					dbCarListModel.getCarID());
			deleteMyCarForUserId(deletCar);
		}
	}

	/**
	 * The local row is deleted only after the server reports OK, followed by a refresh broadcast
	 * and closing the screen. A non-OK response shows its error message and keeps the screen open.
	 */
	private void deleteMyCarForUserId(DeleteCarRequest deletCar) {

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
							LocalBroadcastManager.getInstance(AddCarActivity.this).sendBroadcast(new Intent("com.illegal.lebao.action_car_add_ref_date"));
							AddCarActivity.this.finish();
						} else {
							showToast(rs.getErrorMessage());
						}
					}
				});
	}

	@Override
	public void doConfirm() {
		dialog.dismiss();
		LocalBroadcastManager.getInstance(this).sendBroadcast(
				new Intent("com.legen.lebao.action.illegal.com"));
		this.deleteCar();
		LocalBroadcastManager.getInstance(this).sendBroadcast(
				new Intent("com.illegal.lebao.action_car_add_ref_date"));
	}

	@Override
	public void doCancel() {
		dialog.dismiss();
	}
}
