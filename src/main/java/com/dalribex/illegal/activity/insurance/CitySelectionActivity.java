/*
 * Lets the user pick a place in three levels from the local weathercitys table and returns the
 * choice to the caller. Level-zero rows fill the main list at startup. Tapping one opens a popup
 * listing its visible children, and tapping a child refills that same list with the next level.
 * The atSecondLevel flag records which level the popup shows and goes back to true when the popup
 * closes or a choice completes. The final tap packs the codes and joined names into an Intent,
 * sets result code 3 and finishes.
 */
package com.dalribex.illegal.activity.insurance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.adapter.MyCitysAdapter;
import com.dalribex.illegal.adapter.MySeconCityAdapter;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.http.request.WeatherCityModel;
import com.dalribex.illegal.utils.CookieDBManager;

import java.util.List;

public class CitySelectionActivity extends BaseActivity {
    @InjectView(R.id.my_list)
    ListView list;
    @InjectView(R.id.my_layout)
    LinearLayout my_layout;
    private PopupWindow pWindow;
    private MySeconCityAdapter seconAdapter;
    private View seconView;
    ViewHelper viewHelper = null;
    /**
     * True while the popup lists the children of a first-level choice. A second-level tap sets it
     * false so the next tap completes the selection; dismissal or completion resets it to true.
     */
    private boolean atSecondLevel = true;
    /**
     * Code and name of the chosen first-level row, kept as strings for the result Intent;
     * cityProName starts the joined display text.
     */
    private String provinceCode;
    private String cityProName;
    /**
     * Second-level name and code, set by the first tap inside the popup.
     */
    private String citysName;
    private String cityCode;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_city;
    }

    @Override
    protected void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNavigationBar(
                R.string.city_selection_text);
        initView();
    }

    /**
     * Binds level-zero rows to the main list. On a tap it queries the tapped row's children with
     * isShow = 1, sorted by code, and hands them to initPopupwind.
     */
    private void initView() {
        final MyCitysAdapter customAdapter = new MyCitysAdapter(this);
        customAdapter.addAllData(initData());
        list.setAdapter(customAdapter);
        list.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            public void onItemClick(
                    android.widget.AdapterView<?> parent, View view, int position, long id) {
                WeatherCityModel mode = (WeatherCityModel) customAdapter.getItem(position);
                // The numeric code becomes a string through + "", which is also the bind argument
                // of the query below.
                provinceCode = mode.getCityCode() + "";
                cityProName = mode.getCityName();
                List<WeatherCityModel> mySeconCityQuery = CookieDBManager.getInstance().queryCitySQL(" select * from weathercitys where parentCode=? and isShow =1 order by cityCode asc", new String[]{mode.getCityCode() + ""}, null, 0);
                initPopupwind(mySeconCityQuery);

            }
        });
    }

    @SuppressLint("InflateParams")
    private void initPopupwind(final List<WeatherCityModel> listData) {
        if (listData == null || listData.size() == 0) {
            return;
        }
        if (seconView == null) {
            seconView = (LayoutInflater.from(this)).inflate(R.layout.mying_layout, null);
            viewHelper = new ViewHelper(seconView);
            seconView.setTag(viewHelper);
            pWindow = new PopupWindow(seconView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, false);
        }
        // Reads the helper back from the view's tag, the same object stored when the view was
        // first inflated.
        viewHelper = (ViewHelper) seconView.getTag();

        // One adapter serves the whole activity. Old rows are cleared before the new list is
        // added, so rows from a previously tapped entry do not remain.
        if (seconAdapter == null) {
            seconAdapter = new MySeconCityAdapter(this);
        } else {
            seconAdapter.clearData();
        }
        seconAdapter.addAllData(listData);
        viewHelper.seconList.setAdapter(seconAdapter);
        seconAdapter.notifyDataSetChanged();
        viewHelper.seconList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent,
                                    View view, int position, long id) {
                if (atSecondLevel) {
                    WeatherCityModel mode = (WeatherCityModel) seconAdapter.getItem(position);
                    // Third-level rows are queried without the isShow = 1 filter that the second
                    // level uses.
                    List<WeatherCityModel> myCitySeconQuery = CookieDBManager.getInstance().queryCitySQL(" select * from weathercitys where parentCode=? order by cityCode asc", new String[]{mode.getCityCode() + ""}, null, 0);
                    cityCode = mode.getCityCode() + "";
                    citysName = mode.getCityName();
                    // Same adapter, now holding the third level. The atSecondLevel switch below
                    // makes the next tap finish the selection.
                    seconAdapter.clearData();
                    seconAdapter.addAllData(myCitySeconQuery);
                    viewHelper.seconList.setAdapter(seconAdapter);
                    seconAdapter.notifyDataSetChanged();
                    seconView.clearAnimation();
                    atSecondLevel = false;
                } else {
                    WeatherCityModel modeTwo = (WeatherCityModel) seconAdapter.getItem(position);
                    String cityProper = modeTwo.getCityCode() + "";
                    // The display text joins the three names with no separator. For example,
                    // first-level A, second-level B and third-level C give "ABC".
                    String cityText = cityProName + citysName + modeTwo.getCityName();
                    // Reset before dismiss so a reopened popup starts at the second level; the
                    // dismiss listener sets it as well.
                    atSecondLevel = true;
                    pWindow.dismiss();
                    seconView.clearAnimation();
                    Intent intent = new Intent();
                    intent.putExtra("province", provinceCode);
                    intent.putExtra("city", cityCode);
                    intent.putExtra("cityText", cityText);
                    intent.putExtra("city_proper", cityProper);
                    // The caller receives the first- and second-level codes, the joined text and
                    // the third-level code under the keys shown, with result code 3.
                    setResult(3, intent);
                    finish();
                }

            }
        });
        // Any dismissal returns the flag to true, so a half-finished choice is not resumed the
        // next time the popup opens.
        pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                atSecondLevel = true;
            }
        });
        // A tap on the popup area outside the list closes it, which also resets atSecondLevel
        // through the dismiss listener.
        seconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
                seconView.clearAnimation();
            }
        });
        // The animation starts on the content view at each opening; the clearAnimation calls above
        // stop it when the list changes or the popup closes.
        seconView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_left_in));
        pWindow.setContentView(seconView);
        pWindow.setBackgroundDrawable(new BitmapDrawable());
        pWindow.setOutsideTouchable(false);
        pWindow.setFocusable(true);
        // my_layout only supplies the window. The full-screen popup is placed with right gravity
        // and zero offsets.
        pWindow.showAtLocation(my_layout, Gravity.RIGHT, 0, 0);
    }

    /**
     * Level-zero rows sorted by code; these fill the main list.
     */
    private List<WeatherCityModel> initData() {
        return CookieDBManager.getInstance().queryCitySQL(" select * from weathercitys where citylevel=? order by cityCode asc", new String[]{"0"}, null, 0);
    }

    /**
     * Holds the popup's list. It is created together with the popup view and stored as that view's
     * tag.
     */
    class ViewHelper {
        @InjectView(R.id.secon_list)
        ListView seconList;

        public ViewHelper(View view) {
            ButterKnife.inject(this, view);
        }

    }


}
