/*
 * Carries the settings of page item type 5060 in the same plain getter and setter form. Here most
 * flags and the JSON version are Strings, while the four collection sub-flags stay ints, and the
 * style block adds a type id. Values pass through the setters and back out of the getters
 * unchanged. Nothing converts, validates or derives one field from another. toString lists every
 * field, in an order that differs from the declaration order.
 */
package cn.cyrenia.mcd.vo.dyn;

import cn.cyrenia.mcd.vo.base.BasePageItemVo;

public class Dyn5060Vo extends BasePageItemVo {
  	/**
  	 * Held as text, so "2" and "02" are different values to equals; a numeric comparison has to
  	 * parse the string first.
  	 */
  	private String jsonVersion;//JSON版本
  	/**
  	 * String flags start as null, which is neither "1" nor "0"; a check written as
  	 * "1".equals(haveMsg) treats an unset flag as off, while haveMsg.equals("1") throws
  	 * NullPointerException on it.
  	 */
  	private String haveMsg;//是否显示消息功能 1:有 0:无
  	private String msg_haveService;//是否显示服务消息 1:有 0:无
  	private String msg_haveSystemMsg;//是否显示系统消息 1:有 0:无
  	private String msg_haveNews;//是否显示资讯消息 1:有 0:无
  	private String msg_haveTieba;//是否显示贴吧消息 1:有 0:无
  	private String haveMemberCard;//是否显示会员卡 1:有 0:无
  	private String haveJifen;//是否显示积分 1:有 0:无
  	private String haveTieba;//是否显示贴吧 1:有 0:无
	private String tiebaText;//贴吧文字
  	private String haveProduct;//是否显示产品图标 1:有 0:无
	private String productText;//产品文字
  	private String haveCoupon;//是否显示电子码券图标 1:有 0:无
	/**
	 * haveCollection is a String while its sub-flags below are ints, so the same 1/0 meaning is
	 * read two ways on this class.
	 */
	private String haveCollection;//是否显示收藏 1:有 0:无
  	private String collectionText;//收藏文字
  	/**
  	 * Unlike the String flags above, these four are ints that start at 0, so an unset value
  	 * already reads as "none" without a null check.
  	 */
  	private int collection_haveNews;//是否显示收藏资讯 1:有 0:无
  	private int collection_haveProduct;//是否显示收藏产品 1:有 0:无
  	private int collection_haveShop;//是否显示收藏门店 1:有 0:无
  	private int collection_haveTieba;//是否显示收藏贴吧 1:有 0:无
  	/**
  	 * No 1/0 meaning is noted for this flag; like the other String flags it stays null until set.
  	 */
  	private String haveSetting;//是否显示设置
  	/**
  	 * Only this class carries a style type id; it is stored as given, without mapping it to any
  	 * style values.
  	 */
  	private String style_typeID;//风格类型
  	private String style_infoPic;//资讯图片
  	private String style_navBgColor;//导航条背景颜色
  	private String style_bgColor;//背景颜色
  	private String style_bgPic;//背景图片
	private String style_bgType;//背景图片显示方式
  	/**
  	 * A String, so no transparency range is enforced and any text is accepted.
  	 */
  	private String style_bgAlpha;//背景图片透明度
 

	public String getStyle_bgPic() {
		return style_bgPic;
	}

	public void setStyle_bgPic(String style_bgPic) {
		this.style_bgPic = style_bgPic;
	}

	public String getStyle_bgType() {
		return style_bgType;
	}

	public void setStyle_bgType(String style_bgType) {
		this.style_bgType = style_bgType;
	}

	public String getMsg_haveTieba() {
		return msg_haveTieba;
	}

	public void setMsg_haveTieba(String msg_haveTieba) {
		this.msg_haveTieba = msg_haveTieba;
	}

	public String getHaveCoupon() {
		return haveCoupon;
	}

	public void setHaveCoupon(String haveCoupon) {
		this.haveCoupon = haveCoupon;
	}

	public String getHaveCollection() {
		return haveCollection;
	}

	public void setHaveCollection(String haveCollection) {
		this.haveCollection = haveCollection;
	}

	public String getMsg_haveSystemMsg() {
		return msg_haveSystemMsg;
	}

	public void setMsg_haveSystemMsg(String msg_haveSystemMsg) {
		this.msg_haveSystemMsg = msg_haveSystemMsg;
	}

	public String getStyle_infoPic() {
		return style_infoPic;
	}

	public void setStyle_infoPic(String style_infoPic) {
		this.style_infoPic = style_infoPic;
	}

	public String getCollectionText() {
		return collectionText;
	}

	public void setCollectionText(String collectionText) {
		this.collectionText = collectionText;
	}

	public String getStyle_bgAlpha() {
		return style_bgAlpha;
	}

	public void setStyle_bgAlpha(String style_bgAlpha) {
		this.style_bgAlpha = style_bgAlpha;
	}

	public String getJsonVersion() {
		return jsonVersion;
	}

	public void setJsonVersion(String jsonVersion) {
		this.jsonVersion = jsonVersion;
	}

	public String getHaveMsg() {
		return haveMsg;
	}

	public void setHaveMsg(String haveMsg) {
		this.haveMsg = haveMsg;
	}

	public String getStyle_typeID() {
		return style_typeID;
	}

	public void setStyle_typeID(String style_typeID) {
		this.style_typeID = style_typeID;
	}

	public String getHaveProduct() {
		return haveProduct;
	}

	public void setHaveProduct(String haveProduct) {
		this.haveProduct = haveProduct;
	}

	public String getStyle_navBgColor() {
		return style_navBgColor;
	}

	public void setStyle_navBgColor(String style_navBgColor) {
		this.style_navBgColor = style_navBgColor;
	}

	public String getTiebaText() {
		return tiebaText;
	}

	public void setTiebaText(String tiebaText) {
		this.tiebaText = tiebaText;
	}

	public String getMsg_haveNews() {
		return msg_haveNews;
	}

	public void setMsg_haveNews(String msg_haveNews) {
		this.msg_haveNews = msg_haveNews;
	}

	public String getStyle_bgColor() {
		return style_bgColor;
	}

	public void setStyle_bgColor(String style_bgColor) {
		this.style_bgColor = style_bgColor;
	}

	public String getHaveJifen() {
		return haveJifen;
	}

	public void setHaveJifen(String haveJifen) {
		this.haveJifen = haveJifen;
	}

	public String getHaveSetting() {
		return haveSetting;
	}

	public void setHaveSetting(String haveSetting) {
		this.haveSetting = haveSetting;
	}

	/**
	 * Each int setter stores its argument as is; a value outside 0 and 1 is kept and returned
	 * later by the getter.
	 */
	public int getCollection_haveNews() {
		return collection_haveNews;
	}

	public void setCollection_haveNews(int collection_haveNews) {
		this.collection_haveNews = collection_haveNews;
	}

	public int getCollection_haveProduct() {
		return collection_haveProduct;
	}

	public void setCollection_haveProduct(int collection_haveProduct) {
		this.collection_haveProduct = collection_haveProduct;
	}

	public int getCollection_haveShop() {
		return collection_haveShop;
	}

	public void setCollection_haveShop(int collection_haveShop) {
		this.collection_haveShop = collection_haveShop;
	}

	public int getCollection_haveTieba() {
		return collection_haveTieba;
	}

	public void setCollection_haveTieba(int collection_haveTieba) {
		this.collection_haveTieba = collection_haveTieba;
	}

	public String getHaveTieba() {
		return haveTieba;
	}

	public void setHaveTieba(String haveTieba) {
		this.haveTieba = haveTieba;
	}

	public String getMsg_haveService() {
		return msg_haveService;
	}

	public void setMsg_haveService(String msg_haveService) {
		this.msg_haveService = msg_haveService;
	}

	public String getHaveMemberCard() {
		return haveMemberCard;
	}

	public void setHaveMemberCard(String haveMemberCard) {
		this.haveMemberCard = haveMemberCard;
	}

	public String getProductText() {
		return productText;
	}

	public void setProductText(String productText) {
		this.productText = productText;
	}

	@Override
	public String toString() {
		// The field order follows no grouping, so related flags such as haveMsg and msg_haveNews
		// appear far apart; unset String fields print as "null" and unset ints as 0.
		return "Dyn5060Vo [style_bgPic=" + style_bgPic + ", style_bgType=" + style_bgType + ", msg_haveTieba="
				+ msg_haveTieba + ", haveCoupon=" + haveCoupon + ", haveCollection=" + haveCollection
				+ ", msg_haveSystemMsg=" + msg_haveSystemMsg + ", style_infoPic=" + style_infoPic + ", collectionText="
				+ collectionText + ", style_bgAlpha=" + style_bgAlpha + ", collection_haveProduct="
				+ collection_haveProduct + ", jsonVersion=" + jsonVersion + ", haveMsg=" + haveMsg + ", style_typeID="
				+ style_typeID + ", haveProduct=" + haveProduct + ", collection_haveTieba=" + collection_haveTieba
				+ ", style_navBgColor=" + style_navBgColor + ", tiebaText=" + tiebaText + ", msg_haveNews="
				+ msg_haveNews + ", style_bgColor=" + style_bgColor + ", haveJifen=" + haveJifen
				+ ", collection_haveShop=" + collection_haveShop + ", haveSetting=" + haveSetting
				+ ", collection_haveNews=" + collection_haveNews + ", haveTieba=" + haveTieba + ", msg_haveService="
				+ msg_haveService + ", haveMemberCard=" + haveMemberCard + ", productText=" + productText + "]";
	}  
  	
}
