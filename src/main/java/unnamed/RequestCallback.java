package unnamed;

/** Callback an HttpRequest carries; HttpRequest calls none of its members. */
public interface RequestCallback {}
