/*
 * Receives WeChat payment results the same way: onCreate and onNewIntent pass the intent to
 * handleIntent, which calls onResp. A successful pay response is broadcast with action
 * cn.cyrenia.weixinpayresult and extra msg 0. Other pay codes only show a toast, and every
 * response closes the activity.
 */
package cn.cyrenia.ckj10667846.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.cyrenia.ckj10667846.Main;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付回调Activity
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, Main.clientBaseVo.getWeixinAppID(), false);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {

		// Responses of any other type skip the toast and the broadcast and only reach finish
		// below.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					Intent intent = new Intent();
					intent.setAction("cn.cyrenia.weixinpayresult");
					intent.putExtra("msg", 0);
					this.sendBroadcast(intent);
					finish();
					break;
				// -1 shows the same failure text as the default branch.
				case -1:
					Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					Toast.makeText(this, "支付取消", Toast.LENGTH_LONG).show();
					break;
				default:
					Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
					break;
			}
		}
		finish();
	}
}
