package unnamed;

import com.bumptech.glide.util.Util;

import java.util.Queue;

public final class PoolUtils {
    private PoolUtils() {}

    public static <T> Queue<T> createQueue(int size) {
        return Util.createQueue(size);
    }
}
