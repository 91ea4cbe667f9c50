/*
 * Shows the insurance items offered for one company, lets the user tick items and pick insured
 * amounts, and submits the choice as an order. onCreate takes the request from the intent and
 * loads the item list; each successful load stores it in baoInsuranceRelationList, and rePlannin
 * sorts it into four typed lists and rebuilds every section view through initInsurDate. Taps go
 * through IsCheckNeedItemId and updateItemMothed to updateListMode, and amount picks come back
 * through onSaveSelectedDate to update; both edit the shared list and redraw the whole screen.
 * confirmBtn turns the list into a string with getInsurState and either saves the order or opens
 * phone binding first.
 */
package com.dalribex.illegal.activity.insurance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.base.widget.InsurSelectorDialogBuilder;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.request.SubmitInsurReuquest;
import com.dalribex.illegal.http.response.InsurCompanyOfTypeResponse;
import com.dalribex.illegal.http.response.InsuranceRelationModel;
import com.dalribex.illegal.http.response.InsuranceTypeModel;
import com.dalribex.illegal.http.response.UserInfoINLogin;
import com.dalribex.illegal.http.response.UserOrderResponse;
import com.dalribex.illegal.utils.NetworkUtil;
import com.dalribex.illegal.utils.StringUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description：保险选择界面
 */
@SuppressLint("InflateParams")
public class ChooseInsurActivity extends BaseActivity implements
		InsurSelectorDialogBuilder.OnSaveListener {
	/**
	 * Filled by the view injector; insurListView receives one section view per insurance type and
	 * is emptied on every redraw.
	 */
	@InjectView(R.id.insur_tip_text)
	TextView insurTipText;
	@InjectView(R.id.insur_class_listview)
	LinearLayout insurListView;
	/**
	 * The selector dialog last opened, kept so onSaveSelectedDate can dismiss it.
	 */
	private InsurSelectorDialogBuilder buidler = null;
	private LayoutInflater inflater;
	private SubmitInsurReuquest request;
	private UserInfoINLogin userInfo = null;
	private DisplayMetrics displayMetrics = null;
	/**
	 * The full item list from the last successful load, edited in place by every update method and
	 * redrawn from; null until the first response arrives.
	 */
	private List<InsuranceRelationModel> baoInsuranceRelationList;
	/**
	 * Despite its name this ends up holding the row height in pixels, chosen from the screen width
	 * in onCreate.
	 */
	private int width = 0;
	public static final int UPDATE_ALL = 1;//改变全部状态
	public static final int UPDATE_ITEM = 2;//改变单个状态
	public static final int RESULT_CODE = 1;
	public static final boolean CHECK_VALUE_TRUE = true;
	public static final boolean CHECK_VALUE_FALSE = false;
	/**
	 ** 存放强制险的集合
	 */
	private List<InsuranceRelationModel> ForcedDate = new ArrayList<InsuranceRelationModel>();
	/**
	 ** 存放商业险的集合
	 */
	private List<InsuranceRelationModel> BusinessDate = new ArrayList<InsuranceRelationModel>();
	/**
	 ** 存放商业险附加的集合
	 */
	private List<InsuranceRelationModel> AdditionalDate = new ArrayList<InsuranceRelationModel>();
	/**
	 * 存放不计免赔的集合
	 */
	private List<InsuranceRelationModel> deducDate = new ArrayList<InsuranceRelationModel>();
	/**
	 * request is only null when the screen was opened without the extra, in which case onCreate
	 * has already finished it.
	 */
	@OnClick(R.id.confirm_btn)
	public void confirmBtn() {
		if (request == null) {
			showToast(R.string.date_error);
		} else {
			// getInsurState gives null when no list has loaded yet, and that null is set as is.
			request.setInsurTypesList(getInsurState());
			request.setChannelId(6);
			// Saves directly only when all three hold: the request has a user id, userInfo exists,
			// and its mobile is set. Every other case, including a null userInfo, opens phone
			// binding with request code 1.
			if (StringUtil.isNotEmpty(request.getUserId())
					&& userInfo != null
					&& StringUtil.isNotEmpty(userInfo.getMoblie())) {
				saveOrUpdateOrder(request);
			} else {
				Intent intent = new Intent();
				intent.putExtra("userId", userInfo == null ? null : userInfo
						.getId());
				intent.setClass(this, BoundUserPhoneActivity.class);
				// When the binding screen closes, onResume refreshes userInfo and the request's
				// user id, so a later tap can take the save path.
				startActivityForResult(intent, 1);
			}
		}
	}
	@Override
	public int getContentViewResId() {
		return R.layout.activity_choose_insur_layout;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// userInfo is assigned only here, so the user id on request is first set at this point,
		// after onCreate has already started the load.
		userInfo = Constants.getUserInfo();
		if (request != null && userInfo != null) {
			request.setUserId(userInfo.getId());
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);
		displayMetrics = getResources().getDisplayMetrics();
		width = displayMetrics.widthPixels;
		// Screen widths map to row heights: exactly 720 gives 150, 1080 or more gives 180, and any
		// other width, such as 800 or 1000, gives 160.
		if (width == 720) {
			width = 150;
		} else if (width >= 1080) {
			width = 180;
		} else {
			width = 160;
		}
		// Paired with the page end in onDestroy under the same page name.
		TCAgent.onPageStart(this, "page_buy_xzlist");
		initNavigationBar(R.string.insur_type_select_text);
		// Without a SubmitInsurReuquest in this extra the screen closes at once and nothing is
		// loaded.
		request = (SubmitInsurReuquest) getIntent().getSerializableExtra(
				"insurCompany");
		if (request == null) {
			finish();
		} else {
			if (userInfo != null) {
				request.setUserId(userInfo.getId());
			}
			findInsurModelByCompanyId(request);
		}
	}
	private String getInsurState() {
		/***
		 * 拼接所选保险，每项格式为 id:名称:保额，多项以逗号分隔
		 */
		if (baoInsuranceRelationList == null
				|| baoInsuranceRelationList.size() == 0) {
			return null;
		}
		InsuranceRelationModel insurModel = null;
		InsuranceTypeModel insurType = null;
		int ids;/****保险id***/
		String names=null;/****保险名称***/
		String values=null;/****保险保额***/
		StringBuilder build = new StringBuilder();
		for (int i = 0; i < baoInsuranceRelationList.size(); i++) {
			insurModel = baoInsuranceRelationList.get(i);
			insurType = insurModel.getBaoInsuranceType();
			ids = insurType.getId();
			names = insurType.getName();
			// Unticked items send 0 whatever their stored amount. For example, a ticked type 3 "A"
			// holding "5W" and an unticked type 7 "B" give "3:A:50000,7:B:0".
			if(insurModel.isIscheck()){
				values = insurModel.getInsuranceItemValue().replace("W", "0000");
			}else{
				values = "0";
			}
			build.append(ids + ":" + names + ":" + values);
			if (i != baoInsuranceRelationList.size() - 1) {
				build.append(",");
			}
		}
		return build.toString();
	}
	/**
	 * 数据请求
	 *
	 * @param request
	 */
	private void findInsurModelByCompanyId(SubmitInsurReuquest request) {
		// The loading view is shown before the request starts and hidden when it finishes, whether
		// it succeeded or failed.
		APIClient.findInsurModelByCompanyId(request,
				new AsyncHttpResponseHandler() {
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
						// Parse or missing-field errors are caught and shown as the data-error
						// toast.
						try {
							System.out.println(content + "-------------");
							InsurCompanyOfTypeResponse response = new Gson()
									.fromJson(content,
											InsurCompanyOfTypeResponse.class);
							// A response that is not OK leaves the old list and the drawn views
							// unchanged.
							if (response.isOK()) {
								if (baoInsuranceRelationList != null
										&& baoInsuranceRelationList.size() > 0) {
									baoInsuranceRelationList.clear();
								}
								insurTipText.setText(response.getData().getInsurListTitle());
								baoInsuranceRelationList = response.getData()
										.getInsuranceCase()
										.getBaoInsuranceRelationList();
								// CHECK_VALUE_FALSE lets rePlannin tick every row whose value is
								// set and not "0", so amounts preset by the server arrive ticked.
								rePlannin(baoInsuranceRelationList, CHECK_VALUE_FALSE);
							}
						} catch (Exception e) {
							showToast(R.string.date_error);
						}
					}
					@Override
					public void onFailure(Throwable error, String content) {
						System.out.println(content + "++++++++++");
						// The error toast appears only when the device is offline and a response
						// body exists.
						if (!NetworkUtil.isNetworkConnected(ChooseInsurActivity.this)
								&& content != null) {
							showToast(R.string.network_error);
						}
					}
				});
	}
	/**
	 * 保存或者更新订单
	 *
	 * @param request
	 */
	private void saveOrUpdateOrder(final SubmitInsurReuquest request) {
		APIClient.saveOrUpdateOrder(request, new AsyncHttpResponseHandler() {
			@Override
			public void onFinish() {
				hideLoadingView();
			}
			@Override
			protected void onPreExecute() {
				showLoadingView(R.string.loading_text);
			}
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					UserOrderResponse response = new Gson().fromJson(content,
							UserOrderResponse.class);
					// On an OK response the review screen opens with the returned order and this
					// screen and others close; a response that is not OK, or that cannot be
					// parsed, leaves the user here with no message.
					if (response.isOK()) {
						/***保存成功后跳转到审核页面***/
						Intent intent = new Intent();
						intent.setClass(ChooseInsurActivity.this,ExamineActivity.class);
						intent.putExtra("code", "ok");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("order_item", response.getData().getOrder());
						startActivity(intent);
						onFinishActivity();
					}
				} catch (Exception e) {
				}
			}
			@Override
			public void onFailure(Throwable error, String content) {
				System.out.println(content + "))))))))))");
				// Same rule as the load: the error toast appears only when offline and a response
				// body exists.
				if (!NetworkUtil.isNetworkConnected(ChooseInsurActivity.this)
						&& content != null) {
					showToast(R.string.network_error);
				}
			}
		});
	}
	/**
	 * 关闭本页面及保险列表页面
	 */
	private void onFinishActivity(){
		// Screens that registered receivers for these two actions with the local broadcast manager
		// close themselves; this screen then finishes.
		Intent intent = new Intent();
		intent.setAction("com.illegal.lebao.action.action_close_insur_list_activity");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		Intent intent2 = new Intent();
		intent2.setAction("com.illegal.lebao.action.action_close_certif_activity");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
		finish();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		TCAgent.onPageEnd(this, "page_buy_xzlist");
	}
	/**
	 * @param position
	 *            修改数据的id，查找后作为其位置
	 *@param mode
	 *            修改的数据实体
	 *@param type
	 *            为UPDATE_ALL时同时修改依赖此项的保险状态
	 *@param checked
	 *            选中状态
	 */
	private void updateListMode(int position,InsuranceRelationModel mode,int type,boolean checked) {
		// position arrives as a row id and is replaced by the list index of the matching row; temp
		// stays null only when the list is empty.
		InsuranceRelationModel temp = null;
		for (int i = 0; i < baoInsuranceRelationList.size(); i++) {
			temp = baoInsuranceRelationList.get(i);
			if(position == temp.getId()){
				position = i;
				break;
			}
		}
		if(temp == null){
			showToast("程序错误");
			return ;
		}
		// Only unticking uses UPDATE_ALL, so the cascade clears every item that needs this one,
		// while ticking changes this row alone.
		if (type == UPDATE_ALL) {
			update(temp,checked);
		}
		// "0" and "1" follow the tick. "1" is shown as the first entry of itemList, and real
		// amounts such as "50000" are kept.
		if(mode.getInsuranceItemValue().equals("0")||mode.getInsuranceItemValue().equals("1")){
			mode.setInsuranceItemValue(checked?"1":"0");
		}
		mode.setIscheck(checked);
		// The row is put back at its index and the whole screen is redrawn; CHECK_VALUE_TRUE keeps
		// rePlannin from re-ticking rows the user changed.
		baoInsuranceRelationList.remove(position);
		baoInsuranceRelationList.add(position, mode);
		rePlannin(baoInsuranceRelationList,CHECK_VALUE_TRUE);

	}
	/**
	 * 修改保险的保额
	 * @param mode
	 * @param temValue
	 */
	private void update(InsuranceRelationModel mode,String temValue){
		// Dialog entries use W for four zeros, so a picked "10W" is stored as "100000".
		if(temValue!=null){
			temValue = temValue.replace("W", "0000");
		}
		InsuranceRelationModel temp = null;
		// Every row with the same row id gets the value; tick states are left as they were.
		for (int i = 0; i < baoInsuranceRelationList.size(); i++) {
			temp = baoInsuranceRelationList.get(i);
			if(mode.getId() == temp.getId()){
				temp.setInsuranceItemValue(temValue);
				baoInsuranceRelationList.remove(i);
				baoInsuranceRelationList.add(i, temp);
			}
		}
		rePlannin(baoInsuranceRelationList,CHECK_VALUE_TRUE);
	}
	/**
	 * 修改依赖此保险的子险的状态
	 * 
	 * @param mode
	 * @param checked
	 */
	private void update(InsuranceRelationModel mode, boolean checked) {
		InsuranceRelationModel temp = null;
		for (int i = 0; i < baoInsuranceRelationList.size(); i++) {
			temp = baoInsuranceRelationList.get(i);
			// Dependence is matched on type ids, not on the row ids that updateListMode uses. The
			// recursion carries the state down the chain: unticking type 1 unticks a row needing
			// 1, then any row needing that one.
			if (mode.getBaoInsuranceType().getId() == temp.getBaoInsuranceType()
					.getNeedItemid()) {
				temp.setIscheck(checked);
				update(temp, checked);
			}
		}
	}
	/**
	 * @param date
	 *            初始化dialog数据
	 * @param cur
	 *            当前对象
	 * @param value
	 *            设置当前跳转到那个值
	 */
	private void showDialogForInsurInfo(String[] date, Serializable cur,
			String value) {
		if (date != null) {
			try {
				buidler = InsurSelectorDialogBuilder.getInstance_2(this);
				buidler.setDialogDate(date);
				buidler.initDialog();
				buidler.setSer(cur);
				buidler.setOnSaveListener(this);
				String selectedDate = value;
				// The stored amount is turned back into the dialog's W form so it can be selected:
				// "100000" becomes "10W", while "1" stays "1". Any exception here, including one
				// from a null value, ends the call before show.
				if (selectedDate.length() > 4) {
					selectedDate = selectedDate.substring(0,
							selectedDate.length() - 4)
							+ "W";
				}
				buidler.setCurrentItem(selectedDate);
				buidler.show();
			} catch (Exception e) {
			}
		}
	}
	/**
	 * @param str
	 *            返回数据处理后的数组
	 */
	private String[] spitl(String str) {
		// Turns the comma list of amounts into dialog labels. An entry longer than four characters
		// loses its last four and gains W plus padding: "50000" gives "5W" and eleven spaces,
		// "500000" gives "50W" and ten, and "5000000" gives "500W" and nine, so these labels are
		// all thirteen characters. Shorter entries keep their text plus nine spaces, and an entry
		// whose prefix is longer than three characters leaves its slot null.
		String[] temDate = null;
		String item = "        ";
		if (str == null) {
			temDate = null;
		} else {
			String[] tag = str.split(",");
			temDate = new String[tag.length];
			for (int i = 0; i < tag.length; i++) {
				int strLeng = tag[i].length();
				if (strLeng > 4) {
					String temString = tag[i].substring(0, strLeng - 4);
					if (temString.length() == 1) {
						temDate[i] = temString + "W" + item + "   ";
					} else if (temString.length() == 2) {
						temDate[i] = temString + "W" + item + "  ";
					} else if (temString.length() == 3) {
						temDate[i] = temString + "W" + item + " ";
					}

				} else {
					temDate[i] = tag[i] + item + " ";
				}
			}
		}
		return temDate;
	}
	@Override
	public void onSaveSelectedDate(String selectedDate, Serializable ser) {
		// A null pick, or a payload that is not a relation model, only closes the dialog.
		// Otherwise the padding from spitl is trimmed, so "5W" plus its spaces becomes "5W", and
		// update stores it as "50000".
		if (selectedDate == null || !(ser instanceof InsuranceRelationModel)) {
			buidler.dismiss();
			return;
		} else {
			InsuranceRelationModel mode = (InsuranceRelationModel) ser;
			selectedDate = selectedDate.trim();
			update(mode, selectedDate);
		}
		buidler.dismiss();
	}

	/**
	 * 作用与初始化数据
	 *
	 * @param listDate 整体的数据集合
	 * @param isUpdate 对值进行修改赋值的条件
	 */
	private void rePlannin(List<InsuranceRelationModel> listDate,
						   boolean isUpdate) {
		if (listDate == null) {
			return;
		}
		showLoadingView();
		ForcedDate.clear();
		BusinessDate.clear();
		AdditionalDate.clear();
		deducDate.clear();
		for (int i = 0; i < listDate.size(); i++) {
			InsuranceRelationModel mode = listDate.get(i);
			// With isUpdate false, for freshly loaded data, any row whose value is neither null
			// nor "0" is ticked; with true, ticks stay as the user left them.
			if (mode.getInsuranceItemValue() != null
					&& !mode.getInsuranceItemValue().equals("0") && !isUpdate) {
				mode.setIscheck(CHECK_VALUE_TRUE);
			}
			// A row whose type is not 0, 1, 2 or 3 joins no list and is never drawn.
			if (mode.getBaoInsuranceType().getType() == 1)
				ForcedDate.add(mode);
			if (mode.getBaoInsuranceType().getType() == 2)
				BusinessDate.add(mode);
			if (mode.getBaoInsuranceType().getType() == 3)
				AdditionalDate.add(mode);
			if (mode.getBaoInsuranceType().getType() == 0) {
				deducDate.add(mode);
			}
			// Every caller here passes baoInsuranceRelationList itself, so each row is written
			// back at its own index.
			baoInsuranceRelationList.remove(i);
			baoInsuranceRelationList.add(i, mode);
		}
		if (insurListView != null) {
			insurListView.removeAllViews();
		}
		// Sections are drawn in fixed order: compulsory, commercial, then add-on. Only the last
		// two receive the deductible list, so only their rows can show the deductible toggle, and
		// type 0 rows never appear as rows of their own.
		initInsurDate("1", ForcedDate, null);
		initInsurDate("2", BusinessDate, deducDate);
		initInsurDate("3", AdditionalDate, deducDate);
		hideLoadingView();
	}
	/**
	 * 初始化界面
	 *
	 * @param type      保险类型
	 * @param listDate  保险集合
	 * @param deductDate 不计免赔集合
	 */
	private void initInsurDate(String type, List<InsuranceRelationModel> listDate,
							   List<InsuranceRelationModel> deductDate) {
		// A section is added even for an empty list, which shows its title with no items under it.
		if (listDate == null) {
			return;
		}
		View insuType = inflater.inflate(
				R.layout.activity_choose_item_layout, null);
		TopViewHelper insuTitleHolder = new TopViewHelper(insuType);
		if (type.equals("1")) {
			insuTitleHolder.insurTitle.setText("强制险");
		} else if (type.equals("2")) {
			insuTitleHolder.insurTitle.setText("商业险");
		} else if (type.equals("3")) {
			insuTitleHolder.insurTitle.setText("商业附加险");
		}
		for (int i = 0; i < listDate.size(); i++) {
			final InsuranceRelationModel insuranceRelationModel = listDate.get(i);
			final InsuranceTypeModel insurModel = insuranceRelationModel.getBaoInsuranceType();
			View insurItemView = inflater.inflate(
					R.layout.activity_insur_item_layout, null);
			ViewHelper holderView = new ViewHelper(insurItemView);
			holderView.insurName.setText(insurModel.getName());
			holderView.insurTipIco.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(mContext, InsurDetailsActivity.class);
					intent.putExtra("insur_detail", insurModel);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mContext.startActivity(intent);
				}
			});
			if (insuranceRelationModel.isIscheck()) {
				holderView.insuStat.setBackgroundResource(R.drawable.choose_select);
			} else {
				holderView.insuStat.setBackgroundResource(R.drawable.choose_nomal);
			}
			holderView.topItemLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping the row or its icon toggles the item only when the item it needs is
					// ticked; otherwise the server's remark for that need is shown.
					if (IsCheckNeedItemId(insurModel.getNeedItemid())) {
						updateItemMothed(insuranceRelationModel);
					} else {
						showToast(insurModel.getNeedItemRemarks());
					}
				}
			});
			holderView.insuStat.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (IsCheckNeedItemId(insurModel.getNeedItemid())) {
						updateItemMothed(insuranceRelationModel);
					} else {
						showToast(insurModel.getNeedItemRemarks());
					}
				}
			});
			holderView.buyRate.setText(insurModel.getBuyRemarks());
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, width);
			insurItemView.setLayoutParams(param);
			if (deductDate != null) {
				if (insuranceRelationModel.isIscheck()) {
					holderView.deductLinear.setVisibility(View.VISIBLE);
					// An itemList of "0" means the item has no amounts to choose from, so the
					// amount label is hidden.
					if (!insurModel.getItemList().equals("0")) {
						String selectedDate = insuranceRelationModel.getInsuranceItemValue() ;
						// "50000" shows as "5W", "1" shows the first entry of itemList, and other
						// short values show as stored.
						if (selectedDate.length() > 4) {
							selectedDate = selectedDate.substring(
									0, selectedDate.length() - 4)
									+ "W";
						} else {
							if (selectedDate.equals("1"))
								selectedDate = insurModel.getItemList()
										.split(",")[0];
						}
						holderView.insurDesc.setText(selectedDate);
						holderView.insurDesc.setVisibility(View.VISIBLE);
						holderView.insurDesc
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if (!insurModel.getItemList().equals(
												"0")) {
											showDialogForInsurInfo(spitl(insurModel.getItemList()), insuranceRelationModel,insuranceRelationModel.getInsuranceItemValue());
										}
									}
								});
					} else {
						holderView.insurDesc.setVisibility(View.GONE);
					}
					// The first deductible row whose needed type is this item turns the toggle on,
					// styled by that row's tick. When no row matches, the last pass leaves it
					// hidden, and an empty deductible list leaves the toggle as the layout has it.
					for (int j = 0; j < deductDate.size(); j++) {
						final InsuranceRelationModel typeModel = deductDate
								.get(j);
						final InsuranceTypeModel baoInsuranceType = typeModel
								.getBaoInsuranceType();
						if (insurModel.getId() == baoInsuranceType
								.getNeedItemid()) {
							holderView.deductText.setVisibility(View.VISIBLE);
							holderView.deductText.setText("不计免赔");
							if (typeModel.isIscheck()) {
								holderView.deductText
										.setBackgroundResource(R.drawable.insur_btn_bg);
								holderView.deductText
										.setTextColor(getResources().getColor(
												R.color.white));
							} else {
								holderView.deductText
										.setBackgroundResource(R.drawable.insur_bg_nomal);
								holderView.deductText
										.setTextColor(getResources().getColor(
												R.color.insur_btn_color));
							}

							holderView.deductText
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											if (IsCheckNeedItemId(baoInsuranceType
													.getNeedItemid())) {
												updateItemMothed(typeModel);
											} else {
												showToast(baoInsuranceType
														.getNeedItemRemarks());
											}
										}
									});
							break;
						} else {
							holderView.deductText.setVisibility(View.GONE);
						}
					}
				} else {
					holderView.deductLinear.setVisibility(View.GONE);
				}
			} else {
				holderView.deductLinear.setVisibility(View.GONE);
			}
			// The divider is hidden under the last row of each section.
			if (i == listDate.size() - 1) {
				holderView.lineView.setVisibility(View.GONE);
			}
			insuTitleHolder.insurItemLinear.addView(insurItemView);
		}
		insurListView.addView(insuType);
	}
	/**
	 * 切换保险的选中状态
	 *
	 * @param relationModel
	 */
	private void updateItemMothed(InsuranceRelationModel relationModel) {
		if (relationModel == null) {
			return;
		}
		int type = UPDATE_ALL;
		boolean checked = CHECK_VALUE_FALSE;
		// A ticked row is unticked with UPDATE_ALL so that its dependants clear too; an unticked
		// row is ticked alone with UPDATE_ITEM.
		if (relationModel.isIscheck()) {
			type = UPDATE_ALL;
			checked = CHECK_VALUE_FALSE;
		} else {
			type = UPDATE_ITEM;
			checked = CHECK_VALUE_TRUE;
		}
		updateListMode(relationModel.getId(), relationModel, type, checked);
	}
	/**
	 * 判断所依赖的保险是否已选中，无依赖时返回true
	 *
	 * @param needItemId
	 */
	private boolean IsCheckNeedItemId(int needItemId) {
		// 0 means the item needs nothing. Otherwise the first row with a matching type id decides,
		// and a needed type missing from the list counts as not ticked.
		if (needItemId == 0) {
			return true;
		}
		InsuranceTypeModel insurtype = null;
		InsuranceRelationModel relaMode = null;
		for (int i = 0; i < baoInsuranceRelationList.size(); i++) {
			relaMode = baoInsuranceRelationList.get(i);
			insurtype = relaMode.getBaoInsuranceType();
			if (insurtype.getId() == needItemId) {
				return relaMode.isIscheck();
			}
		}
		return false;
	}
	/**
	 * Holds the views of one item row; the constructor injects them from the inflated row, which
	 * must contain all nine ids.
	 */
	class ViewHelper {
		@InjectView(R.id.top_item_layout)
		LinearLayout topItemLayout;
		@InjectView(R.id.insur_amount_id)
		TextView insurDesc;
		@InjectView(R.id.insu_name_id)
		TextView insurName;
		@InjectView(R.id.deduct_text)
		TextView deductText;
		@InjectView(R.id.line_view)
		View lineView;
		@InjectView(R.id.deduct_linear)
		LinearLayout deductLinear;
		@InjectView(R.id.buy_rate)
		TextView buyRate;
		@InjectView(R.id.insu_state_image)
		ImageView insuStat;
		@InjectView(R.id.insur_tip_ico)
		ImageView insurTipIco;
		public ViewHelper(View v) {
			ButterKnife.inject(this, v);
		}
	}
	/**
	 * 保险类型标题视图
	 */
	class TopViewHelper {
		@InjectView(R.id.insu_title_id)
		TextView insurTitle;
		@InjectView(R.id.insur_item_linear)
		LinearLayout insurItemLinear;
		/**
		 * Both fields are filled from the section view, which must contain both ids.
		 */
		public TopViewHelper(View v) {
			ButterKnife.inject(this, v);
		}
	}

}
