/*
 * Configuration request for the sdkConfig/obtain endpoint, always enabled, version 5.0.0.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MsplSdkConfig extends BaseConfig {

    // 开关
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public JSONObject getRequestJson() throws JSONException {
        return createRequest("sdkConfig", "obtain");
    }

    @Override
    public String buildParams(RequestInfo requestInfo, HashMap<String, String> form, HashMap<String, String> ext) throws JSONException {
        // A null extras map is replaced by an empty one; a caller's map is changed in place, and
        // putAll lets the built extras overwrite matching keys.
        if (ext == null) {
            ext = new HashMap<>();
        }
        ext.putAll(ConfigHelper.buildExtras(requestInfo));
        Logger.debug("mspl", "cf " + ext);
        return super.buildParams(requestInfo, form, ext);
    }

    @Override
    public String getVersion() {
        return "5.0.0";
    }
}
