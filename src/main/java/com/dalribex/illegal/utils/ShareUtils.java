package com.dalribex.illegal.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * 微信分享
 */
public class ShareUtils {
	/**
	 * The thumbnail is cut to this size, as WeChat refuses large thumbnails.
	 */
	private static final int THUMB_SIZE = 150;

	/**
	 * Shares a web page to a WeChat friend. Touches no views, so it may run on a worker thread.
	 * appId is the one the api was registered with.
	 */
	public static void sendReq(IWXAPI api, Context context, String title, String desc, Bitmap thumb,
			String appId, String webUrl) {
		if (api == null) {
			return;
		}
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = desc;
		if (thumb != null) {
			Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
			msg.setThumbImage(thumbBmp);
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}
}
