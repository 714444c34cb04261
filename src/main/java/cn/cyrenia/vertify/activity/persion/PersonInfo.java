package cn.cyrenia.vertify.activity.persion;

import android.app.Activity;

/**
 * 个人资料
 */
public class PersonInfo extends Activity {
}
