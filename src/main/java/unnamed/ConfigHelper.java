package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ConfigHelper {
    private ConfigHelper() {}

    /** A copy of the request's extras; none for a null request. */
    public static Map<String, String> buildExtras(RequestInfo requestInfo) {
        return requestInfo == null ? new HashMap<>() : new HashMap<>(requestInfo.extras);
    }
}
