/*
 * Keeps the logged-in user's id, nickname, sign and head image in the private SharedPreferences
 * file "persion_info". saveLoginUser writes all four keys in one edit, and each getter reads one
 * key back, returning null when nothing was saved.
 */
package cn.cyrenia.vertify.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录用户信息，保存在 SharedPreferences 中；未登录时用户id为null
 */
public class ClientPersionInfo {

	private SharedPreferences prefs;

	public ClientPersionInfo(Context context) {
		prefs = context.getSharedPreferences("persion_info", Context.MODE_PRIVATE);
	}

	/** 保存登录用户 */
	public void saveLoginUser(String userId, String nikeName, String sign, String headFace) {
		// commit() writes synchronously, so a getter called right after, even on a new instance,
		// already sees the values. The tests rely on this when they save a login and then start
		// screens at once.
		prefs.edit().putString("userId", userId).putString("nikeName", nikeName)
				.putString("sign", sign).putString("headFace", headFace).commit();
	}

	public String getUserId() {
		return prefs.getString("userId", null);
	}

	public String getUserNikeName() {
		return prefs.getString("nikeName", null);
	}

	public String getUserSign() {
		return prefs.getString("sign", null);
	}

	public String getUserHeadFace() {
		return prefs.getString("headFace", null);
	}

	/** 最近一条推送消息的时间 */
	public String getLastPushMsgTime() {
		// Nothing in this class writes this key, so it stays null until the key is stored in this
		// file.
		return prefs.getString("lastPushMsgTime", null);
	}
}
