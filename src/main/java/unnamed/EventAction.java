package unnamed;

/**
 * Names of the events on the app's one bus (org.greenrobot.eventbus): posted as a plain String, or as
 * EventBusRequest.name with its context.
 */
public class EventAction {

    /** Server answered 401: MainActivity opens the login screen. */
    public static final String REQUIRE_LOGIN = "require_login";

    /** The user or the balances changed: the mine, home and profile screens reload them. */
    public static final String REFRESH_USER = "refresh_user";
    /** The task centre reloads tasks, account, box and red packet. */
    public static final String REFRESH_TASK = "refresh_task";
    public static final String REFRESH_INGOT = "refresh_ingot";
    public static final String REFRESH_BOX = "refresh_box";

    /** EventBusRequest, context = tab index. */
    public static final String CHANGE_TAB = "change_tab";
    public static final String TAB_THREE_SHOWN = "tab_three_shown";
    public static final String RESET_TABS = "reset_tabs";
    public static final String SHOW_ADOLESCENT_DIALOG = "show_adolescent_dialog";
    public static final String CLOSE_ADOLESCENT_DIALOG = "close_adolescent_dialog";
    public static final String EXIT_TIP = "exit_tip";

    /** WeChat answered a login request (state "login_phone"); the code is under PrefKeys.keyWeixinCode. */
    public static final String WX_AUTH_SUCCESS = "wx_auth_success";
    /** WeChat answered a bind request (state "bind"); the code is under PrefKeys.keyWeixinCode. */
    public static final String WX_BIND = "wx_bind";

    public static final String PUBLISH_SUCCESS = "publish_success";

    /** EventBusRequest, context = video id. */
    public static final String APPROVE = "approve";
    public static final String COLLECT = "collect";
}
