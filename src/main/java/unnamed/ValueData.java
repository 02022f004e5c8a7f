/*
 * Pairs a string value and an integer code with an expiry time fixed at construction.
 */
package unnamed;

public class ValueData {
    public String value;
    public int code;
    /**
     * Holds epoch milliseconds. 24 * 3600 * 1000 is 86,400,000, which fits in an int, so the sum
     * cannot overflow before it is added to the long.
     */
    public long expired;

    public ValueData(String value, int code) {
        this.value = value;
        this.code = code;
        // 设置过期时间为当前时间加 24 小时
        this.expired = System.currentTimeMillis() + 24 * 3600 * 1000;
    }

    @Override
    public String toString() {
        return "ValueData{" +
                "value='" + value + '\'' +
                ", code=" + code +
                ", expired=" + expired +
                '}';
    }
}
