package com.mb.adsdk;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CodecUtil {

    /**
     * The ad server's data field: URL-encoded Base64 of AES/ECB with PKCS#7 padding (named
     * PKCS5Padding, the same for AES), keyed with the UTF-8 bytes of key.
     */
    public static String decrypt(String data, String key) throws GeneralSecurityException, UnsupportedEncodingException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] bytes = Base64.getDecoder().decode(URLDecoder.decode(data, "UTF-8"));
        return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
    }

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
