/*
 * Builds the JSON text of a request packet: subclasses supply the action object and version, and
 * buildParams puts them in before the form fields and extras.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** A config packet: its action (type and method), version, form fields and extras. */
public abstract class BaseConfig {

    public abstract boolean isEnabled();

    public abstract JSONObject getRequestJson() throws JSONException;

    public abstract String getVersion();

    /**
     * Helper for subclasses' getRequestJson, giving an object holding type and method.
     */
    public JSONObject createRequest(String type, String method) throws JSONException {
        JSONObject action = new JSONObject();
        action.put("type", type);
        action.put("method", method);
        return action;
    }

    public String buildParams(RequestInfo requestInfo, HashMap<String, String> form, HashMap<String, String> ext) throws JSONException {
        JSONObject packet = new JSONObject();
        packet.put("action", getRequestJson());
        packet.put("version", getVersion());
        if (form != null) {
            for (Map.Entry<String, String> e : form.entrySet()) {
                // Form fields go at the top level after action and version, so a field with either
                // name overwrites that entry; a null value removes the key.
                packet.put(e.getKey(), e.getValue());
            }
        }
        if (ext != null) {
            // Extras are nested under ext as a single object.
            packet.put("ext", new JSONObject(ext));
        }
        return packet.toString();
    }
}
