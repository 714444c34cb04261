/*
 * Read-only serializable member status: level name and sign-in flag are strings, and points and
 * coins are ints that read 0 when unset.
 */
package cn.cyrenia.mcd.vo.buy;

import java.io.Serializable;

/**
 * 会员等级、积分、金币与今日是否已签到
 */
public class VipLevelVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String levelName;
	private int points;
	private int coins;
	private String isSign;

	public String getLevelName() {
		return levelName;
	}

	public int getPoints() {
		return points;
	}

	public int getCoins() {
		return coins;
	}

	public String getIsSign() {
		return isSign;
	}
}
