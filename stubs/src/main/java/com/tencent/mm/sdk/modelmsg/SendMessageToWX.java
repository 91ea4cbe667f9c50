/*
 * Stand-in for the WeChat SDK: the request that shares a message to a chat (WXSceneSession).
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

	private SendMessageToWX() {
	}

	public static class Req extends BaseReq {

		public static final int WXSceneSession = 0;

		public WXMediaMessage message;
		public int scene = WXSceneSession;
	}
}
