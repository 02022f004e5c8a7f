/*
 * String constants only, with no state and no methods.
 */
package unnamed;

/**
 * Ad placement ids the ad server knows, one per place an ad shows.
 */
public class AdConfig {
    /**
     * static final String literals are compile-time constants, copied into the classes that read
     * them, so changing a value here needs those classes recompiled.
     */
    public static final String SPLASH_AD = "hbao_splash";
    public static final String DRAW_AD = "hbao_draw";
    public static final String DRAW_AD_TYPE = "hbao_draw_full";
    public static final String FLOW_AD_CODE = "hbao_flow_recommend";
    public static final String HOME_FLOW_AD = "hbao_flow_home";
    public static final String FLOW_AD_ID = "hbao_flow_red";
    public static final String FLOW_ID = "hbao_flow_turntable";
    public static final String INSERT_AD_ID = "hbao_insert";
    public static final String INSERT_ID = "hbao_insert_withdraw";
    public static final String FULL_SCREEN_AD_ID = "hbao_full_screen";
    public static final String INSPIRE_AD_ID = "hbao_inspire";
    public static final String INSPIRE_ID = "hbao_inspire_turntable";
    public static final String INSPIRE_CODE = "hbao_inspire_bean";
    public static final String inspirePlacement = "hbao_inspire_box";
}
