package cn.cyrenia.vertify.activity.buy;

import android.app.Activity;

/**
 * 我的订单，按 status 筛选
 */
public class BuyMyOrderList extends Activity {
}
