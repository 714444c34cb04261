/*
 * Holds only an empty nested listener interface, with no methods.
 */
package cn.cyrenia.vertify.adapter;

/**
 * 历史记录适配器的条目监听
 */
public class TMyHistoryAdapter {

	public interface onRightItemClickListener {
	}
}
