/*
 * Shows the home screen: a pull-to-zoom list whose first entry is home data fetched from the
 * server and whose other rows are cars from the local Car_list table. onActivityCreated registers
 * RefDateReciver, requests the home data through initButton and wires the click and scroll
 * listeners. assigView builds the list, and onRefDate later rebuilds only the car rows. Local
 * broadcasts drive the rest: they refresh the rows, change the city label, mute item clicks
 * briefly and start getCarInfo, which syncs all cars or one car from the server into the database
 * and then broadcasts a refresh that this same receiver handles. Tapping a car checks its engine
 * and VIN numbers against each of its cities before opening the violation screen or the car
 * editor.
 */
package com.dalribex.illegal.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.activity.AddCarActivity;
import com.dalribex.illegal.activity.IllegalActivity;
import com.dalribex.illegal.activity.ProvinceActivity;
import com.dalribex.illegal.adapter.HomePullZoomListViewAdapter;
import com.dalribex.illegal.base.BaseFragment;
import com.dalribex.illegal.base.widget.PullToZoomListView;
import com.dalribex.illegal.base.widget.XbConfirmDialog;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.request.DBCarListModel;
import com.dalribex.illegal.http.request.RequestType;
import com.dalribex.illegal.http.request.UserIdRequest;
import com.dalribex.illegal.http.response.CarInfoModel;
import com.dalribex.illegal.http.response.EngineMode;
import com.dalribex.illegal.http.response.HomeData;
import com.dalribex.illegal.http.response.HomeResponse;
import com.dalribex.illegal.http.response.ObtainCarInfoResponse;
import com.dalribex.illegal.http.response.ProvinceModel;
import com.dalribex.illegal.utils.CookieDBManager;
import com.dalribex.illegal.utils.NetworkUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the llll and city_text views, and as the callback of
 * XbConfirmDialog.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, XbConfirmDialog.ClickListenerInterface {

    /**
     * These seven view fields are assigned by HomeFragment$$ViewInjector, which sets them
     * directly, so they cannot be private.
     */
    @InjectView(R.id.add_cares)
    RelativeLayout add_cares;
    @InjectView(R.id.zoom_listview)
    PullToZoomListView zoomListView;
    @InjectView(R.id.top_linear)
    LinearLayout top_linear;
    @InjectView(R.id.llll)
    TextView llll;
    @InjectView(R.id.home_top)
    LinearLayout home_top;
    @InjectView(R.id.title_text_home)
    TextView title_text_home;
    @InjectView(R.id.city_text)
    TextView city_text;
    /**
     * Created in onActivityCreated, but it only gets rows once assigView runs after the home
     * request.
     */
    private HomePullZoomListViewAdapter adapter;
    private CookieDBManager instance;
    private XbConfirmDialog dialog1;
    private final int HOME_FLAGS = 2;
    /**
     * Reused for every home data request; initButton sets its type to "9" before each call.
     */
    private RequestType type = new RequestType();
    /**
     * Index 0 holds the HomeData from the last good home response, and the rest are the local
     * cars, highest CarSysID first. onRefDate keeps that first slot and replaces everything after
     * it.
     */
    private List<Serializable> initMainPageList = new ArrayList<Serializable>();
    private RefDateReciver mReciver = null;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_home_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        title_text_home.setText(R.string.app_name);
        adapter = new HomePullZoomListViewAdapter(getActivity());
        initReciver();
        initButton(type);

        // With local cars the list background is set at once. With none, gotoMainRunnable sets it
        // after 2000 ms.
        List<DBCarListModel> dataList = CookieDBManager.getInstance().getCarInfo("select * from  Car_list  order by  CarSysID  desc", null);
        if (dataList.size() > 0) {
            zoomListView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        } else {
            handler1.postDelayed(gotoMainRunnable, 2000);
        }
        city_text.setOnClickListener(this);

        // Assigned before any item click can arrive, so the item listener below can use it for its
        // city lookups.
        instance = CookieDBManager.getInstance();
        llll.setOnClickListener(this);
        zoomListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private String[] split;
            private EngineMode engineMode;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The action_new_change_home_item broadcast sets ignoreClick for 500 ms; a click
                // during that window is dropped and clears the flag.
                if (ignoreClick) {
                    ignoreClick = false;
                } else {
                    // Positions 0 and 1 are ignored, and position - 1 indexes the adapter, whose
                    // list from assigView starts with the HomeData. For example, position 2 maps
                    // to index 1, the first car.
                    if (position > 1) {
                        DBCarListModel item = (DBCarListModel) adapter.getItem(position - 1);
                        String engine_number = item.getEngine_number();
                        String vin_number = item.getVin_number();
                        String break_city = item.getBreakrule_city();
                        String querycity = item.getQuerycity();
                        // A car needs both its stored city codes and resolved query city names.
                        // Missing either shows city_num and opens the car editor.
                        if (break_city != null && querycity != null && !querycity.equals("")) {
                            split = break_city.split(",");
                            // The car's flags are "1" when it has an engine or VIN number and "0"
                            // when the number is null.
                            engineMode = new EngineMode();
                            if (engine_number == null) {
                                engineMode.setEngine("0");
                            } else {
                                engineMode.setEngine("1");
                            }
                            if (vin_number == null) {
                                engineMode.setVin_number("0");
                            } else {
                                engineMode.setVin_number("1");
                            }
                            // Each city code from the car is looked up in the citys table. The
                            // first city whose needs the car cannot meet shows a toast, opens the
                            // editor and returns, and a code not found in the table is skipped.
                            for (int i = 0; i < split.length; i++) {
                                // Stored codes may carry quotes, which are removed before the
                                // parameterised lookup.
                                String cityCode = split[i].replace("'", "");
                                List<ProvinceModel> cList = instance.queryEngineData("select * from citys where cityCode=?", new String[]{cityCode});
                                if (cList.size() > 0) {
                                    String engineno = cList.get(0).getEngineno();
                                    String classno = cList.get(0).getClassno();
                                    // Any city requirement other than "0" becomes "1", so only "0"
                                    // and "1" are compared below.
                                    if (!engineno.equals("0")) {
                                        engineno = "1";
                                    }
                                    if (!classno.equals("0")) {
                                        classno = "1";
                                    }
                                    // A city passes when it needs nothing ("0") or its need
                                    // matches the car's flag. For example, a city engineno of "6"
                                    // becomes "1", and a car with a null engine number has "0", so
                                    // this test fails and the engine toast is shown.
                                    if (engineno.equals(engineMode.getEngine()) || engineno.equals("0")) {
                                        if (classno.equals(engineMode.getVin_number()) || classno.equals("0")) {

                                        } else {
                                            Toast.makeText(getActivity(), R.string.vin_number, Toast.LENGTH_SHORT).show();
                                            jumps(item);
                                            return;
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), R.string.engine, Toast.LENGTH_SHORT).show();
                                        jumps(item);
                                        return;
                                    }
                                }
                            }
                            // Reached only when no listed city rejected the car; the violation
                            // screen gets the whole car under "request".
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), IllegalActivity.class);
                            intent.setFlags(3);
                            intent.putExtra("request", item);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), R.string.city_num, Toast.LENGTH_SHORT).show();
                            jumps(item);
                        }

                    }

                }
            }
        });

        add_cares.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(HomeFragment.this.getContext(), AddCarActivity.class);
                // The "flag" extra tells AddCarActivity how it was opened: this button sends 1,
                // while jumps sends 2 with the car attached.
                intent.putExtra("flag", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getContext().startActivity(intent);
            }
        });
        zoomListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            private int headerHeight;

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // While the header row is the first visible item, both bars fade in by how far it
                // has scrolled. For example, a 400 px header scrolled up 100 px gives top = 100,
                // ratio 0.25 and alpha (int)(0.25 × 255) = 63.
                if (firstVisibleItem == 0) {
                    View child = zoomListView.getChildAt(0);
                    if (child != null) {
                        int top = -child.getTop();
                        headerHeight = child.getHeight();
                        if (top <= headerHeight && top >= 0) {
                            float ratio = top / (float) headerHeight;
                            top_linear.getBackground().setAlpha((int) (ratio * 255));
                            top_linear.invalidate();
                            home_top.getBackground().setAlpha((int) (ratio * 255));
                            home_top.invalidate();
                        }
                    }
                } else if (firstVisibleItem > 0) {
                    // Once the header has left the screen, both bars are fully opaque and the
                    // list's own alpha is set to 255.
                    top_linear.getBackground().setAlpha(255);
                    home_top.getBackground().setAlpha(255);
                    zoomListView.changeAlpha(255);
                } else {
                    top_linear.getBackground().setAlpha(0);
                    home_top.getBackground().setAlpha(255);
                    zoomListView.changeAlpha(0);
                }
            }
        });
    }

    /**
     * All five actions go through LocalBroadcastManager, so only broadcasts sent inside this app
     * reach RefDateReciver.
     */
    private void initReciver() {
        mReciver = new RefDateReciver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.illegal.lebao.action_car_add_ref_date");
        filter.addAction("com.illegal.lebao.action_DATA_CITY_CARS");
        filter.addAction("com.illegal.lebao.action.action_down_data_car");
        filter.addAction("com.illegal.lebao.action.action_down_data_cars");
        filter.addAction("com.illegal.lebao.action.action_new_change_home_item");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReciver, filter);
    }

    /**
     * The list view and adapter hold receivers of their own, which are released here together with
     * mReciver before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if(zoomListView!=null){
            zoomListView.destroyReciver(getActivity());
        }
        if (adapter != null) {
            adapter.destroyReciver();
        }
        if (mReciver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReciver);
        }
        super.onDestroy();
    }

    /**
     * The loading view is shown before the request and hidden when it finishes, whether it
     * succeeds or fails.
     */
    private void initButton(RequestType type) {
        type.setType("9");
        APIClient.getConcessionsInfo(type, new AsyncHttpResponseHandler() {
            @Override
            public void onFinish() {
                hideLoadingView();
            }

            @Override
            protected void onPreExecute() {
                showLoadingView();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                try {
                    // A body that does not parse throws inside the try and is ignored, leaving the
                    // list as it was.
                    HomeResponse response = new Gson().fromJson(content, HomeResponse.class);
                    if (response != null) {

                        assigView(response);
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Throwable error, String content) {
                // On failure the cached response from Constants is used, then the bundled home.txt
                // asset. If both give null, the list is not built.
                HomeResponse homeResponse = Constants.getHomeResponse();
                if (homeResponse == null) {
                    String homejson = getFromAssets("home.txt");
                    homeResponse = new Gson().fromJson(homejson, HomeResponse.class);
                }
                if (homeResponse != null) {
                    assigView(homeResponse);
                }
            }
        });
    }

    /**
     * Reads an asset as UTF-8 and joins its lines without line breaks. It returns null on any
     * error, and Gson's fromJson then returns null for that input, so onFailure skips assigView.
     */
    public String getFromAssets(String fileName) {

        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            String Result = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only an OK response with data rebuilds the list: HomeData first, then every local car. The
     * response is then passed to Constants.saveMainButton.
     */
    private void assigView(HomeResponse response) {
        if (response.isOK() && response.getData() != null) {
            HomeData data = response.getData();
            initMainPageList.clear();
            initMainPageList.add(data);
            initMainPageList.addAll(getLocationCarInfo());
            adapter.addAllData(initMainPageList);
            zoomListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            Constants.saveMainButton(response);

        }
    }

    /**
     * Does nothing until assigView has filled the list once. After that it keeps the HomeData at
     * index 0 and reloads the cars from the database.
     */
    private void onRefDate() {//刷新当地车辆
        if (initMainPageList != null && initMainPageList.size() > 0) {
            Serializable serializable = initMainPageList.get(0);
            initMainPageList.clear();
            adapter.clearData();
            initMainPageList.add(serializable);
            initMainPageList.addAll(getLocationCarInfo());
            adapter.addAllData(initMainPageList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same query and ordering as onActivityCreated and getCarInfo use, so the 1-based carToSync
     * index refers to this order.
     */
    private List<DBCarListModel> getLocationCarInfo() {//本地车辆
        return CookieDBManager.getInstance().getCarInfo("select * from  Car_list  order by  CarSysID  desc", null);
    }


    /**
     * Dispatches on the action. Adding a car forwards action_DATA_CARS and refreshes the rows. The
     * city action sets llll's text from "city_car". The two download actions start a full ("0") or
     * single-car ("1") sync. The last action mutes item clicks for 500 ms.
     */
    class RefDateReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.illegal.lebao.action_car_add_ref_date")) {//添加车辆，刷新列表
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.illegal.lebao.action_DATA_CARS"));
                onRefDate();
            } else if (intent.getAction().equals("com.illegal.lebao.action_DATA_CITY_CARS")) {//城市修改
                llll.setText(intent.getStringExtra("city_car"));
            } else if (intent.getAction().equals("com.illegal.lebao.action.action_down_data_car")) {
                loginBeData("0");
            } else if (intent.getAction().equals("com.illegal.lebao.action.action_down_data_cars")) {//手动刷新
                // The sender passes the 1-based position of the car to sync in the intent flags,
                // and 0 there means a full sync.
                carToSync = intent.getFlags();
                loginBeData("1");
            } else if (intent.getAction().equals("com.illegal.lebao.action.action_new_change_home_item")) {//单击事件。防止重复点击
                ignoreClick = true;
                // runable clears ignoreClick after 500 ms even if no click came in that window.
                handler.postDelayed(runable, 500);
            }
        }
    }


    /**
     * Only llll is handled, and it opens the province picker.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llll:
                Intent intent = new Intent();
                intent.setClass(getContext(), ProvinceActivity.class);
                getContext().startActivity(intent);
                break;
        }
    }

    @Override
    public void doCancel() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void doConfirm1() {
        dialog1.dismiss();
        dialog1.dismiss();
    }

    /**
     * Opens the car editor with flag 2 and the tapped car, so the user can supply what the city
     * check found missing.
     */
    private void jumps(DBCarListModel mode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AddCarActivity.class);
        intent.putExtra("flag", 2);
        intent.setFlags(HOME_FLAGS);
        intent.putExtra("request", mode);
        getActivity().startActivity(intent);
    }

    /**
     * Set by the action_new_change_home_item broadcast and cleared by the next item click or by
     * runable.
     */
    private boolean ignoreClick = false;
    private Handler handler = new Handler();
    private Runnable runable = new Runnable() {

        @Override
        public void run() {
            ignoreClick = false;
        }
    };
    private Runnable runable1 = new Runnable() {
        @Override
        public void run() {
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.illegal.lebao.action_DATA_TIME"));
        }
    };
    /**
     * 0 means sync every car; a positive value is the 1-based position of one car in the local
     * list. Both onSuccess and onFinish reset it to 0.
     */
    private int carToSync = 0;
    private List<DBCarListModel> dataList = null;
    /**
     * False while a sync request is running. loginBeData starts no new request until onFinish sets
     * it back to true.
     */
    private boolean downloadIdle = true;
    /**
     * Carries the single-car search result across iterations of the server list, and is reset at r
     * == 0.
     */
    private boolean carFoundOnServer = false;

    /**
     * num "0" is the full sync with a loading view; num "1" is the manual refresh that shows
     * "刷新成功" on success. Either way, a successful response broadcasts action_car_add_ref_date,
     * which this fragment's receiver turns into onRefDate.
     */
    private void getCarInfo(final UserIdRequest requestId, final String num) {
        APIClient.UserDownQuery(requestId, new AsyncHttpResponseHandler() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (num.equals("0")) {
                    showLoadingView();
                }
                downloadIdle = false;
            }

            @Override
            public void onFinish() {
                if (num.equals("0")) {
                    hideLoadingView();
                }
                downloadIdle = true;
                carToSync = 0;
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                try {
                    ObtainCarInfoResponse response = new Gson().fromJson(content, ObtainCarInfoResponse.class);
                    if (dataList != null) {
                        dataList = new ArrayList<DBCarListModel>();
                    }
                    if (response.isOK()) {
                        List<CarInfoModel> carList = response.getData().getCarList();
                        List<DBCarListModel> locationCarInfo = getLocationCarInfo();
                        if (carList != null) {
                            if (carToSync == 0) {
                                // In a full sync the local table is cleared first, so a car the
                                // server no longer has is not kept beside the new ones.
                                CookieDBManager.getInstance().deleltTableInfoByWhere("Car_list", null, null);//先删除之前的数据
                                if (carList.size() != 0) {
                                    // Server cars are saved from the last entry to the first.
                                    for (int i = carList.size() - 1; i >= 0; i--) {
                                        CarInfoModel car = carList.get(i);
                                        DBCarListModel dbCarListModel = new DBCarListModel();
                                        dbCarListModel.setCarID(car.getId());
                                        dbCarListModel.setUserid(car.getUserId());
                                        dbCarListModel.setCar_number(car.getCarNo());
                                        dbCarListModel.setEngine_number(car.getEngineNo());
                                        dbCarListModel.setVin_number(car.getVinNo());
                                        dbCarListModel.setCartype(car.getCarType());
                                        dbCarListModel.setBreakrule_city(car.getIllegalArea());
                                        dbCarListModel.setInsuranceID(car.getInsurCompId());
                                        dbCarListModel.setRegistdate(car.getRegisterDate());//登笔时间
                                        dbCarListModel.setBuyDate(car.getInsuranceDate());//购买时间

                                        dbCarListModel.setCarSeriesId(car.getCarSeriesId());
                                        dbCarListModel.setLogo(car.getBrandLogo());

                                        dbCarListModel.setBuyDate(car.getInsuranceDate());

                                        dbCarListModel.setCertifyImgUrl(car.getLicenseImage());
                                        dbCarListModel.setAuditFlag(car.getAuditFlag());
                                        // parseInt throws on a null or non-numeric count. That
                                        // ends in the catch block with the date_error toast, and
                                        // cars saved before it stay in the table.
                                        dbCarListModel.setTotalScore(Integer.parseInt(car.getFenSum()));
                                        dbCarListModel.setTotalMoney(Integer.parseInt(car.getMoneySum()));
                                        dbCarListModel.setIllegalCount(Integer.parseInt(car.getWzCount()));
                                        dbCarListModel.setAuditRemarks(car.getAuditRemarks());
                                        // querycity holds the city names that getQueryCity
                                        // resolves from the illegal area codes, and stays unset
                                        // when there are none.
                                        if (car.getIllegalArea() != null) {
                                            dbCarListModel.setQuerycity(getQueryCity(car.getIllegalArea()));
                                        }
                                        CookieDBManager.getInstance().saveCarInfo(dbCarListModel);
                                    }
                                } else {
                                    CookieDBManager.getInstance().deleltTableInfoByWhere("Car_list", null, null);
                                }
                            } else {
                                // Single-car sync. Nothing happens if carToSync exceeds the local
                                // count. Otherwise the server list is searched for the same plate.
                                // A match is saved and sets carFoundOnServer; at r == 0 an unmatched car
                                // is deleted and carFoundOnServer is reset for the next run.
                                for (int i = 0; i < locationCarInfo.size(); i++) {
                                    // Only the local car at index carToSync - 1 is handled, and
                                    // only if it has a plate. For example, carToSync = 2 handles
                                    // the second car in CarSysID-descending order. An empty server
                                    // list deletes that car.
                                    if (i == carToSync - 1 && locationCarInfo.get(carToSync - 1).getCar_number() != null) {
                                        if (carList.size() == 0) {//数据库没有了，删除之前的数据
                                            CookieDBManager.getInstance().deleltTableInfoByWhere("Car_list", "car_number=?", new String[]{locationCarInfo.get(carToSync - 1).getCar_number()});
                                        } else {
                                            for (int r = carList.size() - 1; r >= 0; r--) {
                                                CarInfoModel car = carList.get(r);
                                                if (car.getCarNo().equals(locationCarInfo.get(carToSync - 1).getCar_number())) {
                                                    DBCarListModel dbCarListModel = new DBCarListModel();
                                                    dbCarListModel.setCarID(car.getId());
                                                    dbCarListModel.setUserid(car.getUserId());
                                                    dbCarListModel.setCar_number(car.getCarNo());
                                                    dbCarListModel.setEngine_number(car.getEngineNo());
                                                    dbCarListModel.setVin_number(car.getVinNo());
                                                    dbCarListModel.setCartype(car.getCarType());
                                                    dbCarListModel.setBreakrule_city(car.getIllegalArea());
                                                    dbCarListModel.setInsuranceID(car.getInsurCompId());
                                                    dbCarListModel.setRegistdate(car.getRegisterDate());//登笔时间
                                                    dbCarListModel.setBuyDate(car.getInsuranceDate());//购买时间

                                                    dbCarListModel.setCarSeriesId(car.getCarSeriesId());
                                                    dbCarListModel.setLogo(car.getBrandLogo());

                                                    dbCarListModel.setBuyDate(car.getInsuranceDate());

                                                    dbCarListModel.setCertifyImgUrl(car.getLicenseImage());
                                                    dbCarListModel.setAuditFlag(car.getAuditFlag());
                                                    dbCarListModel.setTotalScore(Integer.parseInt(car.getFenSum()));
                                                    dbCarListModel.setTotalMoney(Integer.parseInt(car.getMoneySum()));
                                                    dbCarListModel.setIllegalCount(Integer.parseInt(car.getWzCount()));
                                                    dbCarListModel.setAuditRemarks(car.getAuditRemarks());
                                                    if (car.getIllegalArea() != null) {
                                                        dbCarListModel.setQuerycity(getQueryCity(car.getIllegalArea()));
                                                    }
                                                    CookieDBManager.getInstance().saveCarInfo(dbCarListModel);
                                                    carFoundOnServer = true;
                                                }
                                                if (r == 0) {
                                                    if (!carFoundOnServer) {//不存在后台数据，则删除
                                                        CookieDBManager.getInstance().deleltTableInfoByWhere("Car_list", "car_number=?", new String[]{locationCarInfo.get(carToSync - 1).getCar_number()});
                                                    }
                                                    carFoundOnServer = false;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reloaded after any OK response, whether or not a car list came back.
                        dataList = CookieDBManager.getInstance().getCarInfo("select * from  Car_list  order by  CarSysID  desc", null);
                    }
                    carToSync = 0;
                    // This broadcast reaches this fragment's own receiver, which refreshes the
                    // rows and forwards action_DATA_CARS.
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.illegal.lebao.action_car_add_ref_date"));
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.example.lebao.action.car_return"));
                    if (num.equals("1")) {
                        Toast.makeText(getActivity(), "刷新成功", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    showToast(R.string.date_error);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.example.lebao.action.car_return"));
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                // Acts only when there is no network connection: it releases listeners with
                // car_return and shows network_error when a body came back.
                if (!NetworkUtil.isNetworkConnected(getActivity())) {
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.example.lebao.action.car_return"));
                    if (content != null) {
                        showToast(R.string.network_error);
                    }
                }
            }
        });
    }


    /**
     * Does nothing unless a user is logged in. While a sync is running, a new request is dropped
     * rather than queued.
     */
    private void loginBeData(String num) {
        if (Constants.hashLogin()) {
            final String userId = Constants.getUserInfo().getId();
            requestId.setUserId(userId);
            if (downloadIdle) {
                getCarInfo(requestId, num);
            }
        }

    }

    /**
     * Reused for every sync; loginBeData sets the current user id on it before each request.
     */
    private UserIdRequest requestId = new UserIdRequest();

    /**
     * Turns comma-separated city codes into comma-separated city names. For example,
     * "110100,310100" becomes the list '110100','310100'. Names follow the query's row order,
     * codes not in citys are left out, and an empty input gives the list '' and returns "".
     */
    private String getQueryCity(String queryCity) {
        // Each city code is quoted and stripped of quotes so server data cannot alter the SQL
        String[] codes = queryCity.split(",");
        StringBuilder inList = new StringBuilder();
        for (int i = 0; i < codes.length; i++) {
            if (i > 0) {
                inList.append(",");
            }
            inList.append("'").append(codes[i].replace("'", "").trim()).append("'");
        }
        List<ProvinceModel> queryCityBySQL = CookieDBManager.getInstance().queryCityBySQL("select * from citys where cityCode  in (" + inList + ")", null, 0, null);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < queryCityBySQL.size(); i++) {
            builder.append(queryCityBySQL.get(i).getCityName());
            if (i != queryCityBySQL.size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    private Handler handler1 = new Handler();
    /**
     * Checks isAdded because the fragment may have been detached within the two-second delay, and
     * getResources needs an attached fragment.
     */
    private Runnable gotoMainRunnable = new Runnable() {
        @Override
        public void run() {
            if (HomeFragment.this.isAdded()) {
                zoomListView.setBackgroundColor(getResources().getColor(R.color.bg_color));
            }
        }
    };
}
