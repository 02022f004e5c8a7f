package unnamed;

/** Cache metadata an HttpRequest carries. */
public class CacheEntry {}
