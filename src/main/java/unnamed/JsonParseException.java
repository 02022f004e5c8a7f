package unnamed;

/** Animation JSON that could not be read. */
public class JsonParseException extends Exception {
    public JsonParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
