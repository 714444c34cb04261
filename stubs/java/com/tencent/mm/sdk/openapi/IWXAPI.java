/* Stand-in for the WeChat open SDK (the WeChat app cannot be had here): only the members this client calls. */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

	boolean registerApp(String appId);

	/** Reads the result that the WeChat app put in the intent and hands it to the handler. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
