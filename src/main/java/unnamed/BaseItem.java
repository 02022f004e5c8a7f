package unnamed;

/** Base of the result items (TextItem). */
public class BaseItem {}
