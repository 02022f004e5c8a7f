package unnamed;

/**
 * Settings of this build: where the app finds its server, the keys and ids it sends.
 */
public class Defaults {

    /** App API (TaskApi); a test run points it at its own port with -Dhbao.server=http://127.0.0.1:<port>/. */
    public static final String API_BASE_URL = System.getProperty("hbao.server", "http://127.0.0.1:18765/");
    /** AES key of the app API's encrypted data (16 bytes). */
    public static final String DATA_KEY = "hbaoStandInKey16";

    /** Object storage for uploads. */
    public static final String OSS_ENDPOINT = API_BASE_URL;
    public static final String BUCKET_NAME = "hbao";
    public static final String AVATAR_PATH = "avatar/";

    public static final String APP_ID = "hbao";
    public static final String CHANNEL_ID = "323450940973781001";
    /** Kuaishou content-page scene id (a number). */
    public static final String KS_CODE_NO = "90001";

    public static final String WX_APP_ID = "wxhbaostandin";
    public static final String weixinAppSecret = "hbaoWxSecret";
    public static final String umengAppKey = "hbaoUmengKey";

    public static final int FIRST_PAGE = 1;
    public static final int INITIAL_COUNT = 0;
}
