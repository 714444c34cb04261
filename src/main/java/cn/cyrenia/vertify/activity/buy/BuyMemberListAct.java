/*
 * Base for member screens. A subclass supplies the service method, the empty-list text and the
 * adapter, and onCreate sends the logged-in member id with that method to the member service. The
 * reply string arrives on a main-thread Handler. That handler shows a network message, the
 * server's retMsg, the empty text, or an adapter over the returned list.
 */
package cn.cyrenia.vertify.activity.buy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.cyrenia.ckj10667846.R;
import cn.cyrenia.ckj10667846.YYGYContants;
import cn.cyrenia.mcd.util.PublicUtil;
import cn.cyrenia.vertify.base.ClientPersionInfo;
import cn.cyrenia.vertify.network.request.WebServicePool;
import cn.cyrenia.vertify.network.request.WebServiceRequest;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录会员的列表界面：向服务端取 methodName 的列表，空列表或失败时显示提示
 */
public abstract class BuyMemberListAct extends Activity {

	private ListView listView;
	private TextView tv_empty;

	/** 服务端方法名 */
	protected abstract String methodName();

	/** 列表为空时的提示 */
	protected abstract String emptyText();

	protected abstract BaseAdapter createAdapter(JsonArray list);

	/**
	 * Bound to the main looper, so the views can be touched here whichever thread posts the reply.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			if (WebServiceRequest.WEB_ERROR.equals(result)) {
				tv_empty.setText("网络不给力，请稍后再试");
				return;
			}
			JsonObject jo = JsonParser.parseString(result).getAsJsonObject();
			// Only a retFlag of "1" counts as success; {"retFlag":"1","list":[]} shows
			// emptyText(), while any other flag shows retMsg.
			if (!"1".equals(jo.get("retFlag").getAsString())) {
				tv_empty.setText(jo.get("retMsg").getAsString());
			} else if (jo.getAsJsonArray("list").size() == 0) {
				tv_empty.setText(emptyText());
			} else {
				tv_empty.setText("");
				listView.setAdapter(createAdapter(jo.getAsJsonArray("list")));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_list_page);
		listView = (ListView) findViewById(R.id.buy_list_page_listview);
		// Both views are looked up before the request starts, because the handler writes to them.
		tv_empty = (TextView) findViewById(R.id.buy_list_page_empty);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("memberId", new ClientPersionInfo(this).getUserId());
		map.put("appId", "YOUR_APP_ID");
		WebServicePool pool = new WebServicePool(1, handler, "json", PublicUtil.map2Json(map),
				"http://ws.service.example", YYGYContants.BUY_SUBURL_MEMBER, methodName());
		pool.doRequest(pool);
	}
}
