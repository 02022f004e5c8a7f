/*
 * Resolves a typeface for a font family and style name from the app's assets, with two caches: one
 * per family for the file read from the fonts folder, and one per family-and-style pair for the
 * styled result. getTypeface is the entry point, loading through loadTypefaceFromAssets and then
 * applyStyle. The asset manager comes from the callback's view context, so a callback that is not
 * a View leaves it null. The maps and the reusable lookup key are shared mutable state with no
 * locking.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.model.MutablePair;
import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class FontAssetManager {
  /**
   * Reused only as a lookup probe so cache hits allocate nothing; it is never stored as a map key
   * because the next lookup overwrites it.
   */
  public final MutablePair<String> fontKey = new MutablePair<>();
  public final Map<MutablePair<String>, Typeface> typefaceCacheByKey = new HashMap<>();
  /** Map key is font family. */
  public final Map<String, Typeface> typefaceCacheByFamily = new HashMap<>();

  public final AssetManager assets;
  public String fileExtension = ".ttf";

  public FontAssetManager(Drawable.Callback callback, @Nullable FontAssetDelegate fontDelegate) {
    if (!(callback instanceof View)) {
      Logger.warning("LottieDrawable must be inside of a view for images to work.");
      assets = null;
      return;
    }
    this.assets = ((View) callback).getContext().getAssets();
  }

  public void setFontDelegate(@Nullable FontAssetDelegate fontDelegate) {}

  public final Typeface loadTypefaceFromAssets(String fontFamily) {
    Typeface typeface = typefaceCacheByFamily.get(fontFamily);
    if (typeface != null) {
      return typeface;
    }
    // For family "Roboto" and the default extension this reads fonts/Roboto.ttf.
    String path = "fonts/" + fontFamily + fileExtension;
    typeface = Typeface.createFromAsset(assets, path);
    typefaceCacheByFamily.put(fontFamily, typeface);
    return typeface;
  }

  public Typeface getTypeface(String fontFamily, String style) {
    fontKey.set(fontFamily, style);
    Typeface typeface = typefaceCacheByKey.get(fontKey);
    if (typeface != null) {
      return typeface;
    }

    Typeface defaultTypeface = loadTypefaceFromAssets(fontFamily);
    typeface = applyStyle(defaultTypeface, style);

    // A fresh pair is stored because fontKey is changed by the next lookup, which would alter the
    // key of a stored entry.
    MutablePair<String> key = new MutablePair<>();
    key.set(fontFamily, style);
    typefaceCacheByKey.put(key, typeface);
    return typeface;
  }

  public final Typeface applyStyle(Typeface typeface, String fontStyle) {
    final int style;
    // Style words are matched case-sensitively anywhere in the string; "Bold Italic" gives
    // BOLD_ITALIC, while "bold" gives NORMAL.
    boolean containsBold = fontStyle.contains("Bold");
    boolean containsItalic = fontStyle.contains("Italic");
    if (containsBold && containsItalic) {
      style = Typeface.BOLD_ITALIC;
    } else if (containsBold) {
      style = Typeface.BOLD;
    } else if (containsItalic) {
      style = Typeface.ITALIC;
    } else {
      style = Typeface.NORMAL;
    }

    // A derived typeface is created only when the loaded one lacks the wanted style.
    if (typeface.getStyle() == style) {
      return typeface;
    } else {
      return Typeface.create(typeface, style);
    }
  }
}
