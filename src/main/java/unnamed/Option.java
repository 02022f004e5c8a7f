/*
 * Typed option identified by a non-empty string key, carrying an optional default value and an
 * Updater that writes a value into a MessageDigest. The factories build options with or without a
 * default and hand out one shared do-nothing updater. update passes the lazily cached key bytes,
 * the given value and the digest to the updater. Equality and hashing look at the key alone, never
 * at the default or the updater.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

/**
 * 以字符串 key 标识的选项，可带默认值，并可将值写入摘要。
 *
 * @param <T> The type of data held by this Option.
 */
public final class Option<T> {

  @NonNull
  public static <T> Option<T> of(
      @NonNull String key, @Nullable T defaultValue, @NonNull Updater<T> updater) {
    return new Option<>(key, defaultValue, updater);
  }

  /**
   * The unchecked cast cannot fail at use, because EMPTY_UPDATER ignores every argument whatever
   * its type.
   */
  @NonNull
  public static <T> Updater<T> noOpUpdater() {
    //noinspection unchecked
    return (Updater<T>) EMPTY_UPDATER;
  }

  /**
   * 创建没有默认值的option
   */
  @NonNull
  public static <T> Option<T> withoutDefault(@NonNull String key) {
    return new Option<>(key, null /*defaultValue*/, Option.<T>noOpUpdater());
  }

  /**
   * 创建有默认值的option
   */
  @NonNull
  public static <T> Option<T> withDefault(@NonNull String key, @NonNull T defaultValue) {
    return new Option<>(key, defaultValue, Option.<T>noOpUpdater());
  }

  public final T value;
  public final String key;
  public final Updater<T> updater;
  /**
   * Stays null until the first getKeyBytes call fills it; volatile so a thread reading it after
   * another thread's assignment sees the array.
   */
  public volatile byte[] keyBytes;

  public static final Updater<Object> EMPTY_UPDATER =
      new Updater<Object>() {
        @Override
        public void update(
            @NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest md) {
          // Do nothing.
        }
      };

  public Option(@NonNull String key, @Nullable T defaultValue, @NonNull Updater<T> updater) {
    // Glide's Preconditions throw on a null or empty key and on a null updater, while a null
    // default value is accepted.
    this.key = Preconditions.checkNotEmpty(key);
    this.value = defaultValue;
    this.updater = Preconditions.checkNotNull(updater);
  }

  /**
   * 默认值
   */
  @Nullable
  public T getDefaultValue() {
    return value;
  }

  @NonNull
  public final byte[] getKeyBytes() {
    // Two threads may both find it null and each encode the key; both produce arrays with the same
    // content.
    if (keyBytes == null) {
      keyBytes = key.getBytes(Key.CHARSET);
    }
    return keyBytes;
  }

  @Override
  public boolean equals(Object o) {
    // Options with the same key are equal even if their defaults differ, e.g. withDefault("a", 1)
    // equals withoutDefault("a").
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{"
        + "key='"
        + key
        + '\''
        + '}';
  }

  public void update(@NonNull T o, @NonNull MessageDigest messageDigest) {
    updater.update(getKeyBytes(), o, messageDigest);
  }

  /**
   * 将 {@link Option} 的值写入摘要的接口。
   *
   * @param <T> The type of data that will be persisted in this Option.
   */
  public interface Updater<T> {

    void update(
        @NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
  }
}
