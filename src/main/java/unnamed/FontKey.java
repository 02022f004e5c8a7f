package unnamed;

import com.airbnb.lottie.model.MutablePair;

/** A (family, style) pair used as a typeface cache key. */
public class FontKey<T> extends MutablePair<T> {}
