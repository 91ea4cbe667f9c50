/*
 * Shows a page with the app's version, a call button and a link to the service agreement. onCreate
 * sets the title, reads the installed version name into the version text and routes three clicks
 * to onClick. onClick then opens the dialer, starts ServiceActivity or finishes.
 */
package com.dalribex.illegal.login;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseActivity;
import com.tendcloud.tenddata.TCAgent;

public class EscortActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.servic_phones)ImageView servic_phones;
    @InjectView(R.id.argument_text)LinearLayout argument_text;
    @InjectView(R.id.escortText)TextView escortText; 
    @InjectView(R.id.nav_titil_text)TextView nav_titil_text;
    @InjectView(R.id.nav_back_btn) ImageView nav_back_btn;
    private Intent intent;
    private String version;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_escort;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TCAgent.onPageStart(this, "escort_data");
        nav_titil_text.setText(R.string.related);
        PackageManager pm = getPackageManager();
        PackageInfo pi;
		try {
			// Reads this app's own package; if the lookup throws, the exception is logged and the
			// version text keeps whatever the layout set.
			pi = pm.getPackageInfo(getPackageName(), 0);
			version = pi.versionName;
			escortText.setText("保驾违章 V"+version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        
        nav_back_btn.setOnClickListener(this);
        servic_phones.setOnClickListener(this);
        argument_text.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.servic_phones://拨打电话
			intent = new Intent();
			// ACTION_DIAL only opens the dialer with the number filled in; the user still has to
			// place the call.
			intent.setAction(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:4000000000"));
			startActivity(intent);
			break;
		case R.id.argument_text://服务协议
			this.intent = new Intent(EscortActivity.this,ServiceActivity.class);
			startActivity(this.intent);
			break;
		case R.id.nav_back_btn://后退按钮			
			finish();
			
			break;
		default:
			break;
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the onPageStart call in onCreate under the same "escort_data" name.
		TCAgent.onPageEnd(this, "escort_data");
	}

}
