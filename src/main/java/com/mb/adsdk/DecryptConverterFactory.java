/*
 * Response converter that decrypts the data field before normal Gson parsing. The whole body is
 * read as a string and parsed into RelevantResponse. When data is present, it is decrypted with
 * the key stored under ConfigStore.ECB_KEY, reparsed as a JSON object, and the envelope is
 * serialized again. The rewritten JSON is wrapped in a new body and given to Gson's converter for
 * the type Retrofit asked for. Any failure along the way surfaces as an IOException.
 */
package com.mb.adsdk;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mb.adsdk.networks.response.RelevantResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Wraps the converter from GsonConverterFactory.create(). Each body is rewritten first, then handed to that converter.
 */
public class DecryptConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // A fresh Gson converter is built for each requested type and kept in the closure below.
        Converter<ResponseBody, ?> next = GsonConverterFactory.create().responseBodyConverter(type, annotations, retrofit);
        // The unchecked cast lets decryptBody accept any target type, because it returns the
        // delegate's result as Object.
        return responseBody -> decryptBody((Converter<ResponseBody, Object>) next, responseBody);
    }

    /**
     * responseBody.string() consumes the body, so the delegate cannot read it again. That is why a
     * replacement body is built further down.
     */
    public static Object decryptBody(Converter<ResponseBody, Object> next, ResponseBody responseBody) throws IOException {
        try {

            // 获取原始响应体
            String originalJson = responseBody.string();

            Gson gson = new Gson();
            //先解析正常的对象
            RelevantResponse response = gson.fromJson(originalJson, RelevantResponse.class);
            // 获取加密的数据字段并解密
            if (response.getData() != null) {
                String key = ConfigStore.instance.get(ConfigStore.ECB_KEY);
                // The decrypted text must be a JSON object. Otherwise fromJson on the next line
                // throws, and the error is wrapped as IOException.
                String decData = CodecUtil.decrypt(response.getData().toString(), key);
                response.setData(gson.fromJson(decData, JsonObject.class));
                originalJson = gson.toJson(response);
            }
            //在debug环节时打印返回的对象
            if (DebugConfig.debug)
                System.out.println("返回对象:" + originalJson);
            // The original content type is kept, so the delegate decodes the new body the same
            // way.
            ResponseBody newData = ResponseBody.create(responseBody.contentType(), originalJson);
            // 将新的响应体转换为期望的对象类型
            return next.convert(newData);
        } catch (Exception e) {
            // Wrapping every exception as IOException means Retrofit delivers decryption or parse
            // failures as ordinary call errors.
            throw new IOException("Error parsing response body", e);
        }
    }
}
