package cn.cyrenia.vertify.activity.buy;

import android.app.Activity;

/**
 * 优惠券
 */
public class BuyCouponCard extends Activity {
}
