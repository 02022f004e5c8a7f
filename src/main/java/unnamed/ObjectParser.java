package unnamed;

import java.io.EOFException;

public class ObjectParser {
    public static CompositionValue parse(JsonStreamReader reader, Composition composition) throws EOFException, InvalidJsonException {
        // Peek does not consume the token, so the helper still sees it; the flag says whether the
        // value is a JSON object.
        boolean isObject = reader.peek() == JsonStreamReader.Token.BEGIN_OBJECT;
        ParsedValue model = ValueParserHelper.parse(reader, composition, ScaleUtils.getScale(), ElementParser.INSTANCE, isObject);
        return new CompositionValue(composition, model);
    }
}
