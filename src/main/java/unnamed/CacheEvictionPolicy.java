package unnamed;

import java.io.File;

/** Decides whether a cache directory is still within its limits. */
public abstract class CacheEvictionPolicy {
    public abstract boolean isWithinLimit(File cacheDir, long totalSize, int fileCount);
}
