/* Stand-in for the WeChat open SDK (the WeChat app cannot be had here): only the members this client calls. */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;
	private int type;

	/**
	 * The type is passed in here, unlike the SDK's abstract BaseResp.
	 */
	public BaseResp(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
