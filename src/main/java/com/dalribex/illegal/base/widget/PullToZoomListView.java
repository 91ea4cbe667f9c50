/*
 * A ListView that shows a stretchable header, with weather, date and driving-restriction text, and
 * a footer whose add-car controls depend on whether the local car table has rows. Touch handling
 * grows the header's height while the finger drags down with the header fully shown. On release,
 * ScalingRunnalable eases the header back to its resting height over repeated posts. Weather comes
 * from an API request for a city code looked up in a local table; the raw reply is cached in
 * preferences and replayed when a request fails for the same city. initLimitDate then reads date
 * rules and limit rules from the local database to fill the restriction line. A local broadcast
 * receiver registered in init refreshes weather, dates, footer or header, and destroyReciver has
 * to be called to unregister it.
 */
package com.dalribex.illegal.base.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.activity.AddCarActivity;
import com.dalribex.illegal.activity.ProvinceActivity;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.request.DBCarListModel;
import com.dalribex.illegal.http.request.LimtRule;
import com.dalribex.illegal.http.request.WeatherCityModel;
import com.dalribex.illegal.http.request.WeatherRequest;
import com.dalribex.illegal.http.response.DateRule;
import com.dalribex.illegal.http.response.LocationItem;
import com.dalribex.illegal.http.response.WaetherItemResponse;
import com.dalribex.illegal.http.response.WaetherResponse;
import com.dalribex.illegal.login.LimitRuleActivity;
import com.dalribex.illegal.utils.BasePerferencesManager;
import com.dalribex.illegal.utils.CookieDBManager;
import com.dalribex.illegal.utils.DateUtils;
import com.dalribex.illegal.utils.NetworkUtil;
import com.dalribex.illegal.utils.Util;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

/**
 * 自定义组建
 */
@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class PullToZoomListView extends ListView implements AbsListView.OnScrollListener {
	// Inflated in init. Its height is what a pull stretches and what ScalingRunnalable shrinks
	// back.
	private FrameLayout mHeaderContainer;
	// A value of -1 means no pointer is tracked; reset() restores this value after each gesture.
	int             mActivePointerId = -1;
	ImageView       mHeaderImage;
	// A value of -1 is a sentinel: the next ACTION_MOVE reseeds it from the tracked pointer before
	// computing a scale.
	float           mLastMotionY     = -1.0f;
	private int     mMeasuredHeight;
	private int     mMeasuredWidth;
	// mLastScale is the header height divided by mHeaderHeight as last applied during a drag.
	// mMaxScale caps that ratio. Both reset to -1 when the finger lifts.
	float           mLastScale       = -1.0f;
	float           mMaxScale        = -1.0f;
	private OnScrollListener                mOnScrollListener;
	// The resting, unstretched header height. Every scale ratio is relative to it. It is set by
	// setHeaderViewSize, or by onLayout if it is still 0.
	private int     mHeaderHeight;
	private int mScreenHeight;
	private ScalingRunnalable mScalingRunnalable;
	// Ease-out curve 1 + (t-1)^5. It gives 0 at t = 0 and 1 at t = 1. For t = 0.5, f = -0.5 and
	// f^5 = -0.03125, so the result is 0.96875. For t above 1 it rises past 1.
	private static final Interpolator sInterpolator = new Interpolator() {
		public float getInterpolation(float t) {
			float f = t - 1.0F;
			return 1.0F + f * (f * (f * (f * f)));
		}
	};
	// A single request object shared by getLocation and the receiver. Its city code and name are
	// overwritten before each weather call.
	private WeatherRequest weatherRequest = new WeatherRequest();
	private WeatherViewHepler viewHelper = null;

	private WaetherReceiver myReceivcer = null;

	private Context context;
	private LinearLayout layoutFoot;
	private LinearLayout addBtn;
	private List<DBCarListModel> carInfo;
	private LinearLayout addBtn1;
	private LinearLayout buttons;
	private BasePerferencesManager manager;
	// The date rule that covers today, chosen by initLimitDate. Click listeners read this field
	// when they open the rule screen, so they send whatever rule was chosen last.
	DateRule rule = null;

	// Registered through LocalBroadcastManager, so only broadcasts sent inside this process with
	// one of these four actions reach WaetherReceiver.
	private void initReciver(Context mContext) {
		myReceivcer = new WaetherReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.illegal.lebao.action_update_waether");
		filter.addAction("com.illegal.lebao.action_DATA_TIME");
		filter.addAction("com.illegal.lebao.action_DATA_CARS");
		filter.addAction("com.illegal.lebao.action_DATA_TITLES");
		LocalBroadcastManager.getInstance(mContext).registerReceiver(
				myReceivcer, filter);
	}

	// The owner must call this when done with the list. Otherwise the manager keeps holding the
	// receiver, and through it this view.
	public void destroyReciver(Context mContext) {
		if (myReceivcer != null)
			LocalBroadcastManager.getInstance(mContext).unregisterReceiver(
					myReceivcer);
	}

	// Runs only when the header is at least its resting height. It starts a 200 ms ease back to
	// that height. If the finger ended more than 300 px below where it went down, two refresh
	// broadcasts are also sent. For example, a drag from y = 100 to y = 450 gives 350, which sends
	// both.
	private void endScraling(int downY, int upY) {
		if (mHeaderContainer.getBottom() >= mHeaderHeight) {
			mScalingRunnalable.startAnimation(200L);
			if (upY - downY > 300) {
				LocalBroadcastManager.getInstance(context).sendBroadcast(
						new Intent("com.illegal.lebao.action.action_new_change_home_item"));
				changelogbe();
			}
		}
	}

	// Filled by onTouchEvent; endScraling reads mDownY and mUpY to measure the drag distance.
	private int mDownX;
	private int mDownY;
	private int mUpX;
	private int mUpY;
	private int mScreenWidth;
	private Intent intent;

	// The context must be an Activity because of the cast below. viewHelper must exist before
	// initViewOnckicl runs, since that method writes into its views and starts the first weather
	// request.
	private void init(Context context) {
		initReciver(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		// Used as the cap for header stretching and in the maximum scale ratio.
		mScreenHeight = displayMetrics.heightPixels;
		// 初始头部局
		mHeaderContainer = ((FrameLayout) inflater.inflate(
				R.layout.list_head_layout, null));
		mHeaderImage = ((ImageView) mHeaderContainer
				.findViewById(R.id.home_bg));
		top_linear = (LinearLayout) mHeaderContainer
				.findViewById(R.id.top_linear);
		viewHelper = new PullToZoomListView.WeatherViewHepler(
				mHeaderContainer);
		initViewOnckicl(mHeaderContainer);
		mScreenWidth = displayMetrics.widthPixels;
		// The header's resting height is half the screen width: 1080 px wide gives 8 * 67.5 = 540.
		setHeaderViewSize(mScreenWidth, (int) (8.0f * (mScreenWidth / 16.0f)));
		FrameLayout.LayoutParams  layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		layout.gravity = Gravity.BOTTOM;
		addHeaderView(mHeaderContainer);
		// 初始化底部局部
		layoutFoot = (LinearLayout) inflater.inflate(R.layout.fragment_home_bottom_layout, null);
		initFootView(layoutFoot);
			// carInfo has just been filled by initFootView, so this sizing must come after it.
			// With cars the footer is 6/16 of the width (405 px at 1080); without cars it is 14/16
			// (945 px).
			if (carInfo != null && carInfo.size() != 0) { // 车辆列表不为零
				// 设置底部大小
				setFooterViewSize(mScreenWidth, (int) (6.0f * (mScreenWidth / 16.0f)));
			} else {
				setFooterViewSize(mScreenWidth, (int) (14.0f * (mScreenWidth / 16.0f)));
			}
		// Passing false keeps the footer from being selectable or clickable as a list item.
		addFooterView(layoutFoot, null, false);

		mScalingRunnalable = new ScalingRunnalable();
		manager = new BasePerferencesManager(context);
		// Tapping the weather image reruns the date fill and a new weather request, which acts as
		// a refresh.
		viewHelper.weatherImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				initViewOnckicl(mHeaderContainer);
			}
		});
		// The list's own scroll listener is always this view. The public setOnScrollListener below
		// only stores the caller's listener, and onScroll and onScrollStateChanged pass each event
		// on to it.
		super.setOnScrollListener(this);
	}

	// 对底部局部逻辑处理
	private void initFootView(LinearLayout layoutFoot) {
		if (layoutFoot != null) {
			addBtn = (LinearLayout) layoutFoot.findViewById(R.id.car_add_init);
			addBtn1 = (LinearLayout) layoutFoot.findViewById(R.id.add_car_btn);
			buttons = (LinearLayout) layoutFoot.findViewById(R.id.add_car_btn1);
			carInfo = getLocationCarInfo();
			// Only whether the table is empty matters here. With no cars, addBtn1 is INVISIBLE, so
			// it keeps its space, while buttons is GONE.
			if (carInfo != null && carInfo.size() != 0) {
				addBtn.setVisibility(View.GONE);
				addBtn1.setVisibility(View.VISIBLE);
				buttons.setVisibility(View.VISIBLE);
			} else {
				addBtn1.setVisibility(View.INVISIBLE);
				addBtn.setVisibility(View.VISIBLE);
				buttons.setVisibility(View.GONE);
			}

			// 没有车加入按钮事件
			addBtn.setOnClickListener(new OnClickListener() {

				// Both add buttons start the same AddCarActivity intent, with flag 1 and the
				// new-task and clear-top flags.
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(getContext(), AddCarActivity.class);
					intent.putExtra("flag", 1);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					getContext().startActivity(intent);
				}
			});
			addBtn1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(getContext(), AddCarActivity.class);
					intent.putExtra("flag", 1);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					getContext().startActivity(intent);
				}
			});

		}
	}
	// 天气控件逻辑
	private void initViewOnckicl(FrameLayout mHeaderContainer) {
			// Expects the date string to split into exactly year, month and day at index 0, 1 and
			// 2. A string with fewer parts throws here.
			String[] date = DateUtils.getNowDateShort3().split("-");
			DateUtils.getWeekStrChina(DateUtils.getNowDateShort3());
			viewHelper.year_date.setText(date[0]);
			viewHelper.monthDate.setText(date[1]);
			viewHelper.dayDate.setText(date[2]);
			// Each call starts a new weather request. This happens from init, from an image tap
			// and on the date-time broadcast.
			getLocation();
			// The listener is replaced on every call, so repeated calls do not stack listeners.
			viewHelper.city_change.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(getContext(), ProvinceActivity.class);
					getContext().startActivity(intent);
				}
			});
	}
	

	// Resolves a city code by matching the saved location's city name against level-1 rows of
	// weathercitys. When the city is missing or has no row, it retries with a fixed fallback city
	// name. If that row is also absent, no request is made and the header keeps its previous text.
	// citySign 0 keeps the "not supported" toast silent.
	private void getLocation() {
		LocationItem item = Constants.getLocation();
		List<WeatherCityModel> query = null;
		if (item != null && item.getCity() != null) {
			query = CookieDBManager
					.getInstance()
					.getWeatherCity("select * from weathercitys where cityTempName=? and citylevel=1 ",
									new String[] { item.getCity() }, null, 0);
			if (query != null && query.size() > 0) {
				weatherRequest.setCityCode(query.get(0).getCityCode());
				weatherRequest.setCityName(item.getCity());
				viewHelper.citTab.setText(item.getCity());
				getLocationWeather(weatherRequest, 0);
			} else {
				// Same level-1 query as above, but with the fixed fallback name in place of the
				// saved city.
				query = CookieDBManager
						.getInstance()
						.getWeatherCity("select * from weathercitys where cityTempName=? and citylevel=1 ",
										new String[] { "北京" }, null, 0);
				if (query != null && query.size() > 0) {
					weatherRequest.setCityCode(query.get(0).getCityCode());
					weatherRequest.setCityName("北京");
					viewHelper.citTab.setText("北京");
					getLocationWeather(weatherRequest, 0);
				}
			}
		} else {
			query = CookieDBManager
					.getInstance()
					.getWeatherCity("select * from weathercitys where cityTempName=? and citylevel=1 ",
									new String[] { "北京" }, null, 0);
			if (query != null && query.size() > 0) {
				weatherRequest.setCityCode(query.get(0).getCityCode());
				weatherRequest.setCityName("北京");
				viewHelper.citTab.setText("北京");
				getLocationWeather(weatherRequest, 0);
			}
		}
	}
// 获取天气的API
	private void getLocationWeather(final WeatherRequest model,final int citySign) {
		// citySign 1 marks a request the receiver started after a city change. Only then does a
		// reply with no data show the "not supported" toast.
		APIClient.WeatherQuery(model, new AsyncHttpResponseHandler() {
			// Holds the cached reply read in onFailure; onSuccess does not use it.
			private String cachedContent;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// The image shows a spinning loading drawable while the request runs. onFinish
				// stops the spin, and on success the downloaded icon replaces it.
				Animation animation = AnimationUtils.loadAnimation(context, R.anim.loadingview_ani);
				Util.showImag(R.drawable.weather_loading, viewHelper.weatherImage, R.drawable.weather_loading);
				viewHelper.weatherImage.startAnimation(animation);
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				viewHelper.weatherImage.clearAnimation();
			}
			
			@Override
			public void onSuccess(int statusCode, String content) {
			// Any exception, such as a Gson parse failure, is caught silently. Views already set
			// before the exception keep their new values.
			try {
					// The raw body is stored before parsing, whether or not it turns out to be OK.
					// That is why onFailure checks the city name before reusing it.
					manager.saveString("waetherItem_text", content);
				
				WaetherResponse response = new Gson().fromJson(content,
						WaetherResponse.class);
				// A reply that is not OK changes nothing and shows no toast.
				if (response.isOK()) {
					WaetherItemResponse waetherItem = response.getData();
					if (waetherItem != null) {
						// The icon address is the image path from the reply, appended to a fixed
						// base address. R.drawable.nothing is the placeholder.
						Util.showImagForInternet("http://api.weatherhost.example"+waetherItem.getImg(),
								viewHelper.weatherImage, R.drawable.nothing);
						viewHelper.weatherTemp.setText(waetherItem.getTemp());
						viewHelper.carWashText.setText(waetherItem.getIndex_xc());
						viewHelper.citTab.setText(model.getCityName());
						// Tells other local receivers which city is now shown, under the city_car
						// extra.
						Intent intent = new Intent();
						intent.putExtra("city_car", model.getCityName());
						intent.setAction("com.illegal.lebao.action_DATA_CITY_CARS");
						LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
						viewHelper.weatherText.setText(waetherItem.getWeather());
						// Copies the request's city code onto the item before initLimitDate, which
						// looks up date rules by that code.
						waetherItem.setCityCode(model.getCityCode());
						// 查询当地限行规则
						initLimitDate(waetherItem);
						// Updates an existing saved location with the city name, province short
						// name and id from the reply, so the next getLocation matches on the
						// service's own city name. No location is created if none is saved.
						LocationItem waetherLocation = Constants.getLocation();
						if (waetherLocation != null) {
							waetherLocation.setProvinceShortName(waetherItem.getCity_sn());
							waetherLocation.setCity(waetherItem.getCity());
							waetherLocation.setCityId(waetherItem.getCityCode()
									+ "");
							Constants.saveLocation(waetherLocation);
						}
					} else if(citySign == 1){
						Toast.makeText(getContext(), "暂不支持该城市", Toast.LENGTH_SHORT).show();
					}
				}
			  } catch (Exception e) {
				}
			}
			@Override
			public void onFailure(Throwable error, String content) {
				NetworkUtil.isNetworkConnected(context);
				try {
						// 请求失败时使用缓存的天气数据
						cachedContent = manager.getString("waetherItem_text", "");
						WaetherResponse response = new Gson().fromJson(cachedContent,WaetherResponse.class);
						// The cache is replayed only when its city matches the requested name. A
						// cache for another city is ignored.
						if (model.getCityName().equals(response.getData().getCity())) {
							if (response.isOK()) {
								WaetherItemResponse waetherItem = response.getData();
								if (waetherItem != null) {
									Util.showImagForInternet("http://api.weatherhost.example"+ waetherItem.getImg(),
											viewHelper.weatherImage,R.drawable.nothing);
									viewHelper.weatherTemp.setText(waetherItem.getTemp());
									viewHelper.carWashText.setText(waetherItem.getIndex_xc());
									viewHelper.citTab.setText(model.getCityName());
									Intent intent = new Intent();
									intent.putExtra("city_car",
											model.getCityName());
									intent.setAction("com.illegal.lebao.action_DATA_CITY_CARS");
									LocalBroadcastManager.getInstance(context)
											.sendBroadcast(intent);
									viewHelper.weatherText.setText(waetherItem.getWeather());
									waetherItem.setCityCode(model.getCityCode());
									// 查询当地限行规则
									initLimitDate(waetherItem);
									LocationItem waetherLocation = Constants .getLocation();
									if (waetherLocation != null) {
										waetherLocation.setProvinceShortName(waetherItem.getCity_sn());
										waetherLocation.setCity(waetherItem.getCity());
										waetherLocation.setCityId(waetherItem.getCityCode() + "");
										Constants.saveLocation(waetherLocation);
									}
								} else if (citySign == 1) {
									Toast.makeText(getContext(), "暂不支持该城市",
											Toast.LENGTH_SHORT).show();
								}
							}
						}
				} catch (Exception e) {
				}
			}

		});
	}

	// Picks the first date rule for the city whose begin-to-end range contains today. It then
	// checks today against that rule's legal holidays. If today is not a holiday, it reads the
	// first limit rule for the rule's dateId and shows either weekday numbers or an odd/even text.
	// If there are no rules, no rule covers today, or no limit rule exists, the line is hidden.
	private void initLimitDate(WaetherItemResponse response) {
		List<DateRule> dateRules = CookieDBManager.getInstance().queryDateData("select * from daterule where cityId=? ",new String[]{response.getCityCode() + ""});
		String strDate = DateUtils.getNowDateShort3();
		if (dateRules == null || dateRules.size() == 0) {
			viewHelper.limitLinear.setVisibility(View.GONE);
			return;
		} else {
			for (int i = 0; i < dateRules.size(); i++) {
				// If no range contains today, rule is left null and the restriction line is
				// hidden below.
				rule = dateRules.get(i);
				boolean inRange = DateUtils.isInDates(strDate,rule.getBeginDate(),rule.getEndDate());
				if (inRange) {
					int diff = DateUtils.differenceDay(strDate,rule.getEndDate());
					// When the range ends 5 or more days from today, only diffDay is set. Closer
					// than that, the next rule in the list is attached as well. For example, diff
					// 3 at index 0 attaches the rule at index 1.
					if (diff >= 5) {
						rule.setDiffDay(diff);
					} else {
						// If the matching rule is the last one, get(i + 1) throws. The catch then
						// skips both setNextDate and setDiffDay.
						try {
						DateRule nextRule = dateRules.get(i + 1);
						rule.setNextDate(nextRule);
						rule.setDiffDay(diff);
						} catch (Exception e) {
						}
					}
					break;
				}
				// Cleared after every rule that does not match, so after the loop rule is non-null
				// only when the break was taken.
				rule = null;
			}
		}
		// A single intent shared by the click listeners below. Each listener adds the current rule
		// at click time.
		intent = new Intent();
		intent.putExtra("cityName", response.getCity());
		if (dateRules.size() > 0 && rule != null) {
			// Holidays are stored as one comma-separated string. If today is among them, the
			// no-restriction text is shown and the weekday and odd/even checks are skipped.
			String[] holidays = rule.getLegalholidays().split(",");
			String today = DateUtils.getNowDateShort3();
			boolean isHoliday = DateUtils.isLegalholiday(holidays, today);
			if (isHoliday) {
				viewHelper.limitLinear.setVisibility(View.VISIBLE);
				viewHelper.limitText.setText(R.string.not_rule_text);
				viewHelper.limitLinear.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						intent.putExtra("rule", rule);
						intent.setClass(context, LimitRuleActivity.class);
						context.startActivity(intent);
					}
				});
				return;
			}
			// Only the first limit rule for this dateId is used.
			List<LimtRule> limitList = CookieDBManager.getInstance()
					.queryLimtData("select *from limtrule where dateId=?",
							new String[] { rule.getDateId() });
			if (limitList.size() <= 0) {
				viewHelper.limitLinear.setVisibility(View.GONE);
				return;
			} else {
				LimtRule ruleitem = limitList.get(0);
				if (ruleitem == null) {
					viewHelper.limitLinear.setVisibility(View.GONE);
					return;
				} else {
					String week = DateUtils.getWeekStrChina(DateUtils.getNowDateShort3());
					String ruleNum = DateUtils.limitRuleMothed(week, ruleitem,context.getString(R.string.not_rule_text));
					// The even flag is compared as text: "false" selects the weekday-number rule,
					// and anything else selects the odd/even rotation.
					if (ruleitem.getEven().equals("false")) {
						// When today has real numbers, commas become " /", so "1,6" is shown as "1
						// /6".
						if (ruleNum != null && !ruleNum.equals(context.getString(R.string.not_rule_text))) { 
							// 规律的星期几的限行
							viewHelper.limitLinear.setVisibility(View.VISIBLE);
							viewHelper.limitText.setText(ruleNum.replace(",", " /"));
							viewHelper.limitLinear.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									intent.putExtra("rule", rule);
									intent.setClass(context,LimitRuleActivity.class);
									context.startActivity(intent);
								}
							});
							return;
						} else {
							// Both of these branches join the numbers with the same fixed
							// separator in place of each comma and set the same click listener.
							if (ruleNum != null && ruleNum.equals(context.getString(R.string.not_rule_text))) {
								viewHelper.limitLinear.setVisibility(View.VISIBLE);
								viewHelper.limitText.setText(ruleNum.replace(",", " 和 "));
								viewHelper.limitLinear.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										intent.putExtra("rule", rule);
										intent.setClass(context,LimitRuleActivity.class);
										context.startActivity(intent);
									}
								});
								return;
							} else {
								viewHelper.limitLinear.setVisibility(View.VISIBLE);
								viewHelper.limitText.setText(ruleNum.replace(",", " 和 "));
								viewHelper.limitLinear.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										intent.putExtra("rule", rule);
										intent.setClass(context,LimitRuleActivity.class);
										context.startActivity(intent);
									}
								});
							}
							return;
						}
					} else {
						// today is the date string read in the holiday check above. The odd flag,
						// also compared as the text "false", chooses which parity isEvenOROdd
						// reports.
						String ruleText = DateUtils.isEvenOROdd(today,ruleitem.getOdd().equals("false"));
						// 轮换规律的限行
						if (ruleText.equals("不限行")) {
							viewHelper.limitLinear.setVisibility(View.VISIBLE);
							// For this one marker text, the last character is cut before display,
							// so a three-character text shows its first two. The other branch sets
							// no click listener.
							viewHelper.limitText.setText(ruleText.substring(0, ruleText.length() - 1));
							viewHelper.limitLinear.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									intent.putExtra("rule", rule);
									intent.setClass(context,LimitRuleActivity.class);
									context.startActivity(intent);
								}
							});
						} else {
							viewHelper.limitLinear.setVisibility(View.VISIBLE);
							viewHelper.limitText.setText(ruleText);
						}
					}
				}
			}
		} else {
			// No rule range contains today.
			viewHelper.limitLinear.setVisibility(View.GONE);
		}
	}

	private LinearLayout top_linear;
	// Called on ACTION_POINTER_DOWN. If the event's pointer is the tracked one and is not at index
	// 0, tracking moves to pointer 0 and its Y position.
	private void onSecondaryPointerUp(MotionEvent event) {
		// The shift drops the low action bits and leaves the pointer index. For example, 0x0105
		// (pointer down at index 1) gives 1.
		int pointerIndex = event.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		if (event.getPointerId(pointerIndex) == this.mActivePointerId && pointerIndex != 0) {
			this.mLastMotionY = event.getY(0);
			this.mActivePointerId = event.getPointerId(0);
		}
	}
	// Restores every sentinel so the next gesture starts fresh. mDownY and mUpY are left untouched
	// for endScraling.
	private void reset() {
		this.mActivePointerId = -1;
		this.mLastMotionY = -1.0f;
		this.mMaxScale = -1.0f;
		this.mLastScale = -1.0f;
	}
	// 是否拦截
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	// 布局位置改变处理过程
	protected void onLayout(boolean changed, int left,
			int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// A fallback for when setHeaderViewSize has not yet set a resting height.
		if (this.mHeaderHeight == 0) {
			this.mHeaderHeight = this.mHeaderContainer.getHeight();
		}
		View firstChild = getChildAt(0);
		int barTop;
		// Keeps top_linear pinned at the top of the list. getChildAt(0) is the first visible
		// child. When that child's bottom is above the bar's height, the bar moves up with it: bar
		// 150 px and child bottom 100 px give barTop -50.
		if (firstChild != null) {
			int childBottom = firstChild.getBottom();
			int barHeight = this.top_linear.getHeight();
			this.mMeasuredWidth = this.top_linear.getMeasuredWidth();
			this.mMeasuredHeight = this.top_linear.getMeasuredHeight();
			if (childBottom < barHeight) {
				barTop = childBottom - barHeight;
			} else {
				barTop = 0;
			}
			this.top_linear.layout(0, barTop, this.mMeasuredWidth,
					barTop + this.mMeasuredHeight);
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// scrolledOff is how far the header has scrolled off the top. While it is partly hidden, the
		// image moves by 65% of that. With a 540 px header and a bottom of 340: scrolledOff = 200,
		// and the image is scrolled to -130.
		float scrolledOff = this.mHeaderHeight - this.mHeaderContainer.getBottom();
		int imageShift;
		if ((scrolledOff > 0.0F) && (scrolledOff < mHeaderHeight)) {
			imageShift = (int) (0.65D * scrolledOff);
			this.mHeaderImage.scrollTo(0, -imageShift);
		} else if (this.mHeaderImage.getScrollY() != 0) {
			// Once the header is fully shown, or fully scrolled away, the image's offset goes back
			// to 0, and only if it is not already 0.
			this.mHeaderImage.scrollTo(0, 0);
		}
		if (this.mOnScrollListener != null) {
			this.mOnScrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (this.mOnScrollListener != null) {
			this.mOnScrollListener.onScrollStateChanged(view,
					scrollState);
		}
	}

	// Every path ends in the ListView's own handling, except a move that stretches the header.
	// That move returns true and consumes the event, so the list does not scroll while the header
	// grows.
	public boolean onTouchEvent(MotionEvent motionEvent) {
			switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:// 点击屏幕
				mDownX = (int) motionEvent.getX();
				mDownY = (int) motionEvent.getY();
				pointToPosition(mDownX, mDownY);// 得到点击的位置
				// Stops an ease-back still in progress, so the finger takes over at the current
				// height.
				if (!this.mScalingRunnalable.mIsFinished)
					this.mScalingRunnalable.abortAnimation();
				this.mLastMotionY = motionEvent.getY();
				this.mActivePointerId = motionEvent.getPointerId(0);
				// Both operands are ints, so this division and the next one truncate. A 1920 px
				// screen with a 540 px header gives 3, and a header bottom of 600 gives 1.
				this.mMaxScale = (this.mScreenHeight / this.mHeaderHeight);
				this.mLastScale = (this.mHeaderContainer.getBottom() / this.mHeaderHeight);
				break;
			case MotionEvent.ACTION_UP:// 手指离开屏幕触发
				mUpX = (int) motionEvent.getX();
				mUpY = (int) motionEvent.getY();
				// reset clears the pointer state first. endScraling still has the stored down and
				// up positions.
				reset();
				endScraling(mDownY, mUpY);
				break;
			case MotionEvent.ACTION_MOVE:// 滑动触发
				int pointerIndex = motionEvent.findPointerIndex(this.mActivePointerId);
				if (pointerIndex != -1) {
					if (this.mLastMotionY == -1.0f) {
						this.mLastMotionY = motionEvent.getY(pointerIndex);
					}
					// Stretching happens only while the header's bottom is at or below its resting
					// height, that is, while it is fully visible at the top.
					if (this.mHeaderContainer.getBottom() >= this.mHeaderHeight) {
						ViewGroup.LayoutParams layoutParams = this.mHeaderContainer
								.getLayoutParams();
						// Half of the drag is applied. With a 540 px header, bottom at 540,
						// mLastScale 1 and a 108 px drag: (108 + 540) / 540 = 1.2, minus 1 is 0.2,
						// halved is 0.1, plus 1 gives 1.1, which is a height of 594.
						float newScale = ((motionEvent.getY(pointerIndex) - this.mLastMotionY + this.mHeaderContainer
								.getBottom())
								/ this.mHeaderHeight - this.mLastScale) / 2.0F + this.mLastScale;
						// Dragging up while at resting size snaps the height back and lets the
						// list scroll normally.
						if ((this.mLastScale <= 1.0D)
								&& (newScale < this.mLastScale)) {
							layoutParams.height = this.mHeaderHeight;
							this.mHeaderContainer
									.setLayoutParams(layoutParams);
							return super.onTouchEvent(motionEvent);
						}
						// The scale is held between 1 and mMaxScale.
						this.mLastScale = Math.min(
								Math.max(newScale, 1.0F), this.mMaxScale);
						layoutParams.height = ((int) (this.mHeaderHeight * this.mLastScale));
						// A height at or above the screen height is not applied, but mLastScale
						// has already been updated.
						if (layoutParams.height < this.mScreenHeight)
							this.mHeaderContainer
									.setLayoutParams(layoutParams);
						this.mLastMotionY = motionEvent.getY(pointerIndex);
						return true;
					}
					// The header is not fully visible, so only the Y position is tracked. A later
					// stretch then measures from here.
					this.mLastMotionY = motionEvent.getY(pointerIndex);
				}
				break;
			case MotionEvent.ACTION_CANCEL: {// 取消手势
				// The pointer at the action index becomes the tracked one; the sentinels are not
				// cleared here.
				int actionIndex = motionEvent.getActionIndex();
				this.mLastMotionY = motionEvent.getY(actionIndex);
				this.mActivePointerId = motionEvent.getPointerId(actionIndex);
				break;
			}
			case MotionEvent.ACTION_POINTER_DOWN:
				onSecondaryPointerUp(motionEvent);
				// If the tracked pointer is not in this event, findPointerIndex returns -1 and
				// getY throws. The catch leaves mLastMotionY unchanged.
				try {
					this.mLastMotionY = motionEvent
							.getY(motionEvent.findPointerIndex(this.mActivePointerId));
				} catch (Exception e) {
				}
				break;
			}
		return super.onTouchEvent(motionEvent);
	}

	/**
	 * 设置头部大小
	 * 
	 * @param width
	 * @param height
	 */
	public void setHeaderViewSize(int width, int height) {
		// Creates AbsListView.LayoutParams when the header has none yet. Called from init and
		// again when the titles broadcast shrinks the header.
		ViewGroup.LayoutParams layoutParams = this.mHeaderContainer
				.getLayoutParams();
		if (layoutParams == null)
			layoutParams = new AbsListView.LayoutParams(width, height);
		layoutParams.width = width;
		layoutParams.height = height;
		this.mHeaderContainer.setLayoutParams(layoutParams);
		// The new height becomes the resting height that every scale ratio and the ease-back
		// animation use.
		this.mHeaderHeight = height;
	}

	/**
	 * 设置底部大小
	 * 
	 * @param width
	 * @param height
	 */
	public void setFooterViewSize(int width, int height) {
		// Same as the header sizing, except no height is recorded.
		ViewGroup.LayoutParams layoutParams = this.layoutFoot.getLayoutParams();
		if (layoutParams == null)
			layoutParams = new AbsListView.LayoutParams(width, height);
		layoutParams.width = width;
		layoutParams.height = height;
		this.layoutFoot.setLayoutParams(layoutParams);
	}

	/**
	 * 设置滚动状态
	 * 
	 * @param onScrollListener
	 */
	public void setOnScrollListener(OnScrollListener onScrollListener) {
		// Not the ListView's listener slot. The caller's listener only receives the events that
		// onScroll and onScrollStateChanged pass on.
		mOnScrollListener = onScrollListener;
	}

	// 更新车辆信息
	private List<DBCarListModel> getLocationCarInfo() {
		// All car rows, newest CarSysID first. Callers only check whether the list is empty.
		return CookieDBManager
				.getInstance()
				.getCarInfo("select * from  Car_list  order by  CarSysID  desc",
							null);
	}

	// 改变顶部栏的透明程度

	public void changeAlpha(int alpha) {
		// The background alpha is 0 for transparent to 255 for opaque.
		top_linear.getBackground().setAlpha(alpha);
	}

	// Takes no value; it only redraws the top bar, for example after changeAlpha.
	public void setAlpha() {
		top_linear.invalidate();
	}

	// Sent from endScraling after a drag of more than 300 px.
	private void changelogbe() {
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				new Intent("com.illegal.lebao.action.action_down_data_car"));
	}
	// Runs on the view's message queue. Each run computes a scale from elapsed time and posts
	// itself again until the scale reaches 1 or the animation is aborted.
	class ScalingRunnalable implements Runnable {
		long mDuration;
		/**
		 * Starts as true, so a run before startAnimation does nothing.
		 */
		boolean mIsFinished = true;
		float mScale;
		long mStartTime;

		ScalingRunnalable() {
		}

		public void abortAnimation() {
			this.mIsFinished = true;
		}

		public boolean isFinished() {
			return this.mIsFinished;
		}

		public void run() {
			// A scale of 1 or less means the header is not stretched, so there is nothing to ease
			// back.
			if ((this.mIsFinished) || (this.mScale <= 1.0D)) {
				return;
			}
			// Uses SystemClock.currentThreadTimeMillis, the running time of the current thread,
			// both here and in startAnimation. Both calls therefore have to happen on the same
			// thread.
			float now = (float) SystemClock.currentThreadTimeMillis();
			float progress = (now - (float) this.mStartTime) / (float) this.mDuration;
			// Scale falls from mScale at progress = 0 to 1 at progress = 1. For mScale 1.5 and
			// progress = 0.5: 1.5 - 0.5 * 0.96875 = 1.016. Once progress passes 1 the result drops
			// below 1 and the loop ends.
			float scale = this.mScale
					- (this.mScale - 1.0F)
					* PullToZoomListView.sInterpolator.getInterpolation(progress);
			ViewGroup.LayoutParams layoutParams = PullToZoomListView.this.mHeaderContainer.getLayoutParams();
			// While the scale is still above 1 the height is applied and the next step is posted.
			// Otherwise the loop stops.
			if (scale > 1.0F) {
				layoutParams.height = PullToZoomListView.this.mHeaderHeight;
				layoutParams.height = ((int) (scale * PullToZoomListView.this.mHeaderHeight));
				PullToZoomListView.this.mHeaderContainer.setLayoutParams(layoutParams);
				PullToZoomListView.this.post(this);
				return;
			}
			this.mIsFinished = true;
		}

		public void startAnimation(long duration) {
			this.mStartTime = SystemClock.currentThreadTimeMillis();
			this.mDuration = duration;
			// Float division: a header bottom of 810 with a 540 px rest height gives 1.5.
			this.mScale = ((float) PullToZoomListView.this.mHeaderContainer.getBottom() / PullToZoomListView.this.mHeaderHeight);
			this.mIsFinished = false;
			PullToZoomListView.this.post(this);
		}
	}

	// Its fields are package-private so the injector in the same package can assign them. The
	// constructor fills all of them from the header view.
	class WeatherViewHepler {

		@InjectView(R.id.limit_text)
		TextView limitText;
		@InjectView(R.id.city_text)
		TextView citTab;// 城市名字
		@InjectView(R.id.weather_text)
		TextView weatherText;// 当前天气文字
		@InjectView(R.id.city_change)
		LinearLayout city_change;
		@InjectView(R.id.limit_linear)
		LinearLayout limitLinear;
		@InjectView(R.id.day_date)
		TextView dayDate;
		@InjectView(R.id.week_date)
		TextView weekDate;
		@InjectView(R.id.year_date)
		TextView year_date;
		@InjectView(R.id.weather_image)
		ImageView weatherImage;// 当前天气图片
		@InjectView(R.id.weather_temp)
		TextView weatherTemp;// 当前的温度

		@InjectView(R.id.car_wash_text)
		TextView carWashText; // 车洗建议
		
		@InjectView(R.id.month_date)
		TextView monthDate; // 月份

		public WeatherViewHepler(View view) {
			ButterKnife.inject(this, view);
		}

	}

	/**
	 * 天气数据广播
	 */
	public class WaetherReceiver extends BroadcastReceiver {
		/**
		 * update_waether with a cityMode extra requests that city. Without the extra, it
		 * re-resolves the saved location's city. Both use citySign 1. DATA_TIME reruns the date
		 * fill and weather request, DATA_CARS updates the footer, and DATA_TITLES hides the top
		 * bar and shrinks the header.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.illegal.lebao.action_update_waether")) {
				WeatherCityModel city = (WeatherCityModel) intent
						.getSerializableExtra("cityMode");
				if (city != null) {
					weatherRequest.setCityCode(city.getCityCode());
					weatherRequest.setCityName(city.getCityTempName());
					getLocationWeather(weatherRequest, 1);// 统一的逻辑
				} else {
					// Exceptions from the location or query lookup are caught silently. No request
					// is made if the city has no level-1 row.
					try {
						LocationItem location = Constants.getLocation();
						if (location != null) {
							List<WeatherCityModel> query = CookieDBManager
									.getInstance()
									.queryCitySQL("select * from weathercitys where cityTempName=? and citylevel=1 ",
													new String[] { location.getCity() }, null, 0);
							if (query != null && query.size() > 0) {
								weatherRequest.setCityCode(query.get(0).getCityCode());
								weatherRequest.setCityName(location.getCity());
								getLocationWeather(weatherRequest, 1);
							}
						}
					} catch (Exception e) {
					}
				}
			} else if (intent.getAction().equals("com.illegal.lebao.action_DATA_TIME")) {
				initViewOnckicl(mHeaderContainer);
			} else if (intent.getAction().equals("com.illegal.lebao.action_DATA_CARS")) {
				// Uses the same footer sizes as init: 6/16 of the width with cars, 14/16 without.
				// Here the buttons row turns INVISIBLE, keeping its space, where initFootView used
				// GONE.
				List<DBCarListModel> cars = getLocationCarInfo();
				if (cars != null && cars.size() != 0) {
					addBtn.setVisibility(View.GONE);
					buttons.setVisibility(View.VISIBLE);
					addBtn1.setVisibility(View.VISIBLE);
					setFooterViewSize(mScreenWidth, (int) (6.0f * (mScreenWidth / 16.0f)));
				} else {
					addBtn1.setVisibility(View.INVISIBLE);
					addBtn.setVisibility(View.VISIBLE);
					buttons.setVisibility(View.INVISIBLE);
					setFooterViewSize(mScreenWidth, (int) (14.0f * (mScreenWidth / 16.0f)));
				}
			}else if(intent.getAction().equals("com.illegal.lebao.action_DATA_TITLES")) { 
				top_linear.setVisibility(View.GONE);
				// The new resting height is 7.2/16 of the width, which is 486 px on a 1080 px
				// screen.
				setHeaderViewSize(mScreenWidth, (int) (7.2f * (mScreenWidth / 16.0f)));
				
			}
		}
	}

	// 设置监听事件
	public void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(l);
	}

	public PullToZoomListView(Context context) {
		super(context);
		// The field is stored before init because the weather callbacks, broadcasts and click
		// handlers all use it. Every constructor runs init, so every instance inflates its own
		// header and footer and registers its own receiver.
		this.context = context;
		init(context);
	}

	public PullToZoomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(context);
	}

	public PullToZoomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init(context);
	}
}
