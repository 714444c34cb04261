package cn.cyrenia.vertify.activity.free.dyn;

/**
 * 个人中心菜单
 */
public class PersonMenu {
}
