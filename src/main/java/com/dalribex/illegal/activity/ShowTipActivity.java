/*
 * Shows a tip layout that closes on a tap anywhere on its root RelativeLayout; the click handler
 * clears that layout's background before finishing.
 */
package com.dalribex.illegal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseActivity;

public class ShowTipActivity extends BaseActivity implements View.OnClickListener{
	
	@InjectView(R.id.parent_relative)
	RelativeLayout parentRelative;

	@Override
	public int getContentViewResId() {
		return R.layout.activity_show_tip_layout;
	}
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parentRelative.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.parent_relative){
			// Resource id 0 removes the background drawable before the activity closes.
			parentRelative.setBackgroundResource(0);
            finish();
		}
	}

}
