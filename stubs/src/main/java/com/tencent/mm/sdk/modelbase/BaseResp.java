/*
 * Stand-in for the WeChat SDK: the answer WeChat gives to a request, handed to
 * IWXAPIEventHandler.onResp by IWXAPI.handleIntent. errCode 0 is success, -2 is "user cancelled".
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
	}

	public int errCode;
	private final int type;

	public BaseResp(int type) {
		this.type = type;
	}

	/**
	 * The command type of the request answered, e.g. ConstantsAPI.COMMAND_PAY_BY_WX.
	 */
	public int getType() {
		return type;
	}
}
