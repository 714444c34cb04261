/*
 * Registers the WeChat app id from Main.clientBaseVo with the WeChat SDK each time this receiver
 * gets a broadcast, building a new API object on every call.
 */
package cn.cyrenia.ckj10667846.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.cyrenia.ckj10667846.Main;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp(Main.clientBaseVo.getWeixinAppID());
	}
}
