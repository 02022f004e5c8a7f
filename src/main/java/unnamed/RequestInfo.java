package unnamed;

import java.util.HashMap;
import java.util.Map;

/** What a config request carries besides its form: named extras. */
public class RequestInfo {
    public final Map<String, String> extras = new HashMap<>();
}
