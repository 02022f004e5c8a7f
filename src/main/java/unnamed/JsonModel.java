/*
 * A BaseModel that also carries a raw JSON object in the json field.
 */
package unnamed;

import org.json.JSONObject;

public class JsonModel extends BaseModel {
    public JSONObject json;
}
