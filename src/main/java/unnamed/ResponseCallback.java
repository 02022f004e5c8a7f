package unnamed;

/**
 * Answer of one TaskApi call, delivered on the main thread: onSuccess with the decoded data and the
 * server's message, or failed with the server's code (or a local one for a network error) and message.
 */
public interface ResponseCallback<T> {

    void onSuccess(T data, String msg);

    void failed(String code, String msg);
}
