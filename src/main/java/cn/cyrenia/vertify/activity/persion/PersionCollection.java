package cn.cyrenia.vertify.activity.persion;

import android.app.Activity;

/**
 * 我的收藏
 */
public class PersionCollection extends Activity {
}
