/*
 * ListView paired with an ElasticScrollView. setParentScroll stores the parent and registers this
 * list with it, and the parent calls onFootReached when scrolled to the bottom. The footer
 * listener fires only while scrolling is allowed and the list has at least one row.
 */
package cn.cyrenia.mcd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 自动加载的列表：放在父滚动视图中时全部展开，父视图滚到底部即通知加载下一页
 */
public class PullDownListViewAutoLoad extends ListView {

	public interface OnFootRefreshListener {
		void onFootRefresh();
	}

	private OnFootRefreshListener footListener;
	private boolean scroll = true;
	private ElasticScrollView parentScroll;

	public PullDownListViewAutoLoad(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setonFootRefreshListener(OnFootRefreshListener listener) {
		footListener = listener;
	}

	/** 不允许滚动时也不再分页加载 */
	public void setScroll(boolean scroll) {
		this.scroll = scroll;
	}

	public void setParentScroll(ElasticScrollView parentScroll) {
		this.parentScroll = parentScroll;
		if (parentScroll != null) {
			parentScroll.setFootList(this);
		}
	}

	void onFootReached() {
		if (scroll && footListener != null && getCount() > 0) {
			footListener.onFootRefresh();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (parentScroll != null) {
			// 在滚动视图中展开全部条目
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
