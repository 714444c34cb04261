package cn.cyrenia.vertify.activity.tieba;

/**
 * 我的帖子与评论
 */
public class TMytopicAndComment extends TBBaseAct {
}
