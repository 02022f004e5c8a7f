package unnamed;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

public class DataCacheGenerator implements CancellableTask, DataFetcher.DataCallback<Object> {
  public final List<Key> cacheKeys;
  public final DecodeHelper<?> helper;
  public final CancellableTask.FetchCallback callback;

  public int sourceIndex = -1;
  public Key currentKey;

  public List<ModelLoader<File, ?>> modelLoaders;
  public int modelLoaderIndex;
  public volatile ModelLoader.LoadData<?> loadData;
  public File cacheFile;

  public DataCacheGenerator(DecodeHelper<?> helper, CancellableTask.FetchCallback cb) {
    this(helper.c(), helper, cb);
  }


  public DataCacheGenerator(List<Key> cacheKeys, DecodeHelper<?> helper, CancellableTask.FetchCallback cb) {
    this.cacheKeys = cacheKeys;
    this.helper = helper;
    this.callback = cb;
  }

  /**
   * Walks the cache keys and their loaders and starts at most one fetch per call. Returns true
   * only once a fetch has started, and false once every cache key is used up.
   */
  @Override
  public boolean isDone() {
    Trace.a("DataCacheGenerator.startNext");
    try {
      // A key with no cache file leaves modelLoaders as it was, so the loop moves on to the next
      // key. sourceIndex starts at -1, so the first pass reads index 0.
      while (modelLoaders == null || !hasNextModelLoader()) {
        sourceIndex++;
        if (sourceIndex >= cacheKeys.size()) {
          return false;
        }

        Key sourceId = cacheKeys.get(sourceIndex);
        DataCacheKey originalKey = new DataCacheKey(sourceId, helper.p());
        cacheFile = helper.d().a(originalKey);
        if (cacheFile != null) {
          this.currentKey = sourceId;
          modelLoaders = helper.j(cacheFile);
          modelLoaderIndex = 0;
        }
      }

      // Reset so cancel() and the callbacks never see loadData left over from an earlier loader.
      loadData = null;
      boolean started = false;
      while (!started && hasNextModelLoader()) {
        ModelLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
        loadData =
            modelLoader.b(
                cacheFile,
                helper.t(),
                helper.f(),
                helper.k());
        // Loaders that return null, or whose data helper.u rejects, are skipped. modelLoaderIndex
        // has already advanced, so the next call resumes after them.
        if (loadData != null && helper.u(loadData.c.a())) {
          started = true;
          loadData.c.d(helper.l(), this);
        }
      }
      return started;
    } finally {
      Trace.e();
    }
  }

  public final boolean hasNextModelLoader() {
    return modelLoaderIndex < modelLoaders.size();
  }

  @Override
  public void onDataReady(Object data) {
    callback.onSuccess(currentKey, data, loadData.c, DataSource.DATA_DISK_CACHE, currentKey);
  }

  @Override
  public void onLoadFailed( @NonNull Exception e) {
    callback.onFailed(currentKey, e, loadData.c, DataSource.DATA_DISK_CACHE);
  }

  @Override
  public void cancel() {
    // Read once into a local because loadData is volatile and can be reassigned between the null
    // check and the cancel call.
    ModelLoader.LoadData<?> local = loadData;
    if (local != null) {
      local.c.cancel();
    }
  }
}
