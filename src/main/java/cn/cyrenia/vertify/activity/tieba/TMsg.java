package cn.cyrenia.vertify.activity.tieba;

/**
 * 贴吧消息
 */
public class TMsg extends TBBaseAct {
}
