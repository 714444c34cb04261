/* Stand-in for the WeChat open SDK (the WeChat app cannot be had here): only the members this client calls. */
package com.tencent.mm.sdk.constants;

public class ConstantsAPI {

	/** Result type of a WeChat pay. */
	public static final int COMMAND_PAY_BY_WX = 5;
}
