/*
 * Settings for a type-5051 item, kept as strings the way the page config supplies them; only
 * interfaces can be changed after creation. The background fields match
 * FunctionPublic.setBackground(view, bgType, bgPic, bgColor). The row line fields match
 * setDevider(listView, type, pic, color, height), where "0" means none, "2" means an image, and
 * the height is whole dp, with unparsable text giving 0. multiSource holds SourceVo entries for
 * the mode flagged by isMultiSource.
 */
package cn.cyrenia.mcd.vo.dyn;

import cn.cyrenia.mcd.vo.base.BasePageItemVo;
import cn.cyrenia.mcd.vo.base.SourceVo;

import java.util.ArrayList;

/**
 * 聚合商品列表5051的条目配置
 */
public class DynProductVo extends BasePageItemVo {

	private static final long serialVersionUID = 1L;

	private String interfaces;
	private String isMultiSource;
	private ArrayList<SourceVo> multiSource;
	private String style_showSearchBar;
	private String style_enableScroll;
	private String style_bgType;
	private String style_bgPic;
	private String style_bgColor;
	private String style_bgAlpha;
	private String style_rowLineBgType;
	private String style_rowLineBgPic;
	private String style_rowLineColor;
	private String style_rowLineHeight;

	public String getInterfaces() {
		return interfaces;
	}

	public void setInterfaces(String interfaces) {
		this.interfaces = interfaces;
	}

	public String getIsMultiSource() {
		return isMultiSource;
	}

	public ArrayList<SourceVo> getMultiSource() {
		return multiSource;
	}

	public String getStyle_showSearchBar() {
		return style_showSearchBar;
	}

	public String getStyle_enableScroll() {
		return style_enableScroll;
	}

	public String getStyle_bgType() {
		return style_bgType;
	}

	public String getStyle_bgPic() {
		return style_bgPic;
	}

	public String getStyle_bgColor() {
		return style_bgColor;
	}

	public String getStyle_bgAlpha() {
		return style_bgAlpha;
	}

	public String getStyle_rowLineBgType() {
		return style_rowLineBgType;
	}

	public String getStyle_rowLineBgPic() {
		return style_rowLineBgPic;
	}

	public String getStyle_rowLineColor() {
		return style_rowLineColor;
	}

	public String getStyle_rowLineHeight() {
		return style_rowLineHeight;
	}
}
