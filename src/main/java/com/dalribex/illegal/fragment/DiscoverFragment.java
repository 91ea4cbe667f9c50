/*
 * Runs the discover screen: a timed banner pager with indicator dots, a grid of shortcut buttons
 * and a recommendation list, each filled from its own HTTP request. On failure, each request falls
 * back first to a locally saved copy and then to a JSON file bundled in the assets, so the screen
 * can still show content. The banner answer is stored through Constants, the grid answer in
 * preferences under "gridviews", and the recommendation answer again through Constants.
 * onActivityCreated starts all three requests and the pager timer, whose handler moves the pager
 * one page forward while isRunning is set.
 */
package com.dalribex.illegal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.activity.RecommentActivity;
import com.dalribex.illegal.activity.WebViewActivity;
import com.dalribex.illegal.activity.insurance.ParityInsurCompanyActivity;
import com.dalribex.illegal.adapter.DiscoverGridViewAdapter;
import com.dalribex.illegal.adapter.DiscoverViewpagerAdapter;
import com.dalribex.illegal.adapter.MainRecommendAdapter;
import com.dalribex.illegal.base.BaseFragment;
import com.dalribex.illegal.base.widget.MainListView;
import com.dalribex.illegal.base.widget.MyGridView;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.request.RegisterRequest;
import com.dalribex.illegal.http.request.RequestType;
import com.dalribex.illegal.http.response.HomeData;
import com.dalribex.illegal.http.response.HomeResponse;
import com.dalribex.illegal.http.response.MainButtonItem;
import com.dalribex.illegal.http.response.MainPageItemModel;
import com.dalribex.illegal.http.response.MainPageModel;
import com.dalribex.illegal.http.response.MainPageResponse;
import com.dalribex.illegal.login.WdentificationActivity;
import com.dalribex.illegal.utils.BasePerferencesManager;
import com.dalribex.illegal.utils.NetworkUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @InjectView(R.id.recomm_list)
    MainListView recommList;

    @InjectView(R.id.nav_titil_text)
    TextView nav_titil_text;

    @InjectView(R.id.viewpager)
    ViewPager viewpager;

    @InjectView(R.id.discover_view)
    MyGridView discover_view;

    @InjectView(R.id.viewGroup)
    ViewGroup viewGroup;

    @InjectView(R.id.nomal_viewpag)
    ImageView nomal_viewpag;
    @InjectView(R.id.nav_back_btn)
    ImageView nav_back_btn;

    private MainRecommendAdapter recommAdapter;

    private DiscoverViewpagerAdapter viewPagerAdapter;

    /**
     * One indicator dot per banner item, in the same order; onPageSelected lights one of them.
     */
    private ImageView[] tips;

    /**
     * Poster links handed to the pager adapter; initViewPager appends to it, so onActivityCreated
     * creates the list before starting the banner request.
     */
    private List<String> list;

    private DiscoverGridViewAdapter customAdapter;

    /**
     * Last banner answer parsed on success; viewPagerfirst reads this field rather than taking a
     * parameter.
     */
    private HomeResponse response;

    private List<MainButtonItem> userInfo;

    private boolean isRunning = false;

    /**
     * Request body for the recommendation call; no field of it is set here.
     */
    private RegisterRequest model = new RegisterRequest();

    private AsyncHttpResponseHandler handler;
    private AsyncHttpResponseHandler handler1;
    // 创建一个handler在规定时间更新viewpage
    private Handler handler2 = new Handler() {
        // The message code is ignored: the first message (code 2000) advances at once, and each
        // later one (code 100) comes 3000 ms after the previous page change.
        @Override
        public void handleMessage(Message msg) {
            // viewpager is null after the injector's reset, so a message still queued then does
            // nothing and queues no successor.
            if (viewpager != null) {
                /* 让viewpage每次跳下一个页面 */
                viewpager.setCurrentItem(
                        (viewpager.getCurrentItem() + 1));
                // Each message queues only its successor, so clearing isRunning ends the loop
                // after the next page change.
                if (isRunning) {
                    handler2.sendEmptyMessageDelayed(100, 3000);
                }

            }
        }
    };

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_discover_layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the onPageEnd call in onDestroy under the same page name.
        TCAgent.onPageStart(getActivity(), "discover_data");
        nav_back_btn.setVisibility(View.INVISIBLE);
        list = new ArrayList<String>();
        nav_titil_text.setText(R.string.find_text);
        getmainBannerInfo(model);
        viewpager.setOnPageChangeListener(this);
        findViewPager();
        findGridView();
        recommAdapter = new MainRecommendAdapter(getActivity());
        // Clicks are ignored while the fragment is hidden; otherwise the clicked recommendation
        // goes to RecommentActivity as the "recomment" extra.
        recommList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isHidden()) {
                    MainPageItemModel mode = (MainPageItemModel) recommAdapter.getItem(position);
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), RecommentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("recomment", mode);
                    startActivity(intent);
                }
            }
        });
        // 设置viewpage初始的选中页面是第一个页面
        // 即使没得到数据可以初始化
        viewpager.setCurrentItem(0);
        // 开始滚动viewpage

        isRunning = true;
        // 2000 is the message code, not a delay, so the first advance happens as soon as the
        // message is handled.
        handler2.sendEmptyMessage(2000);
    }

    /**
     * Requests banner data with type "A". On success the answer is parsed and stored, and the
     * pager is built from it. On failure the copy from Constants.getMainPage1 is used, or bundled
     * viewpager.txt if none exists. Errors in either path are swallowed by the empty catch blocks.
     */
    private void findViewPager() {
        RequestType mode = new RequestType();
        mode.setType("A");
        APIClient.getConcessionsInfo(mode, new AsyncHttpResponseHandler() {
            private BasePerferencesManager prefer;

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
                    response = new Gson().fromJson(content, HomeResponse.class);
                    if (response != null) {
                        // Stored before use so a later failed request can rebuild the banner from
                        // it.
                        Constants.saveMainPage1(response);
                    }
                    // Must follow the assignment to the response field, which this call reads to
                    // decide on the single-image layout.
                    viewPagerfirst();
                    if (null != response && response.getData() != null) {
                        initViewPager(response.getData());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                try {
                    HomeResponse response = Constants.getMainPage1();
                    if (null != response) {
                        if (null != response && response.getData() != null) {
                            viewPagerfirst();
                            initViewPager(response.getData());
                        }
                    } else {
                        // Reached only when nothing was stored. viewPagerfirst is not called on
                        // this path, so even a single item goes through the pager.
                        String viewpagerJson = getFromAssets("viewpager.txt");
                        HomeResponse viewPagerMode = new Gson().fromJson(viewpagerJson, HomeResponse.class);
                        if (null != viewPagerMode && viewPagerMode.getData() != null) {
                            initViewPager(viewPagerMode.getData());
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Builds the pager adapter and one indicator dot per item in data's user info list; an empty
     * list leaves the pager and dots untouched. For example, three items give three dots of 12x12
     * px with 12 px side margins, the first one focused.
     */
    private void initViewPager(HomeData data) {
        if (null != data && data.getUserInfo().size() > 0) {
            userInfo = data.getUserInfo();
            for (int i = 0; i < userInfo.size(); i++) {
                ImageView image = new ImageView(getActivity());
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.getInstance().displayImage(userInfo.get(i).getPosterLink(), image);
                list.add(userInfo.get(i).getPosterLink());
            }
            tips = new ImageView[data.getUserInfo().size()];
            for (int i = 0; i < tips.length; i++) {
                ImageView imageView = new ImageView(getActivity());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(12, 12);
                lp.setMargins(12, 0, 12, 0);
                imageView.setLayoutParams(lp);
                tips[i] = imageView;
                // Only the first dot starts focused, matching the page chosen by
                // setCurrentItem(0).
                if (i == 0) {
                    tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
                } else {
                    tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
                }
                viewGroup.addView(imageView);
            }
            viewPagerAdapter = new DiscoverViewpagerAdapter(list, data, getActivity());
            viewpager.setAdapter(viewPagerAdapter);
        }
    }

    /**
     * Fetches the grid buttons with type "C". The saved copy is shown before the request runs and
     * is then replaced by the fresh answer. On failure the saved string is used, or bundled
     * gred.txt when nothing was saved.
     */
    private void findGridView() {
        RequestType mode = new RequestType();
        mode.setType("C");
        APIClient.getConcessionsInfo(mode, new AsyncHttpResponseHandler() {
            private BasePerferencesManager prefer;

            @Override
            public void onFinish() {


            }

            @Override
            protected void onPreExecute() {
                prefer = new BasePerferencesManager(getActivity());
                // When nothing is cached, gridMode may be null. initGridView then only installs an
                // empty adapter and the click listener. A cached body that fails to parse is
                // skipped; the answer replaces it.
                try {
                    String gridview = prefer.getString("gridviews", "");
                    HomeResponse gridMode = new Gson().fromJson(gridview, HomeResponse.class);
                    initGridView(gridMode);
                } catch (Exception e) {
                }
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                try {
                    prefer = new BasePerferencesManager(getActivity());
                    // The raw body is saved before parsing, so a later onPreExecute or onFailure
                    // can rebuild the grid from it.
                    prefer.saveString("gridviews", content);
                    String gridview = prefer.getString("gridviews", "");
                    HomeResponse gridMode = new Gson().fromJson(gridview, HomeResponse.class);
                    initGridView(gridMode);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                prefer = new BasePerferencesManager(getActivity());
                String gridview = prefer.getString("gridviews", "");
                // Reading with the default "" means an empty result signals that no answer has
                // been saved yet.
                if ("".equals(gridview)) {
                    gridview = getFromAssets("gred.txt");
                }
                try {
                    HomeResponse gridMode = new Gson().fromJson(gridview, HomeResponse.class);
                    // A failed asset read makes getFromAssets return null, which Gson parses to
                    // null, so this guard keeps initGridView from running then.
                    if (gridMode != null) {
                        initGridView(gridMode);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Each call installs a fresh adapter and click listener, so the latest gridMode replaces any
     * earlier grid. The listener reads the clicked button from gridMode's user info list by
     * position, the same list the adapter is filled from.
     */
    private void initGridView(final HomeResponse gridMode) {
        customAdapter = new DiscoverGridViewAdapter(getActivity());
        discover_view.setAdapter(customAdapter);
        discover_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MainButtonItem mainButtonItem = gridMode.getData().getUserInfo().get(position);
                Intent mIntent = new Intent(getActivity(), WebViewActivity.class);
                // A null jumpType or "0" makes the button do nothing; "1" opens WebViewActivity
                // with the button as the "item" extra.
                if (mainButtonItem != null && mainButtonItem.getJumpType() != null
                        && !mainButtonItem.getJumpType().equals("0")) {
                    if (mainButtonItem.getJumpType().equals("1")) {
                        mIntent.putExtra("item", mainButtonItem);

                    } else {

                        // Otherwise appCode picks the target. A null appCode does nothing. An
                        // unrecognised code opens WebViewActivity without the item, which closes.
                        if (mainButtonItem.getAppCode() == null) {
                            return;
                        } else if (mainButtonItem.getAppCode().equals("app_chexian")) {
                            mIntent.setClass(getActivity(), ParityInsurCompanyActivity.class);
                        } else if (mainButtonItem.getAppCode().equals("page_cx_list")) {
                            mIntent.setClass(getActivity(), WdentificationActivity.class);
                        }
                    }
                    mIntent.putExtras(new Bundle());
                    startActivity(mIntent);
                }
            }
        });
        // Without data the adapter stays empty, so no item can be clicked and the listener above
        // never reads a null gridMode.
        if (null != gridMode && null != gridMode.getData() && null != gridMode.getData().getUserInfo()) {
            customAdapter.addAllData(gridMode.getData().getUserInfo());
            customAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // The modulo maps any page position onto a dot; for example, position 5 with 3 dots lights
        // dot 2.
        setImageBackground(position % tips.length);
    }

    /**
     * Focuses only the dot at selectItems and unfocuses every other, so exactly one is lit.
     */
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TCAgent.onPageEnd(getActivity(), "discover_data");
    }

    private AsyncHttpResponseHandler mResponseHandler = null;

    /**
     * Loads the recommendation list. mResponseHandler holds the request in flight: a new request
     * calls cancle on the earlier one before taking its place, and finishing clears it. On success
     * the answer is stored via Constants.saveMainPage; on failure that stored copy is used, or
     * bundled discover.txt.
     */
    private void getmainBannerInfo(RegisterRequest model) {
        APIClient.getMainpageBanner(model, new AsyncHttpResponseHandler() {
            @Override
            protected void onPreExecute() {
                showLoadingView(getResources().getString(R.string.loading_text));
                if (mResponseHandler != null) {
                    mResponseHandler.cancle();
                }
                mResponseHandler = this;
            }

            @Override
            public void onFinish() {
                hideLoadingView();
                if (mResponseHandler != null) {
                    mResponseHandler.cancle();
                    mResponseHandler = null;
                }

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                try {
                    MainPageResponse response = new Gson().fromJson(content, MainPageResponse.class);
                    if (response != null) {
                        Constants.saveMainPage(response);
                    }
                    // If parsing yields null, getData throws here and the catch below only hides
                    // the loading view.
                    MainPageModel pageMode = response.getData();
                    if (pageMode.getRECOMMEND() != null && pageMode.getRECOMMEND().size() > 0) {
                        recommAdapter.addAllData(pageMode.getRECOMMEND());
                        if (recommList != null && recommAdapter != null) {
                            recommList.setAdapter(recommAdapter);
                        }
                        recommAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    hideLoadingView();
                }


            }

            @Override
            public void onFailure(Throwable error, String content) {
                hideLoadingView();
                // The toast appears only when the device is offline and the failure came with a
                // body.
                if (!NetworkUtil.isNetworkConnected(getActivity())) {
                    if (content != null) {
                        showToast(R.string.network_error);
                    }
                }
                MainPageResponse response = Constants.getMainPage();
                if (response != null) {

                    MainPageModel pageMode = response.getData();

                    if (null != pageMode.getRECOMMEND() && pageMode.getRECOMMEND().size() > 0) {
                        recommAdapter.addAllData(pageMode.getRECOMMEND());
                        recommList.setAdapter(recommAdapter);
                        recommAdapter.notifyDataSetChanged();
                    }
                } else {
                    String discoverjson = getFromAssets("discover.txt");
                    MainPageResponse bundledResponse = new Gson().fromJson(discoverjson, MainPageResponse.class);
                    if (null == bundledResponse || bundledResponse.getData() == null) {
                        // Returning here skips the final hideLoadingView, which already ran at the
                        // top of this method.
                        return;
                    } else {
                        MainPageModel pageMode = bundledResponse.getData();

                        if (null != pageMode.getRECOMMEND() && pageMode.getRECOMMEND().size() > 0) {
                            recommAdapter.addAllData(pageMode.getRECOMMEND());
                            recommList.setAdapter(recommAdapter);
                            recommAdapter.notifyDataSetChanged();
                        }
                    }

                }

                hideLoadingView();
            }
        });
    }

    /**
     * Reads a bundled asset as UTF-8 and joins its lines with the line breaks removed; for
     * example, lines "{" and "}" become "{}". Returns null if the asset cannot be opened or read.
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
     * Handles the single-banner case. With exactly one item in the response field, the pager is
     * hidden and nomal_viewpag shows that poster, or a default drawable when it has no link, and a
     * tap opens WdentificationActivity. With any other count nothing changes.
     */
    private void viewPagerfirst() {
        if (response != null && response.getData() != null && response.getData().getUserInfo() != null && response.getData().getUserInfo().size() == 1) {
            viewpager.setVisibility(View.GONE);
            if (response.getData().getUserInfo().get(0).getPosterLink() != null) {
                ImageLoader.getInstance().displayImage(response.getData().getUserInfo().get(0).getPosterLink(), nomal_viewpag);
            } else {
                nomal_viewpag.setBackgroundResource(R.drawable.instancs);
            }
            nomal_viewpag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().startActivity(new Intent(getActivity(), WdentificationActivity.class));
                }
            });
        }
    }
}
