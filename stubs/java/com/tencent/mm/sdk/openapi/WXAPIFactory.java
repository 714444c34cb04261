/* Stand-in for the WeChat open SDK (the WeChat app cannot be had here): only the members this client calls. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

	/** Intent extras in which the WeChat app's result arrives. */
	public static final String EXTRA_RESP_TYPE = "wx_resp_type";
	public static final String EXTRA_RESP_ERRCODE = "wx_resp_errcode";

	/** The app id last registered with registerApp. */
	public static String registeredAppId;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				// Only records the id and never contacts WeChat, unlike the SDK.
				registeredAppId = id;
				return id != null;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(EXTRA_RESP_TYPE)) {
					return false;
				}
				BaseResp resp = new BaseResp(intent.getIntExtra(EXTRA_RESP_TYPE, 0));
				resp.errCode = intent.getIntExtra(EXTRA_RESP_ERRCODE, BaseResp.ErrCode.ERR_OK);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
