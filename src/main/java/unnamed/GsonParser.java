/*
 * Parses JSON into the given type with one shared default Gson instance, returned as Object for
 * the caller to cast.
 */
package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class GsonParser {
    private static final Gson GSON = new Gson();

    private GsonParser() {}

    public static Object fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
