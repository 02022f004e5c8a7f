/*
 * Serializes any object to a JSON string with one shared default Gson instance.
 */
package unnamed;

import com.google.gson.Gson;

public final class GsonSerializer {
    private static final Gson GSON = new Gson();

    private GsonSerializer() {}

    public static String toJson(Object model) {
        return GSON.toJson(model);
    }
}
