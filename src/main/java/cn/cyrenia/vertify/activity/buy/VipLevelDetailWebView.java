package cn.cyrenia.vertify.activity.buy;

import android.app.Activity;

/**
 * 会员等级与积分、金币详情
 */
public class VipLevelDetailWebView extends Activity {
}
