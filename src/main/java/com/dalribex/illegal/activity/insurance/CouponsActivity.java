/*
 * Shows the coupons a user can apply to one order, lets them pick one or redeem an activation
 * code, and returns the pick to the caller. onCreate reads the order and the previously chosen
 * coupon from the intent, builds one CouponListRequest with order and user ids, and loads the
 * list. The later reload after a code is redeemed reuses that request with the code added. Each
 * loaded list passes through two validDate steps: the first re-marks the chosen coupon as best,
 * and the second counts the available and unavailable groups and updates the bottom bar. Row taps
 * and the confirm button both work on the isBest flag kept on the list items.
 */
package com.dalribex.illegal.activity.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.adapter.CouponseAdapter;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.base.widget.CouponseConfirmDialog;
import com.dalribex.illegal.base.widget.DetailPullRefreshListView;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.request.CouponListRequest;
import com.dalribex.illegal.http.response.CouponListModel;
import com.dalribex.illegal.http.response.LowestPriceResponse;
import com.dalribex.illegal.http.response.UserInfoINLogin;
import com.dalribex.illegal.http.response.UserOrderItem;
import com.dalribex.illegal.utils.DoubleUtil;
import com.dalribex.illegal.utils.NetworkUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

public class CouponsActivity extends BaseActivity implements View.OnClickListener, CouponseConfirmDialog.ClickListenerInterface {
    @InjectView(R.id.nav_titil_text)
    TextView                   titilView;    //标题
    @InjectView(R.id.nav_back_btn)
    ImageView                  backView;     //返回
    @InjectView(R.id.insure_add)
    TextView                   addBtn;       //添加
    @InjectView(R.id.coupons_list)
    DetailPullRefreshListView  couponseListView; //优惠劵
    @InjectView(R.id.buttom_re)
    RelativeLayout             buttomRela;   //底部确定
    @InjectView(R.id.confirm)
    Button                     confirmBtn;   //确定按钮
    @InjectView(R.id.no_data_lin)
    LinearLayout               noDataLin;    //无数据
    @InjectView(R.id.coup_info)
    TextView                   coupInfo;     //优惠劵
    @InjectView(R.id.nonekew)
    LinearLayout               notNetWork;
    /**
     * Built once in onCreate; doConfirm later adds the activation code to it, so redemption reuses
     * the same order and user ids.
     */
    private CouponListRequest  request = null;
    private UserInfoINLogin    userInfo = null;
    private CouponseAdapter    adapter = null;
    private CouponseConfirmDialog       dialog = null;
    /**
     * The coupon shown in the bottom bar, set by a row tap or by validDate(List). The confirm
     * button instead reads the isBest flag from the adapter.
     */
    private CouponListModel             submitItem;
    /**
     * Coupon passed in as coup_Item, used only for the first load to mark which coupon was chosen
     * before.
     */
    private CouponListModel     coupItem;
    public CouponListModel getSubmitItem() {
        return submitItem;
    }

    public void setSubmitItem(CouponListModel submitItem) {
        this.submitItem = submitItem;
    }
    
    @Override
    public int getContentViewResId() {
        return R.layout.activity_coupon_layout;

    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new CouponseConfirmDialog(CouponsActivity.this, getResources().getString(R.string.coup_title), getResources().getString(R.string.cancel),
                                           getResources().getString(R.string.confirm));
        dialog.setClicklistener(this);
        // Both extras may be absent. A missing order or missing user info closes the screen, while
        // a missing coupon just means nothing is preselected.
        UserOrderItem item =  (UserOrderItem) getIntent().getSerializableExtra("order_item");
         coupItem = (CouponListModel) getIntent().getSerializableExtra("coup_Item");
        adapter = new CouponseAdapter(CouponsActivity.this);
        userInfo = Constants.getUserInfo();
        if (item == null || userInfo == null) {
            showToast(R.string.date_error);
            finish();
        } else {
            // Resets the list's load-more and refresh states before loading; paging and pull to
            // refresh are then switched off in initViewOnclick.
            if (couponseListView != null) {
                couponseListView.onLoadMoreComplete();
                couponseListView.onRefreshComplete(null);
            }
            initViewOnclick();
        request = new CouponListRequest();
            request.setOrderId(item.getId() + "");
            request.setUserId(userInfo.getId());
            findCouponListByUserId(request,coupItem);

        }
    }

    private void initViewOnclick() {
        titilView.setText(R.string.my_coupon);
        addBtn.setText(R.string.add_text);
        addBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        backView.setOnClickListener(this);
        couponseListView.setCanLoadMore(false);
        couponseListView.setCanRefresh(false);
        couponseListView.setAdapter(adapter);
        couponseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapped positions are one ahead of adapter rows, so position - 1 is the adapter
                // index; a tap reported as position 3 selects adapter row 2.
                CouponListModel item = (CouponListModel) adapter.getItem(position - 1);
                // Only coupons with getAvailable() == 1 can be picked. The loop clears the best
                // flag on every row the adapter counts before the tapped row is marked.
                if (item.getAvailable() == 1) {
                    for(int i = 0; i < adapter.getCount();i ++){
                        ((CouponListModel) adapter.getItem(i)).setIsBest(null);
                    }
                    // Removing and re-adding the same object at the same index leaves the order
                    // unchanged; the only change is the isBest flag.
                    adapter.getData().remove(position - 1);
                    item.setIsBest("1");
                    adapter.getData().add(position - 1, item);
                    adapter.notifyDataSetChanged();
                    adapter.setPosition(position - 1);
                        coupInfo.setText("可抵扣 " + DoubleUtil.strTOformat(Double.valueOf(item.getCouponPrice())) + " 元");
                        setSubmitItem(item);
                        buttomRela.setVisibility(View.VISIBLE);
                } else {
                    showToast("不符合的优惠");
                }

            }
        });
    }
    
    
    /**
     * Returns the first row whose isBest is "1", or null when there is no adapter, no data or no
     * marked row. Confirm sends this result even when it is null.
     */
    private CouponListModel getCoupItem(){
        if(null == adapter || 0 == adapter.getData().size()){
            return null;
        }
        List<CouponListModel> data = adapter.getData();
        for(int i = 0; i < data.size(); i++){
            CouponListModel  mode = data.get(i);
            if(null != mode.getIsBest() && mode.getIsBest().equals("1")){
                return mode;
            }
        }
        return null;
    }
    
    private void findCouponListByUserId(CouponListRequest request, final CouponListModel coupItems) {
        APIClient.findCouponListByUserId(request, new AsyncHttpResponseHandler() {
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
                    // A reply that arrives after the screen started finishing is ignored.
                    if (!isFinishing()) {
                        Gson gson = new Gson();
                        LowestPriceResponse response = gson.fromJson(content, LowestPriceResponse.class);
                        // A response that is not OK leaves the screen unchanged. Any parse or view
                        // exception ends in the data-error toast.
                        if (response.isOK()) {
                            List<CouponListModel> couponList = response.getData().getCouponList();
                            if (couponList.size() > 0) {
                                adapter.clearData();
                                // The inner call re-marks the coupon passed in, and the outer one
                                // groups the list and updates the bottom bar, so the order of the
                                // two calls matters.
                                adapter.addAllData(validDate(validDate(couponList,coupItems)));
                                adapter.setState();
                                adapter.notifyDataSetChanged();
                                couponseListView.setVisibility(View.VISIBLE);
                                noDataLin.setVisibility(View.GONE);
                            } else {
                                couponseListView.setVisibility(View.GONE);
                                buttomRela.setVisibility(View.GONE);
                                noDataLin.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    showToast(R.string.date_error);
                }
            }
            
            @Override
            public void onFailure(Throwable error, String content) {
                // With no connection, the no-network view replaces the list, bottom bar and empty
                // view, but only when the failure carried content. With a connection, only a toast
                // is shown.
                if(!NetworkUtil.isNetworkConnected(CouponsActivity.this)) {
                    if(null != content) {
                        couponseListView.setVisibility(View.GONE);
                        buttomRela.setVisibility(View.GONE);
                        noDataLin.setVisibility(View.GONE);
                        notNetWork.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast(R.string.network_error);
                }
            }
        });
    }

    /**
     * Overload that moves the best mark to the coupon whose couponUserId equals the given one and
     * clears it on all others; it edits the list in place and returns it. When the list, the given
     * coupon or its couponUserId is null, the list keeps the flags the server sent.
     */
    private List<CouponListModel> validDate(List<CouponListModel> couponList,CouponListModel coupItems){
        if (couponList != null && coupItems != null && coupItems.getCouponUserId() != null) {
            for (int i = 0; i < couponList.size(); i++) {
                CouponListModel couponListModel = couponList.get(i);
                    couponListModel.setIsBest(null);
                    if(coupItems.getCouponUserId() != null && couponListModel.getCouponUserId() != null && couponListModel.getCouponUserId().equals(coupItems.getCouponUserId())){
                        couponListModel.setIsBest("1");
        }
                    // Remove then add at index i puts the same object back, so size and order stay
                    // the same.
                    couponList.remove(i);
                    couponList.add(i, couponListModel);
            }
        }
        return couponList;
    }
    
    /**
     * Overload that walks the final list once. It shows the bottom bar for a row marked best,
     * flags the first unavailable row with setShow(true), and stores group sizes via setCoupCount
     * on row 0 and on that first unavailable row. The bar is hidden first, so it stays hidden when
     * no row is marked.
     */
    private List<CouponListModel> validDate(List<CouponListModel> couponList) {
        buttomRela.setVisibility(View.GONE);
        if (couponList != null && couponList.size() != 0) {
            int coupCount = 0;
            boolean isFirst = false;
            int coupId = 0;
            for (int i = 0; i < couponList.size(); i++) {
                // coupCount counts the rows of the current group; after the switch to unavailable
                // rows it restarts at 1 with that row.
                coupCount ++;
                CouponListModel couponListModel = couponList.get(i);
                    if(couponListModel.getIsBest() != null && couponListModel.getIsBest().equals("1")){
                        coupInfo.setText("可抵用 " + DoubleUtil.strTOformat(Double.valueOf(couponListModel.getCouponPrice())) + " 元");
                        buttomRela.setVisibility(View.VISIBLE);
                        // With several marked rows, the last one decides the text and submitItem.
                        setSubmitItem(couponListModel);
                    }
                    if (couponListModel.getAvailable() == 0 && isFirst == false) {
                        // Worked example for availability [1,1,0,0,0]: at i = 2 coupCount is 3, so
                        // row 0 gets 2 (the available rows) and coupCount resets to 1. At i = 4 it
                        // has reached 3, and row 2 gets 3.
                        if(i != 0){
                            CouponListModel coupon = couponList.get(0);
                            coupon.setCoupCount(coupCount - 1);
                            couponList.remove(0);
                            couponList.add(0, coupon);
                            coupCount = 1;
                        }
                        isFirst = true;
                        couponListModel.setShow(isFirst);
                        coupId = i;
                        couponList.remove(i);
                        couponList.add(i, couponListModel);
                    }
                    // At the last row the running count goes to row coupId. If no row is
                    // unavailable, or row 0 already is, coupId stays 0 and row 0 gets the whole
                    // list size.
                    if(i == couponList.size() - 1){
                        CouponListModel changModel = couponList.get(coupId);
                        changModel.setCoupCount(coupCount);
                        couponList.remove(coupId);
                        couponList.add(coupId, changModel);
                    }
                }

        }
        return couponList;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.insure_add:
                // Opens the code entry dialog; its buttons come back through doConfirm and
                // doCancel.
                if(null != dialog) {
                    dialog.show();
                }
                break;
            case R.id.nav_back_btn:
                finish();
                break;
            case R.id.confirm:
                Intent intent = new Intent();
                // The coupon goes back under "couponse" with UPDATE_COUPON_RESULT_CODE; with
                // nothing marked, the extra is null.
                intent.putExtra("couponse",getCoupItem());
                setResult(DetailsOrderActivity.UPDATE_COUPON_RESULT_CODE, intent);
                finish();
                break;
        }
    }
    
    @Override
    public void doConfirm(String inputContent) {
        // Empty input keeps the dialog open and only shows a toast.
        if(inputContent == null || inputContent.length() == 0) {
            showToast(R.string.input_code_error);
        } else {
            // The code is stored on the shared request, so the redeem call carries the same order
            // and user ids as the list load.
            request.setCode(inputContent);
            dialog.dismiss();
            ActivateCouponseCode(request);
        }
    }
    
    @Override
    public void doCancel() {
        // Cancel clears the typed text, unlike the failed redemption cases, which reopen the
        // dialog with the text still in it.
        dialog.clearEditText();
        dialog.dismiss();
    }
    
    private void ActivateCouponseCode(CouponListRequest request) {
        APIClient.getCouponListAndActivate(request, new AsyncHttpResponseHandler() {
            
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
                try {
                    if (!isFinishing()) {
                        Gson gson = new Gson();
                        LowestPriceResponse response = gson.fromJson(content, LowestPriceResponse.class);
                        // info is read before isOK, so a response without data ends in the
                        // data-error toast.
                        int info = response.getData().getInfo();
                        // info decides the outcome. For -2 (used), 2 (wrong), 3 (expired) and 4
                        // (unknown), each case shows a toast and reopens the dialog for another
                        // try. 1 means activated, and any other value does nothing.
                        switch (info) {
                            case -2:
                                showToast("激活码已被使用");
                                dialog.show();
                                break;
                            case 1:
                                showToast("激活成功");
                                dialog.clearEditText();
                                dialog.dismiss();
                                if (response.isOK()) {
                                    List<CouponListModel> couponList = response.getData().getCouponList();
                                    if (couponList.size() > 0) {
                                        adapter.clearData();
                                        // The new list is re-marked with the current submitItem,
                                        // so the coupon the user had picked stays selected after
                                        // the reload.
                                        adapter.addAllData(validDate(validDate(couponList,getSubmitItem())));
                                        adapter.setState();
                                        adapter.notifyDataSetChanged();
                                        couponseListView.setVisibility(View.VISIBLE);
                                        noDataLin.setVisibility(View.GONE);
                                    } else {
                                        couponseListView.setVisibility(View.GONE);
                                        buttomRela.setVisibility(View.GONE);
                                        noDataLin.setVisibility(View.VISIBLE);
                                    }
                                }
                                break;
                            case 2:
                                showToast("激活码错误");
                                dialog.show();
                                break;
                            case 3:
                                showToast("激活码已过期");
                                dialog.show();
                                break;
                            case 4:
                                showToast("激活码不存在");
                                dialog.show();
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    showToast(R.string.date_error);
                }
            }
            
            @Override
            public void onFailure(Throwable error, String content) {
                // Transport failures only show a toast; the dialog, already dismissed in
                // doConfirm, is not reopened.
                showToast(R.string.net_error_text);
            }
        });
    }
    
}
