package unnamed;

/** Told when an operation with a result of type T starts and when it finishes. */
public interface ResultCallback<T> {
    void onStart();

    void onFinish();
}
