/*
 * Handles the WeChat callback carried in this activity's intent. onCreate builds the SDK handle
 * with the app id from Main.clientBaseVo and passes the launching intent to handleIntent, which
 * calls back onReq or onResp. onNewIntent does the same for intents that reach a running instance.
 * onResp turns the result code into a string resource and shows it as a toast. It broadcasts
 * YYGYContants.SHARE_ACTION_MSG only on success, then closes the activity.
 */
package cn.cyrenia.ckj10667846.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.cyrenia.ckj10667846.Main;
import cn.cyrenia.ckj10667846.R;
import cn.cyrenia.ckj10667846.YYGYContants;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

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
		// setIntent keeps getIntent in step with the newest callback rather than the one that
		// created the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// ErrCode ERR_OK = 0(用户同意) ERR_AUTH_DENIED = -4（用户拒绝授权）
		// ERR_USER_CANCEL = -2（用户取消） ERR_UNSUPPORT = -5 微信不支持
		int result = 0;
		// Codes other than the three matched here, ERR_UNSUPPORT among them, fall to the unknown
		// text.
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				result = R.string.errcode_success;
				Intent intent = new Intent();
				intent.setAction(YYGYContants.SHARE_ACTION_MSG);
				sendBroadcast(intent);
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result = R.string.errcode_cancel;
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				result = R.string.errcode_deny;
				break;
			default:
				result = R.string.errcode_unknown;
				break;
		}

		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		finish();
	}
}
