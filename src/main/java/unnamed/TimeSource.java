/*
 * Supplies a nanosecond reading, so callers can substitute their own clock.
 */
package unnamed;

public interface TimeSource {
    long nanoTime();
}
