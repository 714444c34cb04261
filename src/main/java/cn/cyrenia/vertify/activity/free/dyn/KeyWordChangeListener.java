/*
 * Watches the search box and acts only when it becomes empty, clearing the stored keyword and
 * reloading the product list through initData.
 */
package cn.cyrenia.vertify.activity.free.dyn;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索框清空时取消关键字并重新加载
 */
public class KeyWordChangeListener implements TextWatcher {

	private DynGatherPorductList5051 view;

	public KeyWordChangeListener(DynGatherPorductList5051 view) {
		this.view = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Length 0 is reached by deleting the last character or by setText(""), and either one
		// triggers the reload.
		if (s.length() == 0) {
			DynGatherPorductList5051.setKeyWord(view, "");
			view.initData();
		}
	}
}
