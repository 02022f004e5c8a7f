package unnamed;

import com.airbnb.lottie.FontAssetDelegate;

/** Supplies typefaces or their asset paths to FontAssetManager. */
public class FontDelegate extends FontAssetDelegate {}
