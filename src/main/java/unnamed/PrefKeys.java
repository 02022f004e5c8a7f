/*
 * Holds the string keys under which app state is read and written in preferences, such as the
 * login token, user id, ad flags, reward-task markers and the teen-mode password. Values are read
 * and written through helpers such as SpfUtils. For example, WithdrawIngotDialog stores a
 * '-'-separated record under keyWithdrawIngot whose second segment is a cooldown end time, and it
 * writes an empty string to clear that record.
 */
package unnamed;

public class PrefKeys {

    /**
     * Each value is the literal storage key, so changing a string, even its spelling, makes data
     * saved under the old key unreachable.
     */
    public static String keyIsStar = "isStar";

    public static String keyHighRisk = "HighRisk";

    /**
     * 自己的广告
     */
    public static String keyIsShowSelfAd = "isShowSelfAd";
    public static String keySelfAdNum = "selfAdNum";


    public static String keyVisitorStatus = "VisitorStatus";

    /**
     * token
     */
    public static String keyToken = "GL_TOEKN";

    /**
     * 用户的状态
     */
    public static String keyUserStatus = "GL_USER_STATUS";

    /**
     * 用于区分设备的id
     */
    public static String keyClientId = "ClientId";


    /**
     * 用户登入后的id
     */
    public static String keyUserId = "GL_USER_ID";

    public static String keyRoundProgress = "GL_ROUND_PROGRESSS";

    /**
     * 微信授权码
     */
    public static String keyWeixinCode = "GL_WEIXINCODE";

    /**
     * 是不是首次登录
     */
    public static String keyFirstUser = "GL_FIRSTUSER";
    /**
     * 个性化推送方式
     */
    public static String keyPersonalizedPush = "GL_PERSONALIZED_PUSH";
    /**
     * 个性化推送下标
     */
    public static String keyPersonalizedType = "GL_PERSONALIZED_TYPE";

    public static String keySroutineType = "GL_SROUTINETYPE";

    /**
     * 广告关闭
     */
    public static String keyAdClose = "GL_AD_CLOSE";

    public static String keyIsEarning = "GL_IS_EARNING";

    public static String keyRed = "GL_Red";

    public static String keyBox = "GL_Box";

    public static String keyIngot = "GL_Ingot";

    public static String keyRound = "GL_Round";


    public static String keySign = "GL_Sign";

    public static String keyTask = "GL_Task";

    public static String keyWithdraw = "GL_Withdraw";

    /**
     * 宝石提现的标记
     */
    public static String keyWithdrawIngot = "GL_WithdrawIngot";

    /**
     * 新手有礼
     */
    public static String keyNewGift = "GL_NewGift";

    /**
     * 赚钱转盘
     */
    public static String keyTurntable = "GL_Turntable";

    /**
     * 赚钱转盘--抽到宝箱
     */
    public static String keyTurntableBox = "GL_TurntableBox";


    /**
     * 赚钱转盘--抽到赚宝
     */
    public static String keyTurntableBean = "GL_TurntableBean";

    /**
     * 青少年弹窗显示控制
     */
    public static String keyAdolescent = "GL_Adolesscent";
    /**
     * Uses a different key from keyAdolescent, so the two teen-mode markers are stored and cleared
     * independently.
     */
    public static String keyMineAdolescent = "GL_MineAdolesscent";

    /**
     * Privacy agreement accepted
     */
    public static String AGREED = "GL_AGREED";
    public static String SKIP_SPLASH = "GL_SKIP_SPLASH";
    public static String IS_VIP = "GL_IS_VIP";
    /**
     * Teen-mode password; teen mode is on while it is non-empty
     */
    public static String ADOLESCENT_PASSWORD = "GL_ADOLESCENT_PASSWORD";
    public static String PRIVACY_URL = "GL_PRIVACY_URL";
    public static String PENDING_OPEN = "GL_PENDING_OPEN";
}
