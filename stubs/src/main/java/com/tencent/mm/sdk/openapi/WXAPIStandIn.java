/*
 * Stand-in for the WeChat SDK (WeChat pay and share). It is billing: it answers UNPAID.
 * WeChat is taken as installed and supporting the API. sendReq records every request. For a
 * PayReq it then answers the way WeChat does, by starting the app's
 * <package>.wxapi.WXPayEntryActivity; that activity passes its intent to handleIntent, which hands
 * a BaseResp of type ConstantsAPI.COMMAND_PAY_BY_WX to the event handler. Its errCode is -2
 * (user cancelled), or 0 only after setPaid(true), which only test code calls.
 * A share request (SendMessageToWX.Req) is only recorded.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

public class WXAPIStandIn implements IWXAPI {

	private static final String TAG = "WXAPIStandIn";
	static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
	static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

	private static volatile boolean paid = false;
	private static final List<BaseReq> sentRequests = new ArrayList<BaseReq>();

	private final Context context;
	private String appId;

	WXAPIStandIn(Context context, String appId) {
		// The context may be an Activity that is not attached yet: it is used only in sendReq.
		this.context = context;
		this.appId = appId;
	}

	/**
	 * Test code only: after setPaid(true), payments answer errCode 0 (paid) instead of -2.
	 */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/**
	 * Test code only: every request given to sendReq, oldest first.
	 */
	public static List<BaseReq> getSentRequests() {
		synchronized (sentRequests) {
			return new ArrayList<BaseReq>(sentRequests);
		}
	}

	/**
	 * Test code only: forgets the recorded requests and sets the answer back to unpaid.
	 */
	public static void reset() {
		paid = false;
		synchronized (sentRequests) {
			sentRequests.clear();
		}
	}

	@Override
	public boolean registerApp(String appId) {
		this.appId = appId;
		return true;
	}

	@Override
	public boolean isWXAppInstalled() {
		return true;
	}

	@Override
	public boolean isWXAppSupportAPI() {
		return true;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		if (req == null) {
			return false;
		}
		synchronized (sentRequests) {
			sentRequests.add(req);
		}
		Log.d(TAG, "sendReq " + req.getClass().getSimpleName() + " appId " + appId);
		if (req instanceof PayReq) {
			answerPay();
		}
		return true;
	}

	private void answerPay() {
		String packageName = context.getPackageName();
		Intent intent = new Intent();
		intent.setClassName(packageName, packageName + ".wxapi.WXPayEntryActivity");
		intent.putExtra(EXTRA_COMMAND_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
		intent.putExtra(EXTRA_ERR_CODE, paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.w(TAG, "no " + packageName + ".wxapi.WXPayEntryActivity to receive the pay result");
		}
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || handler == null || !intent.hasExtra(EXTRA_COMMAND_TYPE)) {
			return false;
		}
		BaseResp resp = new BaseResp(intent.getIntExtra(EXTRA_COMMAND_TYPE, 0));
		resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
		handler.onResp(resp);
		return true;
	}
}
