/*
 * Shared helpers: device and package lookups that fall back to "" or 0 on any exception, JSON
 * encoding of request maps, a loading dialog with custom text, and dp-to-pixel conversion using
 * the application's density.
 */
package cn.cyrenia.mcd.util;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import cn.cyrenia.ckj10667846.HQCHApplication;
import cn.cyrenia.ckj10667846.R;

import java.util.Map;

import org.json.JSONObject;

/**
 * 公共工具类
 */
public class PublicUtil {

	/** 获取设备MAC地址，取不到时为空串 */
	public static String getMacAddress(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}

	/** 获取版本号，取不到时为0 */
	public static int getVersionCode(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	/** 请求参数转JSON字符串 */
	public static String map2Json(Map<String, Object> map) {
		return new JSONObject(map).toString();
	}

	/** 带文字的加载对话框 */
	public static Dialog createLoadingDialog(String msg, Context context) {
		Dialog dialog = HQCHApplication.createLoadingDialog(context, R.string.waiting);
		((TextView) dialog.findViewById(R.id.tipTextView)).setText(msg);
		return dialog;
	}

	/** dp转px */
	public static int dip2px(float dpValue) {
		float scale = HQCHApplication.getInstance().getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds positive values: 3 dp at density 1.5 gives 4.5 + 0.5 =
		// 5, while 10 dp gives 15.5, which becomes 15.
		return (int) (dpValue * scale + 0.5f);
	}
}
