/*
 * Holds the settings of one page item of type 5006: style strings for pictures and colours, a JSON
 * version number, and for each of the product, tieba, collection, message and setting entries an
 * int flag with an icon and a text. The collection and message entries also carry their own int
 * sub-flags. Every field is reached only through a plain getter and setter that store and return
 * the value unchanged, with no checks and no link between fields. toString prints every field for
 * logging.
 */
package cn.cyrenia.mcd.vo.dyn;

import cn.cyrenia.mcd.vo.base.BasePageItemVo;

public class Dyn5006Vo extends BasePageItemVo{
	

	/**
	 * Java serialization compares this value when a stored instance is read back, if instances are
	 * serialized through the base class, so changing it makes earlier stored forms unreadable.
	 */
	private static final long serialVersionUID = 1L;
		
	//资讯图片
	private String style_infoPic;
	//头部背景色
	private String style_navBgColor;
	/**
	 * The style values are kept as raw strings: nothing here parses a colour, picture path or
	 * background type, so a malformed value is stored as is.
	 */
	private String style_bgColor;
	private String style_bgPic;
	private String style_bgType;
	/**
	 * Kept as text rather than a number, so no range is enforced; "0.5" and "50" are both
	 * accepted.
	 */
	private String style_bgAlpha;
	
	//JSON版本
	private int jsonVersion;
	
	//产品(0无1有)
	private int haveProduct;
	/**
	 * Icon and text fields start as null and stay null until set, even when the matching have flag
	 * is 1.
	 */
	private String productIcon;
	private String productText;
	
	//贴吧(0无1有)
	private int haveTieba;
	private String tiebaIcon;
	private String tiebaText;
	//收藏(0无1有)
	private int haveCollection;
	private String collectionIcon;
	private String collectionText;
	/**
	 * These sub-flags are independent of haveCollection: the class does not clear them when
	 * haveCollection is 0, so a reader must check the parent flag first.
	 */
	private int collection_haveNews;//收藏资讯(0无1有)
	private int collection_haveProduct;//收藏产品(0无1有)
	private int collection_haveShop;//收藏门店(0无1有)
	private int collection_haveTieba;//收藏贴吧(0无1有)
	//消息(0无1有)
	private int haveMsg;
	private String msgIcon;
	private String msgText;
	
	/**
	 * As with the collection sub-flags, nothing ties these to haveMsg; each int starts at 0, which
	 * the field comments read as "none".
	 */
	private int msg_haveSystemMsg;//是否有系统消息
	private int msg_haveTieba;//是否有贴吧消息
	private int msg_haveNews;//是否有资讯消息
	private int msg_haveService;//是否有服务消息
	private int msg_haveFriends;//是否有好友消息
	
	
	//设置(0无1有)
	private int haveSetting;
	private String settingIcon;
	private String settingText;
	
	
	
	
	/**
	 * The friends-message accessors sit apart from the other msg_ accessors but behave the same
	 * way; the setter stores any int, so a value such as 2 or -1 is kept unchanged.
	 */
	public int getMsg_haveFriends() {
		return msg_haveFriends;
	}
	public void setMsg_haveFriends(int msg_haveFriends) {
		this.msg_haveFriends = msg_haveFriends;
	}
	public String getStyle_infoPic() {
		return style_infoPic;
	}
	public void setStyle_infoPic(String style_infoPic) {
		this.style_infoPic = style_infoPic;
	}
	public String getStyle_navBgColor() {
		return style_navBgColor;
	}
	public void setStyle_navBgColor(String style_navBgColor) {
		this.style_navBgColor = style_navBgColor;
	}
	public String getStyle_bgColor() {
		return style_bgColor;
	}
	public void setStyle_bgColor(String style_bgColor) {
		this.style_bgColor = style_bgColor;
	}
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
	public String getStyle_bgAlpha() {
		return style_bgAlpha;
	}
	public void setStyle_bgAlpha(String style_bgAlpha) {
		this.style_bgAlpha = style_bgAlpha;
	}
	public int getJsonVersion() {
		return jsonVersion;
	}
	public void setJsonVersion(int jsonVersion) {
		this.jsonVersion = jsonVersion;
	}
	public int getHaveProduct() {
		return haveProduct;
	}
	public void setHaveProduct(int haveProduct) {
		this.haveProduct = haveProduct;
	}
	public String getProductIcon() {
		return productIcon;
	}
	public void setProductIcon(String productIcon) {
		this.productIcon = productIcon;
	}
	public String getProductText() {
		return productText;
	}
	public void setProductText(String productText) {
		this.productText = productText;
	}
	public int getHaveTieba() {
		return haveTieba;
	}
	public void setHaveTieba(int haveTieba) {
		this.haveTieba = haveTieba;
	}
	public String getTiebaIcon() {
		return tiebaIcon;
	}
	public void setTiebaIcon(String tiebaIcon) {
		this.tiebaIcon = tiebaIcon;
	}
	public String getTiebaText() {
		return tiebaText;
	}
	public void setTiebaText(String tiebaText) {
		this.tiebaText = tiebaText;
	}
	public int getHaveCollection() {
		return haveCollection;
	}
	public void setHaveCollection(int haveCollection) {
		this.haveCollection = haveCollection;
	}
	public String getCollectionIcon() {
		return collectionIcon;
	}
	public void setCollectionIcon(String collectionIcon) {
		this.collectionIcon = collectionIcon;
	}
	public String getCollectionText() {
		return collectionText;
	}
	public void setCollectionText(String collectionText) {
		this.collectionText = collectionText;
	}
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
	public int getHaveMsg() {
		return haveMsg;
	}
	public void setHaveMsg(int haveMsg) {
		this.haveMsg = haveMsg;
	}
	public String getMsgIcon() {
		return msgIcon;
	}
	public void setMsgIcon(String msgIcon) {
		this.msgIcon = msgIcon;
	}
	public String getMsgText() {
		return msgText;
	}
	public void setMsgText(String msgText) {
		this.msgText = msgText;
	}
	public int getMsg_haveSystemMsg() {
		return msg_haveSystemMsg;
	}
	public void setMsg_haveSystemMsg(int msg_haveSystemMsg) {
		this.msg_haveSystemMsg = msg_haveSystemMsg;
	}

	public int getMsg_haveTieba() {
		return msg_haveTieba;
	}

	public void setMsg_haveTieba(int msg_haveTieba) {
		this.msg_haveTieba = msg_haveTieba;
	}

	public int getMsg_haveNews() {
		return msg_haveNews;
	}

	public void setMsg_haveNews(int msg_haveNews) {
		this.msg_haveNews = msg_haveNews;
	}

	public int getMsg_haveService() {
		return msg_haveService;
	}

	public void setMsg_haveService(int msg_haveService) {
		this.msg_haveService = msg_haveService;
	}

	public int getHaveSetting() {
		return haveSetting;
	}

	public void setHaveSetting(int haveSetting) {
		this.haveSetting = haveSetting;
	}
	public String getSettingIcon() {
		return settingIcon;
	}
	public void setSettingIcon(String settingIcon) {
		this.settingIcon = settingIcon;
	}
	public String getSettingText() {
		return settingText;
	}
	public void setSettingText(String settingText) {
		this.settingText = settingText;
	}
	/**
	 * Static, so it returns the class constant 1 without needing an instance; under the usual
	 * JavaBeans naming it is not exposed as an instance property.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	@Override
	public String toString() {
		// Concatenates every field in declaration order; an unset String prints as "null" and an
		// unset int as 0, so an empty item shows style_infoPic=null and haveProduct=0.
		return "Dyn5006Vo [style_infoPic=" + style_infoPic + ", style_navBgColor=" + style_navBgColor
				+ ", style_bgColor=" + style_bgColor + ", style_bgPic=" + style_bgPic + ", style_bgType=" + style_bgType
				+ ", style_bgAlpha=" + style_bgAlpha + ", jsonVersion=" + jsonVersion + ", haveProduct=" + haveProduct
				+ ", productIcon=" + productIcon + ", productText=" + productText + ", haveTieba=" + haveTieba
				+ ", tiebaIcon=" + tiebaIcon + ", tiebaText=" + tiebaText + ", haveCollection=" + haveCollection
				+ ", collectionIcon=" + collectionIcon + ", collectionText=" + collectionText
				+ ", collection_haveNews=" + collection_haveNews + ", collection_haveProduct="
				+ collection_haveProduct + ", collection_haveShop=" + collection_haveShop + ", collection_haveTieba="
				+ collection_haveTieba + ", haveMsg=" + haveMsg + ", msgIcon=" + msgIcon + ", msgText=" + msgText
				+ ", msg_haveSystemMsg=" + msg_haveSystemMsg + ", msg_haveTieba=" + msg_haveTieba + ", msg_haveNews="
				+ msg_haveNews + ", msg_haveService=" + msg_haveService + ", msg_haveFriends=" + msg_haveFriends
				+ ", haveSetting=" + haveSetting + ", settingIcon=" + settingIcon + ", settingText=" + settingText +"]";
	}

	
}
