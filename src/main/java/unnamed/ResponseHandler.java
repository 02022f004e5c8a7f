package unnamed;

/** Handler of the answer to a request of type T; HttpRequest calls none of its members. */
public interface ResponseHandler<T> {}
