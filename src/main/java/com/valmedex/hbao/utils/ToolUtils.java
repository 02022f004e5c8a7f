/*
 * Static helpers for date and duration strings, count abbreviations, screen size and dp/px/sp
 * conversion, MD5 hashing, AES-ECB encryption with Base64 text, app version lookup, a WeChat
 * install check, and keyboard and view handling. Display and package lookups go through
 * MyApplication.getAppInstance(). Each date method creates its own SimpleDateFormat, so no
 * formatter is shared between threads.
 */
package com.valmedex.hbao.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.valmedex.hbao.MyApplication;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@SuppressLint("SimpleDateFormat")
public class ToolUtils {

    public static String formatDate(Date date) {
        // Produces yyyy-MM-dd in the default time zone, the same pattern parseDate reads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public static String formatDateTime(Date date) {
        // Produces 14 digits with no separators, the form parseDateTime expects.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(date);
    }

    // "时:分" 转换成总分钟数
    public static int timeToMinutes(String time) {
        // Needs at least two parts: "08:30" gives 8*60+30 = 510; parts after the second are
        // ignored, and a missing or non-numeric part throws.
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    // "时:分:秒"、"分:秒" 或秒数转换成总秒数
    public static int parseTimeToSeconds(String time) {
        int seconds = 0;
        if (time == null || time.trim().isEmpty()) {
            return seconds;
        }
        // Each part multiplies the running total by 60: "1:02:03" gives (1*60+2)*60+3 = 3723,
        // "02:03" gives 123 and "45" gives 45; a non-numeric part throws NumberFormatException.
        for (String part : time.trim().split(":")) {
            seconds = seconds * 60 + Integer.parseInt(part.trim());
        }
        return seconds;
    }

    public static Date parseDate(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // On a ParseException the trace is printed and null is returned, so callers must
            // handle null.
            return format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Date parseDateTime(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            return format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static int getScreenWidth(Boolean dp) {
        try {
            WindowManager wm = (WindowManager) MyApplication.getAppInstance().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            // In dp mode the pixel width is divided by density and truncated, e.g. 1080 px at
            // density 3.0 gives 360; on an exception the fixed fallbacks 360 dp or 720 px are
            // returned.
            return dp ? (int) (outMetrics.widthPixels / outMetrics.density) : outMetrics.widthPixels;
        } catch (Exception e) {
            return dp ? 360 : 720;
        }
    }

    public static int getScreenHeight(Boolean dp) {
        try {
            WindowManager wm = (WindowManager) MyApplication.getAppInstance().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            // Same approach for height, with fallbacks of 640 dp or 1280 px.
            return dp ? (int) (outMetrics.heightPixels / outMetrics.density) : outMetrics.heightPixels;
        } catch (Exception e) {
            return dp ? 640 : 1280;
        }
    }

    //md5加密

    public static String md5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes without a charset uses the platform default charset, so non-ASCII input is
            // hashed in that encoding.
            md.update(s.getBytes());
            byte[] digest = md.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                int number = digest[i];
                // Bytes are signed, so negatives are shifted into 0–255, and single hex digits get
                // a leading zero: byte -1 becomes ff and byte 10 becomes 0a, giving 32 lowercase
                // hex characters.
                if (number < 0) {
                    number += 256;
                }
                if (number < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(number));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */

    public static int dpToPx(float dpValue) {
        try {
            final float scale = MyApplication.getAppInstance().getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncating rounds non-negative input to the nearest pixel: 10 dp
            // at density 2.75 gives 27.5+0.5, so 28; any exception yields 0.
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int pxToDp(float pxValue) {
        try {
            final float scale = MyApplication.getAppInstance().getResources().getDisplayMetrics().density;
            // Same rounding in reverse: 100 px at density 3.0 gives 33.33+0.5, so 33.
            return (int) (pxValue / scale + 0.5f);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 根据字体缩放比例从 px(像素) 转成为 sp
     */
    public static int pxToSp(float pxValue) {
        // Uses scaledDensity, which includes the user's font scale; unlike the dp helpers there is
        // no try, so a failure propagates.
        final float fontScale = MyApplication.getAppInstance().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    // 毫秒转化成mm:ss形式
    @SuppressLint("SimpleDateFormat")
    public static String formatMillisAsMinSec(long duration) {
        // Milliseconds are truncated to whole seconds and minutes wrap at 60, so hours are
        // dropped: 3,725,000 ms gives 3725 s, minute 62 % 60 = 2 and second 5, hence 02:05.
        long totalSeconds = duration / 1000;
        long sec = totalSeconds % 60;     //最终算得秒
        long min = ((totalSeconds / 60) % 60);       //最终算得分钟
        Formatter formatter = new Formatter();
        return formatter.format("%02d:%02d", min, sec).toString();
    }

    public static String trimTrailingZeros(String number) {
        // A string with no dot, or with the dot at index 0, is returned unchanged, so 100 keeps
        // its zeros.
        if (number.indexOf(".") <= 0) {
            return number;
        }
        // Anchored at the end, the first pattern strips all trailing zeros and the second strips a
        // dot left behind: 12.500 gives 12.5 and 3.00 gives 3.
        return number.replaceAll("0+?$", "").replaceAll("[.]$", "");
    }

    public static String formatCountCn(int count) {
        BigDecimal numRoot = new BigDecimal(count);
        if (count < 10000) {
            return String.valueOf(count);
        } else if (count < 100000000) {
            // Division by 10000 is exact, and ROUND_UP then keeps one decimal, rounding away from
            // zero: 12345 gives 1.2345, so 1.3万; 10000 gives 1.0万; negative counts return as plain
            // digits.
            return numRoot.divide(new BigDecimal(10000)).setScale(1, BigDecimal.ROUND_UP).toString() + "万";
        } else {
            // 150,000,000 gives 1.5亿, and the int maximum 2,147,483,647 gives 21.47…, rounded up
            // to 21.5亿.
            return numRoot.divide(new BigDecimal(100000000)).setScale(1, BigDecimal.ROUND_UP).toString() + "亿";
        }
    }

    public static String formatCountWan(int count) {
        BigDecimal numRoot = new BigDecimal(count);
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            // There is no larger unit, so 123,456,789 gives 12345.6789, rounded up to 12345.7w.
            return numRoot.divide(new BigDecimal(10000)).setScale(1, BigDecimal.ROUND_UP).toString() + "w";
        }
    }

    /**
     * 格式化视频时长，要带小时， 如：01:21:30
     * @param duration 时长（秒）
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDurationHms(int duration) {
        // Hours do not wrap: 4890 s gives 1 h, 21 min, 30 s, so 01:21:30, and 360,000 s gives
        // 100:00:00.
        long second = duration % 60;
        long minute = duration / 60 % 60;
        long hour = duration / 3600;
        String h = padTwoDigits((int) hour);
        String m = padTwoDigits((int) minute);
        String s = padTwoDigits((int) second);
        return h + ":" + m + ":" + s;
    }

    /**
     * 格式化视频时长，不带小时，  如：01:30
     * @param duration 时长（秒）
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDurationMs(int duration) {
        long second = duration % 60;
        // Minutes wrap at 60, so whole hours are dropped: 3690 s gives minute 61 % 60 = 1 and
        // second 30, so 01:30.
        long minute = duration / 60 % 60;
        String m = padTwoDigits((int) minute);
        String s = padTwoDigits((int) second);
        return m + ":" + s;
    }

    /**
     * 格式化视频时长，不带小时，  如：01:30
     * @param duration 时长（秒）
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatMinuteSecond(int duration) {
        long second = duration % 60;
        // Same computation as formatDurationMs, with the same result for every input.
        long minute = duration / 60 % 60;
        String m = padTwoDigits((int) minute);
        String s = padTwoDigits((int) second);
        return m + ":" + s;
    }

    /**
     * 两位数字补0
     */
    public static String padTwoDigits(int num) {
        String str;
        // Only 0 to 9 get a leading zero; negative numbers and numbers from 10 up come back as
        // they are, e.g. -5 stays -5.
        if (num >= 0 && num < 10) {
            str = "0" + num;
        } else {
            str = "" + num;
        }
        return str;
    }

    /**
     * 获取应用的版本名或版本号
     * @param isVersionCode 是否获取vervionCode
     */
    public static String getAppVersion(boolean isVersionCode) {
        Application application = MyApplication.getAppInstance();
        PackageManager pm = application.getPackageManager();
        //获取packageInfo
        PackageInfo packInfo = null;
        try {
            packInfo = pm.getPackageInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //获取版本号
        String versionName = packInfo.versionName;
        int versionCode = packInfo.versionCode;
        // The integer versionCode is returned as a decimal string; otherwise versionName is
        // returned as given.
        if (isVersionCode) {
            return String.valueOf(versionCode);
        } else {
            return versionName;
        }
    }

    /**
     * 解密aes ECB模式
     */
    public static String decryptAes(String str, String keyStr) {
        String content = "";
        try {
            // The steps run in order: URL-decode, Base64-decode, decrypt with
            // AES/ECB/PKCS5Padding, then read the bytes as UTF-8; any exception leaves the empty
            // string as the result.
            String urlDecoded = URLDecoder.decode(str, StandardCharsets.UTF_8.toString());
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 bytes are used directly, so they must be 16, 24 or 32 bytes long;
            // otherwise init throws and the empty result is returned.
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyStr.getBytes(StandardCharsets.UTF_8), "AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

            // The fully qualified java.util.Base64 is needed because this package's own Base64
            // class would otherwise be resolved.
            byte[] bytes = cipher.doFinal(java.util.Base64.getDecoder().decode(urlDecoded));

            content = new String(bytes, StandardCharsets.UTF_8);
            return content;
        } catch (Exception e) {
        }

        return content;

    }

    /**
     * aes加密， ECB模式
     */
    public static String encryptAes(String str, String key) {
        String strResult = "";
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            // PKCS5 padding rounds the ciphertext up to the next multiple of 16 bytes: 5 bytes of
            // text give 16 bytes, or 24 Base64 characters, and exactly 16 bytes give 32;
            // exceptions yield an empty string.
            byte[] result = cipher.doFinal(str.getBytes(StandardCharsets.UTF_8));
            return java.util.Base64.getEncoder().encodeToString(result);
        } catch (Exception e) {

        }
        return strResult;
    }


    /**
     * 判断设备是否安装了微信平台
     */
    public static boolean isWeixinInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean isInstal = false;
        try {
            // Queries the WeChat package by name; NameNotFoundException leaves the result false.
            PackageInfo packageInfo = packageManager.getPackageInfo("com.tencent.mm",
                    PackageManager.GET_GIDS);
            if (packageInfo != null) {
                isInstal = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return isInstal;
    }

    /**
     * 打开系统的键盘
     */
    public static void focusAndShowKeyboard(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // The view is made focusable in both modes first, because requestFocus has no effect on a
        // view that cannot take focus.
        editText.requestFocus();
        /**
         * 调用系统输入法
         */
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public static void hideKeyboard(@NonNull Context context, @NonNull EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Hides the keyboard through the edit text's window token, which a detached view does not
        // have; flag 0 puts no condition on the hide.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent viewParent = view.getParent();
        // Only a FrameLayout parent is handled; a view under any other parent type, or with no
        // parent, is left as it is.
        if (viewParent instanceof FrameLayout) {
            ((FrameLayout) viewParent).removeView(view);
        }
    }

}
