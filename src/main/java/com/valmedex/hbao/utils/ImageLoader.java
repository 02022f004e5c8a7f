package com.valmedex.hbao.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The app's image loading, on Glide.
 */
public class ImageLoader {

    public static void load(String url, ImageView view) {
        Glide.with(view).load(url).into(view);
    }

    // The placeholder shows while loading and when loading fails.
    public static void loadWithPlaceholder(String url, ImageView view, int placeholderRes) {
        Glide.with(view).load(url).placeholder(placeholderRes).error(placeholderRes).into(view);
    }
}
