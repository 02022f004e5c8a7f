package unnamed;

import java.io.File;

/**
 * Non-static wrappers over java.io.File calls; each method only delegates.
 */
public class FileHelper {
  /** See {@link File#exists()}. */
  public boolean exists(File file) {
    return file.exists();
  }

  /** See {@link File#File(String)}. */
  public File newFile(String path) {
    return new File(path);
  }

  /** See {@link File#length()}. */
  public long getLength(File file) {
    return file.length();
  }
}
