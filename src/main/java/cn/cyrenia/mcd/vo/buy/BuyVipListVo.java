/*
 * Read-only serializable card entry holding the shop name, card name and shop icon as strings,
 * each null until populated.
 */
package cn.cyrenia.mcd.vo.buy;

import java.io.Serializable;

/**
 * 会员卡
 */
public class BuyVipListVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String shopName;
	private String vipCardName;
	private String shopIcon;

	public String getShopName() {
		return shopName;
	}

	public String getVipCardName() {
		return vipCardName;
	}

	public String getShopIcon() {
		return shopIcon;
	}
}
