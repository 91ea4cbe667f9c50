/*
 * Shows insurance company names as a list, one InsurancesResponse per row. getView reuses a
 * recycled row through the ViewHelper stored in its tag, or inflates and injects a new one, then
 * writes the item's name into the row's text view.
 */
package com.dalribex.illegal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseAdapter;
import com.dalribex.illegal.http.response.InsurancesResponse;

public class InsuranceCompanyAdapter extends BaseAdapter<InsurancesResponse> {

	public InsuranceCompanyAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {

		ViewHelper viewHelper;

		if (contentView == null) {
			contentView = mInflater.inflate(
					R.layout.activity_company_llist_item_layout, null);

			viewHelper = new ViewHelper(contentView);
			contentView.setTag(viewHelper);

		} else {
			viewHelper = (ViewHelper) contentView.getTag();
		}
		// Set on every call, because a recycled row still shows its previous company.
		viewHelper.comText.setText(getItem(position).getName());
		return contentView;
	}

	class ViewHelper {
		@InjectView(R.id.com_text)
		TextView comText;
		public ViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
