/*
 * An immutable holder for a device id string, read back through getDeviceId.
 */
package unnamed;

public class DeviceInfo {
    private final String deviceId;

    public DeviceInfo(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
