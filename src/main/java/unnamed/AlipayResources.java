/*
 * Holds fixed integer resource identifiers as compile-time constants, so callers refer to them by
 * name rather than by number.
 */
package unnamed;

public final class AlipayResources {
    public static final int alipay_standard_sdk_loading = 2131689505;
    public static final int alipay_standard_sdk_loading_go_auth = 2131689506;
    public static final int alipay_standard_sdk_loading_go_pay = 2131689507;
    public static final int status_bar_notification_info_overflow = 2131690020;
}
