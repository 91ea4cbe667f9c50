/*
 * Shows the activity_assured_layout screen and closes it when the close button is tapped, first
 * clearing the frame's background.
 */
package com.dalribex.illegal.activity.insurance;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.InjectView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseActivity;

public class AssuredActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.close_btn)
    ImageView cloaseBtn;
    @InjectView(R.id.base_frame)
    FrameLayout baseFrame;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_assured_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // cloaseBtn must already be non-null here, so super.onCreate has to have set the content
        // view and injected the fields first.
        cloaseBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the close button is handled; clicks from any other id do nothing.
        switch (v.getId()){
            case R.id.close_btn:
                // Resource id 0 removes the frame's background drawable before the activity
                // finishes.
                baseFrame.setBackgroundResource(0);
                finish();
                break;
        }
    }
}
