package unnamed;

/** How a decoded result is written to the disk cache: as its source, transformed, or not at all. */
public enum ResultType {
    SOURCE,
    TRANSFORMED,
    NONE
}
