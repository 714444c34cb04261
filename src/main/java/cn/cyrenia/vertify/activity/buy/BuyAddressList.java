package cn.cyrenia.vertify.activity.buy;

import android.app.Activity;

/**
 * 收货地址
 */
public class BuyAddressList extends Activity {
}
