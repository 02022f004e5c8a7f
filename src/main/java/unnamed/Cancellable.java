/*
 * Contract for work that can be stopped and asked whether it was stopped.
 */
package unnamed;

public interface Cancellable {
    void cancel();

    boolean isCancelled();
}
