package cn.cyrenia.vertify.activity.tieba;

/**
 * 贴吧浏览记录
 */
public class TMyHistory extends TBBaseAct {
}
