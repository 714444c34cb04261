/*
 * Serializable page config. Main uses the title as the text of its bottom-bar button, and FreeAct
 * walks the items in order to build the page, so items must be set before FreeAct starts.
 */
package cn.cyrenia.mcd.vo.base;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 自定义页面：标题与条目
 */
public class FreePageVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private ArrayList<BasePageItemVo> items;

	public String getTitle() {
		return title;
	}

	public ArrayList<BasePageItemVo> getItems() {
		return items;
	}

	public void setItems(ArrayList<BasePageItemVo> items) {
		this.items = items;
	}
}
