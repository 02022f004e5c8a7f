/*
 * Returns the device id from AppInfoProvider's device info, and falls back to a fixed string of f
 * characters when the info is null or its id is empty.
 */
package unnamed;

import android.content.Context;

public class DeviceIdUtils {

    public static String getDeviceId(Context context){
        DeviceInfo deviceInfo= AppInfoProvider.getDeviceInfo(context);
        if(deviceInfo!=null&& !StringUtils.isEmpty(deviceInfo.getDeviceId())){
            return deviceInfo.getDeviceId();
        }
        return "ffffffffffffffffffffffff";
    }

    /**
     * Only delegates to getDeviceId, so both methods give the same result.
     */
    @Deprecated
    public static String getDeviceIdDeprecated(Context context){
        return getDeviceId(context);
    }

}
