/*
 * Lets the user edit where an insurance order is delivered and saves it to the server. onCreate
 * takes the order from the intent, prefills name, phone, region and street address, and wires up
 * the confirm button and the region text. Tapping the region opens a city picker whose result
 * fills the request's region parts. Confirming validates the inputs in a fixed order, fills the
 * same request and posts it through APIClient. On a successful reply carrying an order, that order
 * is handed back as the activity result and the screen closes.
 */
package com.dalribex.illegal.activity.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.request.SubmitInsurReuquest;
import com.dalribex.illegal.http.response.UserOrderItem;
import com.dalribex.illegal.http.response.UserOrderResponse;
import com.dalribex.illegal.utils.StringUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class DeliveryAddressActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.add_name_edit)
    EditText addNameEdit;
    @InjectView(R.id.add_phone_edit)
    EditText addPhoneEdit;
    @InjectView(R.id.confirm_btn)
    Button confirmBtn;
    @InjectView(R.id.add_delive_edit)
    EditText addDeliveEdit;
    @InjectView(R.id.add_prvon_text)
    TextView addPrvonText;
    
    /**
     * One request object lives for the whole screen: onActivityResult writes the region parts into
     * it, and subimtAddressInfo adds id, name, phone and address just before sending.
     */
    private SubmitInsurReuquest model = new SubmitInsurReuquest();
    private UserOrderItem orderItem;
    /**
     * Request code that ties the city picker started in onClick to the check in onActivityResult.
     */
    public static final int SELECTION_CITY_CODE = 3;
    
    public UserOrderItem getOrderItem() {
        return orderItem;
    }
    
    public void setOrderItem(UserOrderItem orderItem) {
        this.orderItem = orderItem;
    }
    
    @Override
    public int getContentViewResId() {
        return R.layout.activity_delivery_address_layout;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNavigationBar(R.string.address_delivery_title);
        // Without an order there is nothing to edit and no id to send, so the screen closes at
        // once with a data error.
        UserOrderItem order = (UserOrderItem) getIntent().getSerializableExtra("order_item");
        if (order == null) {
            showToast(R.string.date_error);
            finish();
        } else {
            confirmBtn.setOnClickListener(this);
            confirmBtn.setOnTouchListener(touch);
            addPrvonText.setOnClickListener(this);
            addPrvonText.setOnTouchListener(touch);
            setOrderItem(order);
            initViewFrom(order);
        }
    }
    
    private void initViewFrom(UserOrderItem order) {
        addNameEdit.setText(order.getRecipientName() == null ? "" : order.getRecipientName());
        addPhoneEdit.setText(order.getRecipientMobileNo() == null ? "" : order.getRecipientMobileNo());
        // The street address is filled only together with the region, so a null region leaves both
        // fields empty even if a full address exists.
        if (order.getStateCityTown() != null) {
            addPrvonText.setText(order.getStateCityTown());
            addDeliveEdit.setText(order.getFullAddress());
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                subimtAddressInfo();
                break;
            case R.id.add_prvon_text:
                Intent intent = new Intent();
                intent.setClass(DeliveryAddressActivity.this, CitySelectionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivityForResult(intent, SELECTION_CITY_CODE);
                break;
        }
        
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data came back. province, city and city_proper
        // fill state, city and town, and cityText is only displayed.
        if (requestCode == SELECTION_CITY_CODE && data != null) {
            model.setRecipientState(data.getStringExtra("province"));
            model.setRecipientCity(data.getStringExtra("city"));
            model.setRecipientTown(data.getStringExtra("city_proper"));
            addPrvonText.setText(data.getStringExtra("cityText"));
        }
    }
    
    private void subimtAddressInfo() {
        String addName = addNameEdit.getText().toString().trim();
        // Checks run in this order, and the first failure shows its toast and stops: name present,
        // name longer than one character, phone present, phone format, region text, street
        // address.
        if (!StringUtil.isNotEmpty(addName)) {
            showToast(R.string.input_addtess_name_hint);
            return;
        } else if (addName.length() == 1) {
            showToast(R.string.input_address_name_error);
        } else {
            String addPhone = addPhoneEdit.getText().toString().trim();
            if (!StringUtil.isNotEmpty(addPhone)) {
                showToast(R.string.input_address_phone_hint);
            } else {
                // Eleven digits: 1, then one of 3, 5, 7 or 8, then nine more; 13812345678 passes,
                // and 12812345678 fails on the second digit.
                String telMatch = "[1][3578]\\d{9}";
                if (!addPhone.matches(telMatch)) {
                    showToast(R.string.input_address_phone_error_hint);
                } else {
                    String addPreviceCity = addPrvonText.getText().toString();
                    // Only the displayed region text is checked, so a region prefilled from the
                    // order passes even though the request's region parts are set only by
                    // onActivityResult.
                    if (addPreviceCity == null || addPreviceCity.trim().length() == 0) {
                        showToast(R.string.selection_city_tip);
                    } else {
                        String address = addDeliveEdit.getText().toString().trim();
                        if (!StringUtil.isNotEmpty(address)) {
                            showToast(R.string.input_detail_addres_text);
                        } else {
                            // The order id is turned into a string by concatenation; the remaining
                            // fields are the trimmed values validated above.
                            model.setId(getOrderItem().getId() + "");
                            model.setRecipientName(addName);
                            model.setRecipientMobileNo(addPhone);
                            model.setFullAddress(address);
                            updateInsurInfo(model);
                        }
                    }
                    
                }
                
            }
        }
    }
    
    private void updateInsurInfo(SubmitInsurReuquest model) {
        APIClient.saveOrUpdateOrder(model, new AsyncHttpResponseHandler() {
            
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
                        Gson gson = new Gson();
                        UserOrderResponse response = gson.fromJson(content, UserOrderResponse.class);
                        // Closes only when the response is OK and carries an order. Otherwise the
                        // screen stays open, and a reply that cannot be read shows the data-error toast.
                        if (response.isOK()) {
                            UserOrderItem order = response.getData().getOrder();
                        if (order != null) {
                            Intent intent = new Intent();
                            intent.putExtra("order_item", order);
                            // The saved order from the reply goes back under the same order_item
                            // key the screen was opened with, tagged with
                            // UPDATE_MODEL_RESULT_CODE.
                            setResult(DetailsOrderActivity.UPDATE_MODEL_RESULT_CODE, intent);
                            onActivityFinish();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(R.string.date_error);
                }
            }
            
            @Override
            public void onFailure(Throwable error, String content) {
                // A network failure only shows a toast; the inputs stay, so the user can confirm
                // again.
                showToast(R.string.net_error_text);
            }
        });
    }
    
    private void onActivityFinish() {
        finish();
    }
}
