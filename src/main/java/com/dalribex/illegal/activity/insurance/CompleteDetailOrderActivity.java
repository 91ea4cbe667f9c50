/*
 * Shows a finished insurance order passed in the launching Intent. The screen has vehicle, owner,
 * insured-person and recipient sections, effective dates, one row per coverage item, and the price
 * totals. onCreate reads the order and a coupon extra; without an order it shows an error toast
 * and finishes, otherwise initViewData fills the views. Each section is hidden when its lead value
 * is null, and inside a visible section any null field keeps its layout text. Coverage rows come
 * from a comma-separated price list parsed by getInsurClassLayout.
 */
package com.dalribex.illegal.activity.insurance;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.http.response.CouponListModel;
import com.dalribex.illegal.http.response.UserOrderItem;
import com.dalribex.illegal.utils.DoubleUtil;

/**
 * 完成的保险订单详情页
 */
@SuppressLint("InflateParams")
public class CompleteDetailOrderActivity extends BaseActivity {
    @InjectView(R.id.address_name_text)
    TextView addressName;
    @InjectView(R.id.address_phone_text)
    TextView addressPhone;
    @InjectView(R.id.car_manage_name)
    TextView carManageName;
    @InjectView(R.id.car_frame_text)//车架号
    TextView carFrameText;
    @InjectView(R.id.engine_text)//发动机号
    TextView engineText;
    @InjectView(R.id.strong_risk_text)
    TextView strongRisk;
    @InjectView(R.id.travel_tax_text)
    TextView travelTax;
    @InjectView(R.id.money_count_text)
    TextView moneyCount;
    @InjectView(R.id.business_text)//商业保险
    TextView businessText;
    @InjectView(R.id.address_text)//邮寄地址
    TextView addressText;
    @InjectView(R.id.str_date_text)//交强险
    TextView strText;
    @InjectView(R.id.discount_money)//优惠多少
    TextView discountMoney;
    @InjectView(R.id.reigth_date_text)//登记日期
    TextView reigthDateText;
    @InjectView(R.id.insur_car_num_text)//车牌号
    TextView carNumText;
    @InjectView(R.id.business_risks_id)
    TextView busineRiskId;
    @InjectView(R.id.insur_name)
    TextView insurName;
    @InjectView(R.id.insur_card_id_manage_text)
    TextView cardIdManage;
    @InjectView(R.id.insur_card_id_text)//保险人身份证
    TextView insuCardId;
    @InjectView(R.id.brand_model_text)//品牌型号
    TextView brandModel;
    @InjectView(R.id.insur_list_linear)//保险列表
    LinearLayout insurList;
    @InjectView(R.id.car_info_linear)
    LinearLayout carInfoLinear;
    @InjectView(R.id.car_manage_linear)
    LinearLayout carManageLinear;
    @InjectView(R.id.address_linear)
    LinearLayout addressLinear;
    @InjectView(R.id.insur_linear)
    LinearLayout insurLinear;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_complete_order_detail_layout;
    }

    @Override
    protected void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNavigationBar(
                R.string.order_detalis_text);
        UserOrderItem orderItem = (UserOrderItem) getIntent().getSerializableExtra("order_item");
        CouponListModel coupMode = (CouponListModel) getIntent().getSerializableExtra("couponse");
        // Nothing can be shown without an order, so the screen closes after the toast.
        if (orderItem == null) {
            showToast(R.string.date_error);
            finish();
        } else {
            initViewData(orderItem, coupMode);
        }
    }

    private void initViewData(UserOrderItem order, CouponListModel coupMode) {
        // The vehicle section is visible only when there is a plate number; each other vehicle
        // field is set only when non-null.
        if (order.getCarNo() == null) {
            carInfoLinear.setVisibility(View.GONE);
        } else {
            carInfoLinear.setVisibility(View.VISIBLE);
            carNumText.setText(order.getCarNo());
            if (order.getVinNo() != null) {
                carFrameText.setText(order.getVinNo());
            }
            if (order.getEngineNo() != null) {
                engineText.setText(order.getEngineNo());
            }
            if (order.getBrandNo() != null) {
                brandModel.setText(order.getBrandNo());
            }
            if (order.getRegisterDate() != null) {
                reigthDateText.setText(order.getRegisterDate());
            }
        }
        // The owner and insured sections follow the same pattern, keyed on the owner name and the
        // insured name.
        if (order.getCarOwnersName() == null) {
            carManageLinear.setVisibility(View.GONE);
        } else {
            carManageLinear.setVisibility(View.VISIBLE);
            carManageName.setText(order.getCarOwnersName());
            if (order.getCarIdCard() != null) {
                cardIdManage.setText(order.getCarIdCard());
            }
        }
        if (order.getInsurName() == null) {
            insurLinear.setVisibility(View.GONE);
        } else {
            insurLinear.setVisibility(View.VISIBLE);
            insurName.setText(order.getInsurName());
            if (order.getInsurIdCard() != null) {
                insuCardId.setText(order.getInsurIdCard());
            }
        }

        if (order.getRecipientName() == null) {
            addressLinear.setVisibility(View.GONE);
        } else {
            addressLinear.setVisibility(View.VISIBLE);
            if (order.getRecipientName() != null) {
                addressName.setText(order.getRecipientName());
            }
            if (order.getRecipientMobileNo() != null) {
                addressPhone.setText(order.getRecipientMobileNo());
            }
            // Joins the region and the full address with nothing between. A null full address adds
            // nothing, and a null region leaves the text unset.
            String address = order.getStateCityTown();
            if (address != null) {
                addressText.setText(address + (order.getFullAddress() == null ? "" : order.getFullAddress()));
            }
        }
        businessText.setText(order.getBussiInsurEffecDate());
        strText.setText(order.getTrafficInsurEffecDate());
        // Each comma-separated entry becomes one row unless getInsurClassLayout returns null. For
        // example, two entries where one has coverage "0" add a single row.
        if (order.getInsurPriceList() != null) {
            String[] insurPric = order.getInsurPriceList().split(",");
            for (int i = 0; i < insurPric.length; i++) {
                View insurItemLayout = getInsurClassLayout(insurPric[i]);
                if (insurItemLayout != null) {
                    insurList.addView(insurItemLayout);
                }
            }
            // A full-width, one-pixel divider in lin_color is added only after at least one row.
            if (insurList.getChildCount() > 0) {
                View view = new View(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                view.setBackgroundColor(getResources().getColor(R.color.lin_color));
                view.setLayoutParams(params);
                insurList.addView(view);
            }

        }
        // The discount line appears only for an amount above zero.
        if (order != null && order.getDiscountAmount() > 0) {
            discountMoney.setText("已优惠 " + DoubleUtil.strTOformat(order.getDiscountAmount()) + " 元");
        }
        busineRiskId.setText(DoubleUtil.strTOformat(order.getInsurBussiPrice()));
        strongRisk.setText(DoubleUtil.strTOformat(order.getInsurTrafficPrice()));
        travelTax.setText(DoubleUtil.strTOformat(order.getInsurCarPrice()));

        // The pay price is the total shown, formatted by DoubleUtil.strTOformat like the three
        // prices above.
        moneyCount.setText(DoubleUtil.strTOformat(order.getPayPrice()));
    }

    /**
     * Parses one colon-separated entry, using index 1 as name, 2 as coverage, 3 as price and 4 as
     * extra value; index 0 is not read. It returns null for a null entry, for coverage "0" or for
     * price 0, so those items get no row. Fewer than five fields, or a non-numeric price, throws.
     */
    private View getInsurClassLayout(String insurPric) {
        if (insurPric == null) {
            return null;
        }
        String[] insurInfo = insurPric.split(":");
        View view = LayoutInflater.from(this).inflate(R.layout.activity_insur_class_layout, null);
        ViewHelper viewHelper = new ViewHelper(view);
        String insurName = insurInfo[1];
        String coverage = insurInfo[2];
        double price = Double.parseDouble(insurInfo[3]);
        String extraValue = insurInfo[4];
        if (coverage.equals("0")) {
            return null;
        } else {
            // Coverage longer than four characters loses its last four and gains a W, so "500000"
            // becomes "(50W)". A shorter value other than "1" is appended as is, so "5" gives
            // "(5)".
            int length = coverage.length();
            if (length > 4) {
                String substr = coverage.substring(0, length - 4);
                insurName += "(" + substr + "W)";
            } else {
                if (!coverage.equals("1")) {
                    insurName += "(" + coverage + ")";
                } else {
                    // With coverage "1", the extra value is appended instead, unless it reads "0"
                    // or "0.0". For example, extra "2" gives name(2).
                    if (!(extraValue.equals("0.0") || extraValue.equals("0") || extraValue.equals("0.0"))) {
                        insurName += "(" + extraValue + ")";
                    }
                }
            }
        }
        // Checked after the name is built, so a zero-priced item is dropped even when its coverage
        // is valid.
        if (price == 0) {
            return null;
        }
        viewHelper.insuClassName.setText(insurName);
        viewHelper.insurMoney.setText(DoubleUtil.strTOformat(price));
        return view;
    }

    /**
     * Binds the name and price views of one coverage row; a new helper is made for each inflated
     * row.
     */
    class ViewHelper {
        @InjectView(R.id.insur_class_name)
        TextView insuClassName;
        @InjectView(R.id.insur_money_text)
        TextView insurMoney;

        public ViewHelper(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
