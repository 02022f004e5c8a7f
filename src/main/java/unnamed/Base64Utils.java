/*
 * Decodes Base64 text to bytes with Android's default flags.
 */
package unnamed;

import android.util.Base64;

public final class Base64Utils {
    private Base64Utils() {}

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
