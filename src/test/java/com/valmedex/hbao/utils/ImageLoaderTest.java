/*
 * Drives ImageLoader against a real ImageView laid out in a FragmentActivity. One test writes an
 * 8×6 PNG to a temp file, loads it by path, and polls the main looper until a drawable appears or
 * 10 s pass. The other test passes a null source and expects the placeholder resource to be set
 * instead.
 */
package com.valmedex.hbao.utils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Avatars and covers: a picture is shown once loaded, the placeholder while there is none. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private ImageView view;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume, so the view sits in a live
        // window. The 100×100 size given to addView is the bound the loaded picture is fitted
        // into.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        view = new ImageView(activity);
        root.addView(view, 100, 100);
        activity.setContentView(root);
    }

    @Test
    public void loadsAPictureFile() throws Exception {
        File file = File.createTempFile("cover", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageLoader.load(file.getAbsolutePath(), view);
        long end = System.currentTimeMillis() + 10_000;
        // Each round idles the main looper so posted results run, then sleeps 20 ms. On timeout
        // the drawable stays null, so the instanceof assertion below fails.
        while (view.getDrawable() == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // fitted to the 100 px view, keeping the picture's 4:3 shape
        assertEquals(100, shown.getWidth());
        // Worked numbers: scaling the width from 8 to 100 is a factor of 12.5, and 6 × 12.5 = 75.
        assertEquals(75, shown.getHeight());
    }

    @Test
    public void showsThePlaceholderWithoutAPicture() {
        ImageLoader.loadWithPlaceholder(null, view, android.R.drawable.ic_delete);
        shadowOf(getMainLooper()).idle();
        Drawable shown = view.getDrawable();
        assertNotNull(shown);
        // Robolectric's drawable shadow records the resource a drawable was created from, so this
        // pins the placeholder id rather than just any drawable.
        assertEquals(android.R.drawable.ic_delete, shadowOf(shown).getCreatedFromResId());
    }
}
