package cn.cyrenia.vertify.activity.tieba;

import android.app.Activity;

/**
 * 贴吧界面基类
 */
public class TBBaseAct extends Activity {
}
