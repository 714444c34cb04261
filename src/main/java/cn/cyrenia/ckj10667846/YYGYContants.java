/*
 * Holds app-wide static values: device and version fields filled at runtime, fixed broadcast and
 * service sub-paths, and the login screen class to start.
 */
package cn.cyrenia.ckj10667846;

import cn.cyrenia.vertify.activity.persion.SmsLogin;

/**
 * 全局常量
 */
public class YYGYContants {

	public static String IMEI;
	public static int VERSION_CODE;
	public static String PHONE_NUMBER;
	/** 是否配置了百度地图key */
	public static boolean HAS_BAIDUKEY = false;

	/** 微信分享成功广播 */
	public static final String SHARE_ACTION_MSG = "cn.cyrenia.sharesuccess";

	/** 接口子路径 */
	public static final String DYN_SUBURL_PRODUCT = "/services/DynProductService";
	/**
	 * BuyMemberListAct passes this as the sub-path for its member list requests.
	 */
	public static final String BUY_SUBURL_MEMBER = "/services/BuyMemberService";

	/** 登录界面 */
	public static Class<?> getLoginClass() {
		return SmsLogin.class;
	}
}
