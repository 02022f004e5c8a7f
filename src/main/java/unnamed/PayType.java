package unnamed;

/**
 * Where a withdrawal is paid: WeChat or Alipay; sent as TaskReceiveRequest.type.
 */
public enum PayType {
    WX(1),
    ZFB(2);

    private final int type;

    PayType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
