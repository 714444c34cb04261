/*
 * Serializable class with no fields or methods of its own.
 */
package cn.cyrenia.mcd.vo.buy;

import java.io.Serializable;

/**
 * 临时店铺消息
 */
public class BuyTempShopMsgVo implements Serializable {

	private static final long serialVersionUID = 1L;
}
