package unnamed;

/** An animation over keyframes of K that yields values of A. */
public interface ValueAnimation<K, A> {}
