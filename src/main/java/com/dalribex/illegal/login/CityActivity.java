/*
 * Lets the user pick a city in three steps from a local weathercitys table and saves it to their
 * profile. onCreate lists the level-"0" rows. Tapping one loads its visible children into a
 * full-screen popup list, and tapping a child replaces that list with the child's own children.
 * Tapping one of those joins the three names and sends them through APIClient.ChangeUserQuery. On
 * success the stored user takes the server's city, and the activity returns result code 2 and
 * finishes; showingSecondLevel decides what a popup tap means and is reset whenever the popup
 * closes.
 */
package com.dalribex.illegal.login;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.adapter.MyCityAdapter;
import com.dalribex.illegal.adapter.MySeconCityAdapter;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.request.ChangeUserRequest;
import com.dalribex.illegal.http.request.WeatherCityModel;
import com.dalribex.illegal.http.response.LoginResponse;
import com.dalribex.illegal.http.response.UserInfoINLogin;
import com.dalribex.illegal.utils.CookieDBManager;
import com.dalribex.illegal.utils.NetworkUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class CityActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.nav_back_btn)
    ImageView nav_back_btn;
    @InjectView(R.id.nav_titil_text)
    TextView nav_titil_text;
    @InjectView(R.id.my_layout)
    LinearLayout my_layout;

    private ListView list;
    /**
     * The request in flight, if any: a new request cancels it in onPreExecute, and onFinish clears
     * it.
     */
    private AsyncHttpResponseHandler handler;

    /**
     * Top-level rows from initData, which are also the list given to MyCityAdapter.
     */
    private List<WeatherCityModel> provinces;
    private View seconView;
    /**
     * Children of the tapped top-level row, limited to isShow = 1; they become the popup's first
     * list.
     */
    private List<WeatherCityModel> mySeconCityQuery;
    /**
     * Children of the tapped second-level row, with no isShow filter; they replace the popup list
     * for the last step.
     */
    private List<WeatherCityModel> myCitySeconQuery;
    private PopupWindow pWindow;
    /**
     * Name of the tapped top-level row, the first part of the joined city text.
     */
    private String seconCityName;
    /**
     * Read once in onCreate; a successful change updates and saves this copy only when it is
     * non-null.
     */
    private UserInfoINLogin userInfo = null;
    private MySeconCityAdapter seconAdapter;
    /**
     * Name of the tapped second-level row, the middle part of the joined city text.
     */
    private String myCity;
    ViewHelper viewHelper = null;
    /**
     * True while the popup shows its first list. A tap then drills down and sets it to false, and
     * the final tap or any dismiss sets it back to true.
     */
    private boolean showingSecondLevel = true;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_city;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TCAgent.onPageStart(this, "city_data");
        userInfo = Constants.getUserInfo();
        list = (ListView) findViewById(R.id.my_list);
        nav_back_btn.setOnClickListener(this);
        nav_titil_text.setText("我的城市");
        // The adapter also serves as the list's scroll listener.
        final MyCityAdapter customAdapter = new MyCityAdapter(this, initData());
        list.setAdapter(customAdapter);
        list.setOnScrollListener(customAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WeatherCityModel mode = (WeatherCityModel) customAdapter.getItem(position);
                seconCityName = mode.getCityName();
                // The code is bound as a text argument. For a tapped row with cityCode 110000,
                // only rows with parentCode 110000 and isShow 1 come back, sorted by cityCode.
                mySeconCityQuery = CookieDBManager.getInstance().queryCitySQL(
                        " select * from weathercitys where parentCode=? and isShow =1 order by cityCode asc",
                        new String[]{mode.getCityCode() + ""}, null, 0);
                // An empty result shows nothing, since initPopupwind acts only on a non-empty
                // list.
                initPopupwind(mySeconCityQuery);
            }
        });


    }

    /**
     * The view, helper and PopupWindow are created on the first non-empty call and reused after
     * that. Each call refills the shared adapter, rebinds the listeners and shows the popup
     * against the right edge. A null or empty list leaves the popup untouched.
     */
    private void initPopupwind(List<WeatherCityModel> listData) {
        if (listData != null && listData.size() != 0) {
            if (seconView == null) {
                seconView = LayoutInflater.from(this).inflate(R.layout.activity_city_layout, null);
                viewHelper = new ViewHelper(seconView);
                // Storing the helper as the tag lets later calls get it back from the reused view.
                seconView.setTag(viewHelper);
                pWindow = new PopupWindow(seconView,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            }
            viewHelper = (ViewHelper) seconView.getTag();
            // One adapter is kept across calls and emptied before it is refilled, so the list
            // never mixes the children of two rows.
            if (seconAdapter == null) {
                seconAdapter = new MySeconCityAdapter(this);
            } else {
                seconAdapter.clearData();
            }
            seconAdapter.addAllData(listData);
            viewHelper.seconList.setAdapter(seconAdapter);
            seconAdapter.notifyDataSetChanged();
            // Reassigned on every call; the listener reads shared fields, so the names it joins
            // come from the most recent taps.
            viewHelper.seconList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The first tap drills one level down inside the same popup; the second tap
                    // completes the choice.
                    if (showingSecondLevel) {
                        WeatherCityModel mode = (WeatherCityModel) seconAdapter.getItem(position);
                        myCitySeconQuery = CookieDBManager.getInstance().queryCitySQL(
                                " select * from weathercitys where parentCode=? order by cityCode asc",
                                new String[]{mode.getCityCode() + ""}, null, 0);
                        myCity = mode.getCityName();
                        seconAdapter.clearData();
                        seconAdapter.addAllData(myCitySeconQuery);
                        viewHelper.seconList.setAdapter(seconAdapter);
                        seconAdapter.notifyDataSetChanged();
                        seconView.clearAnimation();
                        showingSecondLevel = false;
                    } else {
                        WeatherCityModel modeTwo = (WeatherCityModel) seconAdapter.getItem(position);
                        String city = modeTwo.getCityName();
                        // Names are joined with no separator: "A", "B" and "C" give "ABC".
                        String totleName = new StringBuilder().append(seconCityName).append(myCity).append(city).toString();
                        // Reset before dismiss so the next opening starts at the first step; the
                        // dismiss listener sets it too.
                        showingSecondLevel = true;
                        pWindow.dismiss();
                        seconView.clearAnimation();
                        changeUser(totleName);

                    }
                }
            });
            // Closing the popup by any other route, such as a back press while it has focus, also
            // returns the next opening to the first step.
            pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    showingSecondLevel = true;
                }
            });
            // Taps on the popup background outside the list close it.
            seconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pWindow.dismiss();
                    seconView.clearAnimation();
                }
            });
            seconView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_left_in));
            pWindow.setContentView(seconView);
            pWindow.setBackgroundDrawable(new BitmapDrawable());
            // A focusable popup takes the back key and is dismissed by it, which the dismiss
            // listener above then handles.
            pWindow.setOutsideTouchable(false);
            pWindow.setFocusable(true);
            // Gravity.RIGHT with zero offsets pins the full-screen popup to the right edge of the
            // window that holds my_layout.
            pWindow.showAtLocation(my_layout, Gravity.RIGHT, 0, 0);
        }
    }

    /**
     * Holds the popup's list. ButterKnife.inject fills seconList through the generated ViewHelper
     * injector, so the view passed in must contain secon_list.
     */
    class ViewHelper {
        @InjectView(R.id.secon_list)
        ListView seconList;

        public ViewHelper(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Sends the joined city text with the stored user's id, so a user must be logged in. The reply
     * is read as a LoginResponse. An OK reply with a non-null userInfo saves the city and
     * finishes; an error reply shows its message and stays on this screen.
     */
    private void changeUser(String text) {
        String id = Constants.getUserInfo().getId();
        ChangeUserRequest changeRequest = new ChangeUserRequest();
        changeRequest.setCity(text);
        changeRequest.setId(id);
        APIClient.ChangeUserQuery(changeRequest, new AsyncHttpResponseHandler() {

            @Override
            public void onFinish() {
                // Clearing the slot here lets the next request start without cancelling anything.
                handler = null;
                hideLoadingView();
            }

            @Override
            protected void onPreExecute() {
                // Only one change request is tracked: a new one cancels the previous handler and
                // then takes its place.
                if (handler != null) {
                    handler.cancle();
                }
                handler = this;
                showLoadingView();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                try {
                    LoginResponse mode = new Gson().fromJson(content,
                            LoginResponse.class);
                    if (mode.isOK()) {
                        showToast("修改成功");
                        if (userInfo != null) {
                            // The saved city is the one the server sends back, not the text that
                            // was sent.
                            userInfo.setCity(mode.getData().getUser().getCity());
                            Constants.saveUserInfo(userInfo);
                            // Result code 2 with an empty Intent is set only on this path, so a
                            // caller can tell a saved change from a plain close.
                            CityActivity.this.setResult(2, new Intent());
                            CityActivity.this.finish();
                        }
                    } else {
                        showToast(mode.getErrorMessage());

                    }
                } catch (Exception e) {

                }


            }

            @Override
            public void onFailure(Throwable error, String content) {
                // A toast appears only when the device is offline and a response body exists; any
                // other failure ends with onFinish hiding the loader.
                if (!NetworkUtil.isNetworkConnected(CityActivity.this)) {
                    if (content != null) {
                        showToast(R.string.network_error);
                    }
                }

            }
        });


    }

    private List<WeatherCityModel> initData() {
        // Rows whose citylevel is "0", sorted by cityCode, form the first list; the result is kept
        // in provinces and also returned.
        provinces = CookieDBManager.getInstance().queryCitySQL(" select * from weathercitys where citylevel=? order by cityCode asc",
                new String[]{"0"}, null, 0);
        return provinces;
    }

    class myAdapter extends BaseAdapter {

        private TextView mytext;
        private ImageView myview;

        @Override
        public int getCount() {
            return 50;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(CityActivity.this).inflate(R.layout.list_view_city, null);
                holder = new ViewHolder();
                mytext = (TextView) convertView.findViewById(R.id.mytext);
                myview = (ImageView) convertView.findViewById(R.id.myview);
                holder.text = mytext;
                holder.imageView = myview;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.text.setText("1");
            return convertView;
        }

    }

    /**
     * Caches the two child views of a list_view_city row in that row's tag.
     */
    public static class ViewHolder {
        public ImageView imageView;
        public TextView text;
    }

    /**
     * The activity registers itself only on nav_back_btn, so a click here closes the screen and
     * pairs onPageEnd with the onPageStart in onCreate.
     */
    @Override
    public void onClick(View view) {
        finish();
        TCAgent.onPageEnd(this, "city_data");
    }


}
