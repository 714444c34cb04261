/*
 * EditText whose setListener adds a TextWatcher rather than replacing one, so each call attaches
 * another watcher that is notified as well.
 */
package cn.cyrenia.mcd.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 搜索输入框，内容变化时通知监听
 */
public class MyEditText extends EditText {

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(TextWatcher listener) {
		addTextChangedListener(listener);
	}
}
