/*
 * Serializable holder with read-only getters for the weixinAppID value and the user centre
 * navigation bar colour; Main keeps one in a static field.
 */
package cn.cyrenia.mcd.vo.base;

import java.io.Serializable;

/**
 * 客户端基础信息
 */
public class ClientBaseVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String weixinAppID;
	private String style_userCenterNavBgColor;

	public String getWeixinAppID() {
		return weixinAppID;
	}

	public String getStyle_userCenterNavBgColor() {
		return style_userCenterNavBgColor;
	}
}
