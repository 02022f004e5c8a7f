/*
 * Glide model loading for local File models: a factory builds a FileLoader, whose buildLoadData
 * pairs an ObjectKey of the file with a FileDataFetcher. The fetcher opens the file through a
 * FileOpener, passes the result to Glide's callback, and closes it later in cleanup. The two
 * concrete factories differ only in the opener they supply, which yields either an InputStream or
 * a read-only ParcelFileDescriptor.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

public class FileLoader<Data> implements ModelLoader<File, Data> {

  public final FileOpener<Data> fileOpener;

  public FileLoader(FileOpener<Data> fileOpener) {
    this.fileOpener = fileOpener;
  }

  @Override
  public boolean handles(@NonNull File file) {
    // Every File is accepted, and whether it exists is found out only when the fetcher opens it.
    return true;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull File model, int width, int height,
      @NonNull Options options) {
    // The cache key is built from the File alone, so width, height and options do not change it,
    // and two File objects with the same path share a key.
    return new LoadData<>(new ObjectKey(model), new FileDataFetcher<>(model, fileOpener));
  }

  /**
   * A factory for producing default {@link FileLoader FileLoaders} from {@link File File} models.
   */
  public static class BaseFileFactory<Data> implements ModelLoaderFactory<File, Data> {

    public final FileOpener<Data> opener;

    public BaseFileFactory(FileOpener<Data> opener) {
      this.opener = opener;
    }

    @Override
    @NonNull
    public final ModelLoader<File, Data> build(@NonNull MultiModelLoaderFactory multiFactory) {
      // Each build creates a new loader that shares this factory's opener, and teardown has
      // nothing to release.
      return new FileLoader<>(opener);
    }

    @Override
    public void teardown() {}
  }

  /**
   * Factory for loading {@link InputStream InputStreams} from {@link File Files}.
   */
  public static class FileStreamFactory extends BaseFileFactory<InputStream> {
    public FileStreamFactory() {
      super(new FileOpener<InputStream>() {
        @Override
        public Class<InputStream> getDataClass() {
          return InputStream.class;
        }

        @Override
        public InputStream open(File file) throws FileNotFoundException {
          // A missing file makes FileInputStream throw FileNotFoundException, which the fetcher
          // reports as a load failure.
          return new FileInputStream(file);
        }

        @Override
        public void close(InputStream inputStream) throws IOException {
          inputStream.close();
        }
      });
    }
  }

  /**
   * Factory for loading {@link ParcelFileDescriptor ParcelFileDescriptors} from {@link File Files}.
   */
  public static class FileDescriptorFactory extends BaseFileFactory<ParcelFileDescriptor> {
    public FileDescriptorFactory() {
      super(new FileOpener<ParcelFileDescriptor>() {
        @Override
        public Class<ParcelFileDescriptor> getDataClass() {
          return ParcelFileDescriptor.class;
        }

        @Override
        public ParcelFileDescriptor open(File file) throws FileNotFoundException {
          // Opened read-only; a missing file throws FileNotFoundException, which the fetcher turns
          // into onLoadFailed.
          return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
          parcelFileDescriptor.close();
        }
      });
    }
  }

  public static final class FileDataFetcher<Data> implements DataFetcher<Data> {

    public final File file;
    public final FileOpener<Data> opener;
    /**
     * The opened resource, kept so cleanup can close it; it stays null if opening failed or
     * loadData never ran.
     */
    public Data data;

    public FileDataFetcher(File file, FileOpener<Data> opener) {
      this.file = file;
      this.opener = opener;
    }

    @Override
    public void loadData(@NonNull Priority priority,
        @NonNull DataCallback<? super Data> callback) {
      try {
        // Opening runs on the calling thread, and only FileNotFoundException becomes onLoadFailed,
        // so other runtime exceptions propagate to the caller.
        data = opener.open(file);
        callback.onDataReady(data);
      } catch (FileNotFoundException e) {
        callback.onLoadFailed(e);
      }
    }

    @Override
    public void cleanup() {
      // Null means no resource was opened, so there is nothing to close.
      if (data != null) {
        try {
          opener.close(data);
        } catch (IOException e) {
          // Ignored.
        }
      }
    }

    @Override
    public void cancel() {
      // Cancellation is not supported.
    }

    @NonNull
    @Override
    public Class<Data> getDataClass() {
      return opener.getDataClass();
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
      // Reported as local data because the bytes come from the device's file system.
      return DataSource.LOCAL;
    }
  }

  /**
   * Use to acquire and release an intermediate resource like a {@link java.io.InputStream} or
   * {@link ParcelFileDescriptor} from a {@link File}.
   *
   * @param <Data> The type of the intermediate resource.
   */
  public interface FileOpener<Data> {
    void close(Data data) throws IOException;

    Class<Data> getDataClass();

    /**
     * Must signal a missing file with FileNotFoundException so the fetcher can report a failure
     * through the callback.
     */
    Data open(File file) throws FileNotFoundException;
  }
}
