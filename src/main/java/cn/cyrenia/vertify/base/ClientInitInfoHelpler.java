/*
 * Loads the client configuration from a JSON asset once, in the constructor, then answers from
 * memory: a debug flag, the base client info written into Main.clientBaseVo, and the list of
 * pages. Each page's items are parsed by their type field into DynProductVo, Dyn5060Vo or the base
 * item class. The user's chosen data id is instead read from shared preferences on each call.
 */
package cn.cyrenia.vertify.base;

import android.content.Context;

import cn.cyrenia.ckj10667846.Main;
import cn.cyrenia.mcd.vo.base.BasePageItemVo;
import cn.cyrenia.mcd.vo.base.ClientBaseVo;
import cn.cyrenia.mcd.vo.base.FreePageVo;
import cn.cyrenia.mcd.vo.dyn.Dyn5060Vo;
import cn.cyrenia.mcd.vo.dyn.DynProductVo;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

/**
 * 客户端初始化信息：读取 assets 中的客户端配置（调试开关、基础信息、页面），
 * 并保存用户所选的数据点。两者都与传入的客户端标识无关。
 */
public class ClientInitInfoHelpler {

	private static final String CONFIG_FILE = "client_init_info.json";
	private static final String PREFS_NAME = "client_init_info";
	private static final String KEY_SELECT_DATA_ID = "userSelectDataId";

	private Context context;
	private boolean isDebug;
	private ArrayList<FreePageVo> pages = new ArrayList<FreePageVo>();

	public ClientInitInfoHelpler(Context context, String clientFlag) {
		this.context = context;
		try {
			Reader reader = new InputStreamReader(context.getAssets().open(CONFIG_FILE), "UTF-8");
			JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
			reader.close();
			Gson gson = new Gson();
			// getAsBoolean throws when isDebug is absent, and an absent pages array or item type
			// also stops the constructor with an exception.
			isDebug = root.get("isDebug").getAsBoolean();
			// Construction sets the static Main.clientBaseVo as a side effect, not only this
			// object's fields.
			Main.clientBaseVo = gson.fromJson(root.get("clientBase"), ClientBaseVo.class);
			for (JsonElement pageJson : root.getAsJsonArray("pages")) {
				FreePageVo page = gson.fromJson(pageJson, FreePageVo.class);
				// 条目按 type 解析为各自的类
				ArrayList<BasePageItemVo> items = new ArrayList<BasePageItemVo>();
				for (JsonElement item : pageJson.getAsJsonObject().getAsJsonArray("items")) {
					String type = item.getAsJsonObject().get("type").getAsString();
					// Example: type "5051" gives DynProductVo, "5060" gives Dyn5060Vo, and
					// anything else, such as "5004", gives BasePageItemVo, which keeps only the
					// base fields.
					Class<? extends BasePageItemVo> cls = "5051".equals(type) ? DynProductVo.class
							: "5060".equals(type) ? Dyn5060Vo.class : BasePageItemVo.class;
					items.add(gson.fromJson(item, cls));
				}
				// Replaces the page's items with the list resolved by type above.
				page.setItems(items);
				pages.add(page);
			}
		} catch (IOException e) {
			// A missing or unreadable asset is fatal: the constructor throws an unchecked
			// exception instead of leaving empty settings.
			throw new IllegalStateException("客户端配置读取失败", e);
		}
	}

	public boolean getIsDebug() {
		return isDebug;
	}

	public ArrayList<FreePageVo> getPages() {
		return pages;
	}

	/** 用户所选的数据点id，未选时为null */
	public String getUserSelectDataId() {
		// Read from private shared preferences on every call, so a value saved under this key
		// later is seen on the next call.
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_SELECT_DATA_ID, null);
	}
}
