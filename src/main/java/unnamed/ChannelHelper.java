/*
 * Reads the install channel string from the app's manifest meta-data and caches it in the single
 * instance.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** The install channel, read from the manifest meta-data under channelKey. */
public final class ChannelHelper {
    private static final ChannelHelper INSTANCE = new ChannelHelper();

    public String channelKey = "CHANNEL";
    private String channel;

    public static ChannelHelper getInstance() {
        return INSTANCE;
    }

    /** Ready once the channel is known; refresh reads it again. */
    public synchronized boolean isReady(Context context, boolean refresh) {
        if (channel == null || refresh) {
            // Cached until refresh. A missing channel is read again on every call, so a changed
            // channelKey takes effect on refresh or while no channel has been found.
            channel = getChannel(context.getApplicationContext(), channelKey);
        }
        return channel != null;
    }

    public String getChannel(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // Meta-data that is not a string is converted, e.g. an integer 100 becomes "100"; a
            // missing key or package gives null.
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
