/*
 * Lets the user change their nickname. Saving checks a weighted length, writes the text into the
 * stored user info, sends it to the server and finishes at once with result code 1. The server
 * reply only produces a toast.
 */
package com.dalribex.illegal.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.request.ChangeUserRequest;
import com.dalribex.illegal.http.response.UserInfoINLogin;
import com.dalribex.illegal.utils.NetworkUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.Character.UnicodeBlock;

import org.json.JSONException;
import org.json.JSONObject;

public class NameActivity extends BaseActivity implements View.OnClickListener{
	
	@InjectView(R.id.myedit)EditText myedit;
	@InjectView(R.id.nav_titil_text)TextView nav_titil_text;
	@InjectView(R.id.insure_add)TextView insure_add;
	@InjectView(R.id.nav_back_btn)ImageView nav_back_btn;
	private char[] charArray;
	private String text;
	/**
	 * The request in flight: set in onPreExecute, cleared in onFinish.
	 */
	private AsyncHttpResponseHandler handler;

	@Override
	public int getContentViewResId() {
		return R.layout.activity_name_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/**
		 * 初始化view
		 */
		nav_titil_text.setText("修改昵称");
		myedit.setHint(Constants.getUserInfo().getNickName());
		insure_add.setText("保存");
		insure_add.setOnClickListener(this);
		nav_back_btn.setOnClickListener(this);
	}

	/**
	 * Characters in the CJK ideograph, CJK symbol and punctuation, general punctuation and
	 * half/full-width blocks return true, so they weigh double in the length check.
	 */
	private boolean isChinese(char c) {
        Character.UnicodeBlock ub = UnicodeBlock.of(c);
        if (ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == UnicodeBlock.GENERAL_PUNCTUATION
                || ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            return true;
        }
        return false;
    }

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.nav_back_btn:
				finish();
				break;
			case R.id.insure_add:
				// The emptiness check uses the trimmed text, but the count and the saved value use
				// the raw text, so surrounding spaces count toward the length and are kept.
				text = myedit.getText().toString().trim();
				if(text.equals("") || text==null){
					showToast("请输入正确的昵称");
				}else {
					text = myedit.getText().toString();
					charArray = text.toCharArray();
					int num = 0;
					for (int i = 0; i < charArray.length; i++) {
						if(isChinese(charArray[i])) num++;
					}
					// Every character counts once and each flagged one once more: "张三" gives 2+2=4
					// and passes, "ab" gives 2 and fails, 11 CJK characters give 22 and fail.
					num = num + charArray.length;
					if ( num < 4 || num > 20) {
						showToast("请输入正确的昵称");
						break;
					}
					// Local storage changes before the server call, whatever its outcome.
					UserInfoINLogin userinfo = Constants.getUserInfo();
					userinfo.setNickName(text);
					Constants.saveUserInfo(userinfo);
					changeUser(text);
					setResult(1, new Intent());
					finish();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 修改昵称
	 */
	private void changeUser(String text) {
		String id = Constants.getUserInfo().getId();
		ChangeUserRequest changeRequest = new ChangeUserRequest();
		changeRequest.setNickName(text);
		changeRequest.setId(id);
		// onPreExecute cancels any earlier request still held in handler before registering this
		// one, so at most one tracked request runs.
		APIClient.ChangeUserQuery(changeRequest, new AsyncHttpResponseHandler() {
			public void onFinish() {
				handler = null;
			};
			protected void onPreExecute() {
				if(handler != null) handler.cancle();
				handler = this;
			};
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject jsonObj = new JSONObject(content);
					String errorMessage = jsonObj.getString("errorMessage");
					// errorMessage is read before errorCode is checked, so a reply missing either
					// key lands in the JSONException branch with no toast.
					if (jsonObj.getString("errorCode").equals("0")) {
						showToast("修改成功");
					}else {
						showToast(errorMessage);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			public void onFailure(Throwable error, String content) {
				// The network error toast shows only when the device is offline and the failure
				// carried content; other failures stay silent.
				if(!NetworkUtil.isNetworkConnected(NameActivity.this) && content != null)
					showToast(R.string.network_error);
			}
		});
	}
	
}
