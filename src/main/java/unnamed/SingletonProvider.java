package unnamed;

/** Marks a class that offers one shared instance. */
public interface SingletonProvider {}
