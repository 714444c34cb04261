package cn.cyrenia.vertify.activity.buy;

import android.app.Activity;

/**
 * 待评价商品
 */
public class BuyProCommentList extends Activity {
}
