package unnamed;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * An {@link java.io.InputStream} that can intercept and store {@link java.io.IOException}s thrown
 * by methods in {@link java.io.InputStream} that return an integer or other non-stream value,
 * such as {@link #read()} or {@link #read(byte[])}.
 */
public final class ExceptionCatchingInputStream extends InputStream {
  /**
   * Holds recycled instances; every access is synchronized on the queue itself.
   */
  @GuardedBy("POOL")
  public static final Queue<ExceptionCatchingInputStream> POOL =
          Util.createQueue(0);

  public InputStream wrapped;
  public IOException exception;

  @NonNull
  public static ExceptionCatchingInputStream obtain(@NonNull InputStream toWrap) {
    ExceptionCatchingInputStream result;
    synchronized (POOL) {
      result = POOL.poll();
    }
    // The pool was empty, so a fresh instance is made.
    if (result == null) {
      result = new ExceptionCatchingInputStream();
    }
    result.setInputStream(toWrap);
    return result;
  }

  /**
   * Clears state before pooling so the next obtain never sees a stale exception. The caller must
   * not use this instance afterwards.
   */
  public void release() {
    exception = null;
    wrapped = null;
    synchronized (POOL) {
      POOL.offer(this);
    }
  }

  public void setInputStream(@NonNull InputStream toWrap) {
    wrapped = toWrap;
  }

  @Override
  public int available() throws IOException {
    return wrapped.available();
  }

  @Override
  public void close() throws IOException {
    // Closes only the wrapped stream; the instance returns to the pool only through release.
    wrapped.close();
  }

  /**
   * Returns the {@link java.io.IOException} passed to the last call to an {@code *.read} method on
   * this stream or {@code null} if no exception has been thrown or the exception has been cleared
   * using {@link #release()}.
   */
  @Nullable
  public IOException getException() {
    return exception;
  }

  @Override
  public void mark(int readlimit) {
    wrapped.mark(readlimit);
  }

  @Override
  public boolean markSupported() {
    return wrapped.markSupported();
  }

  @Override
  public int read() throws IOException {
    try {
      return wrapped.read();
    } catch (IOException e) {
      // Stored before rethrowing so the error stays visible through getException even if a caller
      // swallows it.
      exception = e;
      throw e;
    }
  }

  @Override
  public synchronized void reset() throws IOException {
    wrapped.reset();
  }

  @Override
  public long skip(long byteCount) throws IOException {
    try {
      return wrapped.skip(byteCount);
    } catch (IOException e) {
      exception = e;
      throw e;
    }
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    try {
      return wrapped.read(buffer);
    } catch (IOException e) {
      exception = e;
      throw e;
    }
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    try {
      return wrapped.read(buffer, byteOffset, byteCount);
    } catch (IOException e) {
      exception = e;
      throw e;
    }
  }

}
