package unnamed;

import androidx.annotation.NonNull;

import java.io.File;
import com.bumptech.glide.load.Options;

/**
 * Each resource type T gets its own encoder; success is reported only through the return value.
 */
public interface ResourceEncoder<T> {
    /**
     * Writes {@code data} to {@code file}, returning true on success.
     */
    boolean encode(@NonNull T data, @NonNull File file, @NonNull Options options);
}
