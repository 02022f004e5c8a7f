package unnamed;

/**
 * Agreement pages; the value is the page's code= parameter.
 */
public enum ProtocolType {
    Service("service"),
    Privacy("privacy"),
    Version("version"),
    ThirdShare("third_share"),
    CollectPersonal("collect_personal"),
    Logout("logout"),
    LogoutRemark("logout_remark");

    private final String value;

    ProtocolType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
