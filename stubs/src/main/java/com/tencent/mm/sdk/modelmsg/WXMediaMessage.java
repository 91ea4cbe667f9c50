/*
 * Stand-in for the WeChat SDK: a share message (title, description and a media object such as
 * WXWebpageObject). A thumbnail can be set but is not kept.
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {

	public interface IMediaObject {
	}

	public String title;
	public String description;
	public IMediaObject mediaObject;

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	public void setThumbImage(Bitmap bitmap) {
		// the stand-in sends no thumbnail
	}
}
