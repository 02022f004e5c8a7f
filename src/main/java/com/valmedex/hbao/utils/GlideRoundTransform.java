/*
 * Glide transformation that center-crops a bitmap to the requested size and then redraws it with
 * rounded corners. transform calls TransformationUtils.centerCrop, and roundBitmap then paints the
 * cropped image through a shader into a rounded rectangle on a pooled or new ARGB_8888 bitmap.
 */
package com.valmedex.hbao.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * 圆角处理
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Static, so one corner radius in pixels applies to every instance; the default 0 draws square
     * corners.
     */
    public static float radius = 0f;

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    public static Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        if (null == bitmap) {
            return null;
        }

        // 得到一个bitmap
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // Falls back to a new bitmap when the pool has none with the matching size and config.
        if (null == result) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        // 创建一个画笔
        Paint paint = new Paint();
        // 着色器
        paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // 抗锯齿
        paint.setAntiAlias(true);

        // The rectangle spans the whole source, so only pixels inside the rounded outline are
        // painted.
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());

        // radius is used for both x and y, giving circular arcs; e.g. radius 20 on a 200x100
        // bitmap rounds each corner with a 20 px arc.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap transform = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundBitmap(pool, transform);
    }
}
