/*
 * Logs a user in by phone number and SMS code. onClick rejects blank fields, then sends phone,
 * code and an app id to the member service's smsLogin method through WebServicePool, and the
 * handler takes the reply. A network-error marker or a retFlag other than "1" only shows a toast
 * and leaves the screen open. On success the memberId, nickName, sign and headFace fields of data
 * are saved as the login user, then the activity returns RESULT_OK and finishes.
 */
package cn.cyrenia.vertify.activity.persion;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.cyrenia.ckj10667846.R;
import cn.cyrenia.ckj10667846.YYGYContants;
import cn.cyrenia.mcd.util.PublicUtil;
import cn.cyrenia.mcd.util.more.StringUtil;
import cn.cyrenia.vertify.base.ClientPersionInfo;
import cn.cyrenia.vertify.network.request.WebServicePool;
import cn.cyrenia.vertify.network.request.WebServiceRequest;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 短信登录：手机号与验证码交给服务端，成功后保存登录用户并返回 RESULT_OK
 */
public class SmsLogin extends Activity implements View.OnClickListener {

	private static final int SMS_LOGIN = 1;

	private EditText et_phone, et_code;

	/**
	 * Bound to the main looper so the toasts, setResult and finish run on the UI thread whatever
	 * thread delivers the reply.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			if (WebServiceRequest.WEB_ERROR.equals(result)) {
				Toast.makeText(SmsLogin.this, "网络不给力，请稍后再试", Toast.LENGTH_SHORT).show();
				return;
			}
			JsonObject jo = JsonParser.parseString(result).getAsJsonObject();
			if (!"1".equals(jo.get("retFlag").getAsString())) {
				Toast.makeText(SmsLogin.this, jo.get("retMsg").getAsString(), Toast.LENGTH_SHORT).show();
				return;
			}
			// getAsString throws if any of these four fields is absent or JSON null, so a success
			// reply must carry all of them.
			JsonObject user = jo.getAsJsonObject("data");
			new ClientPersionInfo(SmsLogin.this).saveLoginUser(user.get("memberId").getAsString(),
					user.get("nickName").getAsString(), user.get("sign").getAsString(), user.get("headFace").getAsString());
			setResult(RESULT_OK);
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_login);
		et_phone = (EditText) findViewById(R.id.sms_login_phone);
		et_code = (EditText) findViewById(R.id.sms_login_code);
		findViewById(R.id.sms_login_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Trimming makes input of only spaces count as empty, so it is rejected below.
		String phone = et_phone.getText().toString().trim();
		String code = et_code.getText().toString().trim();
		if (StringUtil.isNull(phone)) {
			Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (StringUtil.isNull(code)) {
			Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("phone", phone);
		map.put("code", code);
		map.put("appId", "YOUR_APP_ID");
		// SMS_LOGIN tags this request; the handler does not look at msg.what because this screen
		// sends only this one request.
		WebServicePool pool = new WebServicePool(SMS_LOGIN, handler, "json", PublicUtil.map2Json(map),
				"http://ws.service.example", YYGYContants.BUY_SUBURL_MEMBER, "smsLogin");
		pool.doRequest(pool);
	}
}
