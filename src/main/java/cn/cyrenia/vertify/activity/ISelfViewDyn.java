/*
 * FreeAct casts each implementation to View, so implementers must be views, and it sets the
 * load-end listener before calling initData.
 */
package cn.cyrenia.vertify.activity;

import android.content.Intent;

/**
 * 自定义页面中的动态条目，由 FreeAct 创建并转发其生命周期
 */
public interface ISelfViewDyn {

	void init();

	void initData();

	void onRefresh();

	void onResume();

	void onPause();

	void onDestroy();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	boolean isOnMethod();

	boolean isCache();

	void setLoadendListener(ILoadDataEndListener listener);
}
