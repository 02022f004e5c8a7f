package unnamed;

import android.content.Context;
import android.provider.Settings;

public final class AppInfoProvider {
    private AppInfoProvider() {}

    /** The device as the system names it (Android ID, which may be null). */
    public static DeviceInfo getDeviceInfo(Context context) {
        return new DeviceInfo(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
