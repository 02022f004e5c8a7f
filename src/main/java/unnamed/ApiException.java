/*
 * Checked exception carrying a message and, optionally, the underlying cause.
 */
package unnamed;

public class ApiException extends Exception {
    public ApiException(String msg) {
        super(msg);
    }

    public ApiException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
