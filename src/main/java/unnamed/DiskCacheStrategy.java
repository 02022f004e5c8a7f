/*
 * Five shared, stateless disk-cache policies, each an anonymous subclass that answers four yes/no
 * questions. shouldCache decides whether raw fetched data is written, and isCacheable decides
 * whether a decoded resource is. The two flag methods return a fixed value per policy. Callers
 * only read these answers, so one instance can serve every request.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

/**
 * Preset policies. shouldCache looks only at the data source, while isCacheable also weighs the
 * alternate-key flag and the encode strategy.
 */
public abstract class DiskCacheStrategy {

    /**
     * ALL writes raw data only when it came from REMOTE. It accepts any resource not already read
     * from the resource disk cache or memory, and ignores the other two arguments.
     */
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy() {
        @Override
        public boolean shouldCache(DataSource dataSource) {
            return dataSource == DataSource.REMOTE;
        }

        @Override
        public boolean isCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
            return dataSource != DataSource.RESOURCE_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
        }

        @Override
        public boolean isResourceCacheable() {
            return true;
        }

        @Override
        public boolean isDataCacheable() {
            return true;
        }
    };

    //不使用磁盘缓存的。
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy() {
        @Override
        public boolean isResourceCacheable() {
            return false;
        }

        @Override
        public boolean isDataCacheable() {
            return false;
        }

        @Override
        public boolean shouldCache(DataSource dataSource) {
            return false;
        }

        @Override
        public boolean isCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
            return false;
        }
    };
    /**
     * RESOURCE never writes raw data but accepts resources exactly as ALL does. For example, a
     * LOCAL source passes and MEMORY_CACHE does not.
     */
    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy() {
        @Override
        public boolean shouldCache(DataSource dataSource) {
            return false;
        }

        @Override
        public boolean isResourceCacheable() {
            return true;
        }

        @Override
        public boolean isDataCacheable() {
            return false;
        }

        @Override
        public boolean isCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
            return dataSource != DataSource.RESOURCE_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
        }
    };
    /**
     * DATA rejects every resource but writes raw data from any source except the data disk cache
     * or memory. So LOCAL data is written here, unlike under ALL.
     */
    public static final DiskCacheStrategy DATA = new DiskCacheStrategy() {
        @Override
        public boolean isCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
            return false;
        }

        @Override
        public boolean isResourceCacheable() {
            return false;
        }

        @Override
        public boolean isDataCacheable() {
            return true;
        }

        @Override
        public boolean shouldCache(DataSource dataSource) {
            return dataSource != DataSource.DATA_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
        }
    };
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy() {
        @Override
        public boolean shouldCache(DataSource dataSource) {
            return dataSource == DataSource.REMOTE;
        }

        @Override
        public boolean isCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
            // && binds tighter than ||, so this reads (alternate key and DATA_DISK_CACHE) or
            // LOCAL, and then also requires TRANSFORMED. LOCAL with TRANSFORMED gives true,
            // DATA_DISK_CACHE without the alternate flag gives false, and REMOTE is false for any
            // flag and strategy.
            return (isFromAlternateCacheKey && dataSource == DataSource.DATA_DISK_CACHE || dataSource == DataSource.LOCAL)
                    && encodeStrategy == EncodeStrategy.TRANSFORMED;
        }

        @Override
        public boolean isResourceCacheable() {
            return true;
        }

        @Override
        public boolean isDataCacheable() {
            return true;
        }
    };


    public abstract boolean shouldCache(DataSource dataSource);

    public abstract boolean isCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy);

    /**
     * True for ALL, RESOURCE and AUTOMATIC; false for NONE and DATA.
     */
    public abstract boolean isResourceCacheable();

    /**
     * True for ALL, DATA and AUTOMATIC; false for NONE and RESOURCE.
     */
    public abstract boolean isDataCacheable();
}
