/*
 * Offers static helpers around the app-wide ChannelHelper singleton. isSdkReady first finds the
 * current Application through reflection and only then asks the helper whether it is ready.
 * getChannel reads the channel stored under the helper's own key, using the application context.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public class AppUtils {

    /**
     * Reflective handle looked up on the first isSdkReady call and reused on later calls.
     */
    public static Method currentApplicationMethod;

    public static final boolean isSdkReady() {
        Context context = null;
        try {
            if (currentApplicationMethod == null) {
                Method declaredMethod = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
                currentApplicationMethod = declaredMethod;
                declaredMethod.setAccessible(true);
            }
            context = (Context) currentApplicationMethod.invoke(null);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("ActivityThread:currentApplication --> ");
            sb.append(e.toString());
        }

        // Both a reflection failure and a null application end here, reporting not ready.
        if (context == null) {
            return false;
        }

        return ChannelHelper.getInstance().isReady(context, false);
    }

    public static String getChannel(Context context) {
        ChannelHelper helper = ChannelHelper.getInstance();
        return helper.getChannel(context.getApplicationContext(), helper.channelKey);
    }



}
