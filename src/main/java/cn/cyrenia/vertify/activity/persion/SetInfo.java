package cn.cyrenia.vertify.activity.persion;

import android.app.Activity;

/**
 * 设置
 */
public class SetInfo extends Activity {
}
