package unnamed;

/** A lookup key that goes back to its pool once it is no longer needed. */
public interface PooledKey {
    void offer();
}
