package unnamed;

/** The bound remote service that ServiceHolder keeps; no member is called. */
public class RemoteManager {}
