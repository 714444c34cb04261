/*
 * Observes touches without consuming them. A press that starts at the very top records its y, and
 * the release fires onRefresh if the finger has moved far enough down. refreshing then blocks
 * repeats until onRefreshComplete is called. Scrolling to the bottom of the single child notifies
 * a linked PullDownListViewAutoLoad.
 */
package cn.cyrenia.mcd.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可下拉刷新的滚动视图：在顶部下拉超过一定距离后松开即刷新；
 * 滚动到底部时通知其中的自动加载列表加载下一页
 */
public class ElasticScrollView extends ScrollView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	/** 触发刷新的下拉距离 dp */
	private static final int REFRESH_DISTANCE = 60;

	private OnRefreshListener refreshListener;
	private PullDownListViewAutoLoad footList;
	private boolean refreshable = true;
	private boolean refreshing = false;
	private float downY = -1;

	public ElasticScrollView(Context context) {
		super(context);
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setRefreshable(boolean refreshable) {
		this.refreshable = refreshable;
	}

	/** 刷新结束后才能再次下拉刷新 */
	public void onRefreshComplete() {
		refreshing = false;
	}

	void setFootList(PullDownListViewAutoLoad list) {
		footList = list;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// -1 marks a press that began away from the top, and the release check rejects it.
			downY = getScrollY() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			float distance = ev.getY() - downY;
			// The 60 dp threshold is scaled to pixels, so at density 2 a pull must exceed 120 px;
			// a 100 px pull does nothing.
			if (downY >= 0 && getScrollY() == 0 && distance > REFRESH_DISTANCE * getResources().getDisplayMetrics().density
					&& refreshable && !refreshing && refreshListener != null) {
				refreshing = true;
				refreshListener.onRefresh();
			}
			downY = -1;
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (footList != null && t != oldt && getChildCount() > 0
				&& t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
			footList.onFootReached();
		}
	}
}
