/*
 * Plugs into Retrofit to preprocess every response body before Gson binds it to the requested
 * type. The raw JSON is read as a RelevantResponse envelope. When its data field is present, that
 * field is AES-decrypted with Defaults.DATA_KEY and put back as a JSON object, a JSON array or a
 * plain string. The envelope is then serialized again and passed to the Gson converter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valmedex.hbao.utils.ToolUtils;
import com.mb.adsdk.networks.response.RelevantResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseDataConverterFactory extends Converter.Factory {

    public static Object convertBody(Converter<ResponseBody, ?> gsonConverter, ResponseBody responseBody) throws IOException {
        try {
            // string() consumes the body, so the Gson converter reads the rebuilt body created
            // below.
            String originalString = responseBody.string();
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            RelevantResponse response = gson.fromJson(originalString, RelevantResponse.class);
            String jsonStr = originalString;
            // With no data field, the original text passes through unchanged.
            if (response.getData() != null) {
                jsonStr = ToolUtils.decryptAes(response.getData().toString(), Defaults.DATA_KEY);
                try {
                    // These parses only probe the shape: object first, then array, and any other
                    // text stays a string.
                    new JSONObject(jsonStr);
                    response.setData(gson.fromJson(jsonStr, JsonObject.class));
                    jsonStr = gson.toJson(response);
                } catch (Exception e) {
                    try {
                        new JSONArray(jsonStr);
                        response.setData(gson.fromJson(jsonStr, JsonArray.class));
                        jsonStr = gson.toJson(response);
                    } catch (Exception e1) {
                        response.setData(jsonStr);
                        // A string data value serializes with escaped quotes, and these replace
                        // calls rewrite the escaped-quote sequences that border quotes.
                        jsonStr = gson.toJson(response).replace("\"\\\"", "\"").replace("\\\"\"", "\"");
                    }
                }
            }
            ResponseBody newResponseBody = ResponseBody.create(responseBody.contentType(), jsonStr);
            return gsonConverter.convert(newResponseBody);
        } catch (Exception e) {
            // Any failure, including decryption or Gson errors, surfaces as an IOException.
            throw new IOException("Error parsing response body", e);
        }
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // A Gson converter for the target type is built on each call and captured by the returned
        // lambda.
        Converter<ResponseBody, ?> gsonConverter = GsonConverterFactory.create().responseBodyConverter(type, annotations, retrofit);
        return responseBody -> convertBody(gsonConverter, responseBody);
    }
}
