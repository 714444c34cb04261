package cn.cyrenia.vertify.activity.buy;

import android.app.Activity;

/**
 * 商品详情，productId 为商品id
 */
public class BuyProductDetail extends Activity {
}
