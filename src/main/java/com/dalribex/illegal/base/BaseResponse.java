/*
 * Common fields of an HTTP response, an error code, message and cid, with checks that read the
 * outcome from the code or the message.
 */
package com.dalribex.illegal.base;

/**
 * http返回数据的基类<br/>
 * className: BaseResponse<br/>
 */
public class BaseResponse {

	private String errorCode;
	private String errorMessage;
	private int cid;
	
	/**
	 * errorCode 为 “0” 时通过
     */
	public boolean isOK(){
		// Both operands test the same thing, so the result is just whether errorCode equals "0"; a
		// null errorCode gives false.
		return "0".equals(errorCode)|"0".equals(errorCode);
	}

	public boolean isExists(){
		// This check and the two below compare the whole message exactly, with case counted; a
		// null message makes each return false.
		return "exists".equals(errorMessage);
	}

	public boolean isNoExists(){
		return "noexists".equals(errorMessage);
	}

	public boolean isError(){
		return "error".equals(errorMessage);
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	public String getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public int getCid() {
		return cid;
	}
	public void setCid(int cid) {
		this.cid = cid;
	}
	
}
