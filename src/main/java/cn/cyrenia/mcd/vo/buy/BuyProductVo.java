/*
 * Read-only serializable product record: title, picture path and price are strings, and the sold
 * count is an int that reads 0 when unset.
 */
package cn.cyrenia.mcd.vo.buy;

import java.io.Serializable;

/**
 * 浏览记录中的商品
 */
public class BuyProductVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String picPath;
	private String price;
	private int soldCount;

	public String getTitle() {
		return title;
	}

	public String getPicPath() {
		return picPath;
	}

	public String getPrice() {
		return price;
	}

	public int getSoldCount() {
		return soldCount;
	}
}
