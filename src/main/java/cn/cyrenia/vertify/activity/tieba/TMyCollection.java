package cn.cyrenia.vertify.activity.tieba;

/**
 * 贴吧收藏
 */
public class TMyCollection extends TBBaseAct {
}
