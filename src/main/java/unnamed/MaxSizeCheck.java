/*
 * An eviction check that holds a cache under a fixed size limit, which must be positive.
 */
package unnamed;

import java.io.File;

public class MaxSizeCheck extends CacheEvictionPolicy {
    public final long maxSize;

    public MaxSizeCheck(long maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = maxSize;
    }

    @Override
    public boolean isWithinLimit(File cacheDir, long totalSize, int fileCount) {
        // Directory and file count are ignored, and a total equal to the limit still passes.
        return totalSize <= this.maxSize;
    }
}
