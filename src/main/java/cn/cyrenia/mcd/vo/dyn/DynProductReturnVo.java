/*
 * Read-only serializable product as returned by the product service: id, name, picture path and
 * price are strings, and the sales count is an int defaulting to 0.
 */
package cn.cyrenia.mcd.vo.dyn;

import java.io.Serializable;

/**
 * 接口返回的商品
 */
public class DynProductReturnVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String productId;
	private String productName;
	private String picPath;
	private String price;
	private int salesCount;

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getPicPath() {
		return picPath;
	}

	public String getPrice() {
		return price;
	}

	public int getSalesCount() {
		return salesCount;
	}
}
