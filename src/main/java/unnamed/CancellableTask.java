/*
 * A task that can be cancelled and polled for completion, plus a callback for fetch results.
 */
package unnamed;

import androidx.annotation.Nullable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

public interface CancellableTask {

    void cancel();

    boolean isDone();

    //拉取回调，包含成功和失败的回调
    public interface FetchCallback {
        /**
         * On success the data may be null, and a separate request key is passed alongside the
         * source key.
         */
        void onSuccess(Key key, @Nullable Object data, DataFetcher<?> fetcher, DataSource dataSource, Key requestKey);
        void onFailed(Key key, Exception exception, DataFetcher<?> fetcher, DataSource dataSource);
        void onFinished();
    }
}
