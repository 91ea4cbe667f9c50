/*
 * Lists insurance companies from the local InsuranceCompany table in descending sn order and
 * returns the tapped one to the caller. The chosen InsurancesResponse goes back in the "insurMode"
 * extra with result 1, the code InsurActivity checks. The back button finishes without setting a
 * result.
 */
package com.dalribex.illegal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dalribex.illegal.R;
import com.dalribex.illegal.adapter.InsuranceCompanyAdapter;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.http.response.InsurancesResponse;
import com.dalribex.illegal.utils.CookieDBManager;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

/**
 * 选择保险公司Activity
 * 
 */
public class InsuranceCompanyListActivity extends BaseActivity {

	@InjectView(R.id.nav_back_btn)
	ImageView backBtn;
	@InjectView(R.id.nav_titil_text)
	TextView titleText;
	@InjectView(R.id.company_list)
	ListView companyList;

	private InsuranceCompanyAdapter adapter = null;
	private List<InsurancesResponse> listdate = null;

	@OnClick({ R.id.nav_back_btn })
	public void toBack() {
		finish();
	}

	@Override
	public int getContentViewResId() {
		return R.layout.activity_company_llist_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TCAgent.onPageStart(this, "insurancecompanylist_data");
		titleText.setText(R.string.select_insur_comp);
		adapter = new InsuranceCompanyAdapter(this);
		listdate = CookieDBManager.getInstance().queryInsuranInfo("select  *  from  InsuranceCompany  order by sn desc", null);
		// The adapter is cleared before the query result is added, so it holds only the rows just
		// read.
		adapter.clearData();
		adapter.addAllData(listdate);
		companyList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		companyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row object is passed in the intent as a whole; InsurActivity reads it back
				// with getSerializableExtra, so it has to be serializable.
				InsurancesResponse res = (InsurancesResponse) adapter.getItem(position);

				Intent intent = new Intent();
				intent.putExtra("insurMode", res);
				setResult(1, intent);
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TCAgent.onPageEnd(this, "insurancecompanylist_data");
	}
}
