package unnamed;

/** A load that a Request2 coordinator starts, clears and compares (Glide's request contract). */
public interface Request {
    void begin();

    void clear();

    void pause();

    boolean isRunning();

    boolean isComplete();

    boolean isCleared();

    boolean isAnyResourceSet();

    boolean isEquivalentTo2(Request other);
}
