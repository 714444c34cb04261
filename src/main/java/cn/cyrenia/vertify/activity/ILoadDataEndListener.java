/*
 * Callback an item uses to report whether loading a data source succeeded or failed.
 */
package cn.cyrenia.vertify.activity;

/**
 * 页面条目加载数据完成回调
 */
public interface ILoadDataEndListener {

	void onLoadSuccess(int sourceID);

	void onLoadFail(int sourceID);
}
