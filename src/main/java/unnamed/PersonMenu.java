package unnamed;

/**
 * 个人中心菜单
 */
public class PersonMenu {
}
