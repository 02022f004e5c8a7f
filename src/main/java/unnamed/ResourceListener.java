package unnamed;

/** The options half of a Glide module (CombinedListener); no member is called. */
@Deprecated
public interface ResourceListener {}
