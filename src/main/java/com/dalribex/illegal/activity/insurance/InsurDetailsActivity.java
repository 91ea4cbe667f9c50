/*
 * Displays the details of one insurance type passed in the "insur_detail" extra, and closes at
 * once when that extra is absent. The close button also ends the screen.
 */
package com.dalribex.illegal.activity.insurance;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.http.response.InsuranceTypeModel;

public class InsurDetailsActivity extends BaseActivity {
	
	@InjectView(R.id.buy_score_text) TextView buyScoreText;
	@InjectView(R.id.insur_project_text) TextView insurProject;
	@InjectView(R.id.recomm_text) TextView recommTextView;
	@InjectView(R.id.base_frame) FrameLayout base_frame;
	@InjectView(R.id.insur_title_text) TextView insurTitle;
	@Override
	public int getContentViewResId() {
		return R.layout.activity_insur_details_layout;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InsuranceTypeModel type = (InsuranceTypeModel) getIntent().getSerializableExtra("insur_detail");
		if(null == type){
			finish();
			return;
		}
		initViewInDate(type);
	}

	/**
	 * Only non-null fields of the model are written, so a null value leaves the layout's own text
	 * in that view.
	 */
	private void initViewInDate(InsuranceTypeModel type) {
		if(null != type.getName()){
			insurTitle.setText(type.getName());
		}
		if(null != type.getProtect()){
			insurProject.setText(type.getProtect());
		}
		if(null != type.getBuyCas()){
			recommTextView.setText(type.getBuyCas());
		}
		if(null != type.getBuyRemarks()){
			buyScoreText.setText(type.getBuyRemarks());
		}
	
	}
	
	@OnClick(R.id.btn_close) public void closeWind(){
		// Resource id 0 removes the frame's background before the activity finishes.
		base_frame.setBackgroundResource(0);
		finish();
	}
}
