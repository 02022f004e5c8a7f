/*
 * Keeps a small queue of spare keys: obtain reuses one or falls back to create, and recycle
 * returns one unless the queue is full.
 */
package unnamed;

import com.bumptech.glide.util.Util;

import java.util.Queue;

/** Reuses up to 20 keys instead of allocating one per lookup. */
public abstract class AbstractKeyPool<T extends PooledKey> {
    private static final int MAX_SIZE = 20;
    private final Queue<T> keyPool = Util.createQueue(MAX_SIZE);

    public T obtain() {
        T result = keyPool.poll();
        return result == null ? create() : result;
    }

    public abstract T create();

    public void recycle(T key) {
        // With 20 keys already held, a recycled key is dropped and left to the garbage collector.
        if (keyPool.size() < MAX_SIZE) {
            keyPool.offer(key);
        }
    }
}
