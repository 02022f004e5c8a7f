/*
 * Pools bitmaps grouped by exact width, height and config. put and get both build a lookup key
 * from keyPool and hand it to a LinkedGroupMap. removeLast leaves the choice of which bitmap to
 * drop to that map. The static helpers format the same three attributes as readable strings, and
 * getSize reports the byte size through Glide's Util.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.VisibleForTesting;
import com.bumptech.glide.util.Util;

public class AttributeStrategy implements BitmapPoolStrategy {
	public final LinkedGroupMap<Key, Bitmap> groups = new LinkedGroupMap<>();
	public final KeyPool keyPool = new KeyPool();

	@Override
	public void put (Bitmap bitmap) {
		// Keys come from keyPool rather than being constructed directly, and Key.offer returns a
		// key to that same pool.
		Key key = keyPool.get(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
		groups.put(key, bitmap);
	}

	@Override
	public Bitmap get (int width, int height, Bitmap.Config config) {
		// A lookup matches only when width, height and config are all equal, so a 100x100
		// ARGB_8888 request finds only bitmaps put with exactly those values; no nearby size is
		// tried.
		Key key = keyPool.get(width, height, config);
		return groups.get(key);
	}

	@Override
	public Bitmap removeLast () {
		return groups.removeLast();
	}

	@Override
	public String getKey (Bitmap bitmap) {
		return bitmapToKey(bitmap);
	}

	@Override
	public String getKeyFor (int width, int height, Bitmap.Config config) {
		return formatKey(width, height, config);
	}

	@Override
	public int getSize (Bitmap bitmap) {
		return Util.getBitmapByteSize(bitmap);
	}

	@Override
	public String toString () {
		return "AttributeStrategy:\n  " + groups;
	}

	public static String bitmapToKey (Bitmap bitmap) {
		return formatKey(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
	}

	/**
	 * For example, 100, 50 and ARGB_8888 give "[100x50], ARGB_8888". A null config prints as
	 * "null".
	 */
	public static String formatKey (int width, int height, Bitmap.Config config) {
		return "[" + width + "x" + height + "], " + config;
	}

	@VisibleForTesting
	public static class KeyPool extends AbstractKeyPool<Key> {
		public Key get (int width, int height, Bitmap.Config config) {
			Key result = obtain();
			result.set(width, height, config);
			return result;
		}

		@Override
		public Key create () {
			return new Key(this);
		}
	}

	@VisibleForTesting
	public static class Key implements PooledKey {
		public final KeyPool pool;
		public int width;
		public int height;
		public Bitmap.Config config;

		public Key (KeyPool pool) {
			this.pool = pool;
		}

		/**
		 * Overwrites all three fields, so a key reused from the pool keeps nothing from its
		 * previous use.
		 */
		public void set (int width, int height, Bitmap.Config config) {
			this.width = width;
			this.height = height;
			this.config = config;
		}

		@Override
		public void offer () {
			pool.recycle(this);
		}

		@Override
		public String toString () {
			return formatKey(width, height, config);
		}

		@Override
		public boolean equals (Object o) {
			if (o instanceof Key) {
				Key other = (Key) o;
				// Configs are compared by reference, which is correct for enum constants; two null
				// configs count as equal.
				return width == other.width && height == other.height && config == other.config;
			}
			return false;
		}

		@Override
		public int hashCode () {
			// Mixes the same three fields that equals compares, using the multiplier 31. A null
			// config adds 0, so 2x3 with a null config hashes to 31*2+3 = 65.
			int result = width;
			result = 31 * result + height;
			result = 31 * result + (config != null ? config.hashCode() : 0);
			return result;
		}
	}
}
