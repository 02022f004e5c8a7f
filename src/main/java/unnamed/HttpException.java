package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class HttpException extends IOException {

  private static final long serialVersionUID = 1L;

  /**
   * Kept apart from the message, so callers can branch on it without parsing text.
   */
  public final int statusCode;

  /**
   * Creates an instance for {@code statusCode}.
   */
  public HttpException(int statusCode) {
    this("Http request failed", statusCode);
  }

  /**
   * Creates an instance for {@code statusCode} and {@code message}.
   */
  public HttpException(String message, int statusCode) {
    this(message, statusCode, null);
  }

  /**
   * Creates an instance for {@code statusCode}, {@code message} and {@code cause}.
   */
  public HttpException(String message, int statusCode, @Nullable Throwable cause) {
    // HttpException(404) yields "Http request failed, status code: 404".
    super(message + ", status code: " + statusCode, cause);
    this.statusCode = statusCode;
  }
}
