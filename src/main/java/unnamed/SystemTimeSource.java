package unnamed;

/**
 * Time source that delegates to {@link System#nanoTime()}.
 */
public final class SystemTimeSource implements TimeSource {
    /**
     * Return value of {@link System#nanoTime()}.
     */
    @Override
    public final long nanoTime() {
        // Monotonic; only differences between two calls are meaningful, not the value itself.
        return System.nanoTime();
    }

}
