package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.EOFException;

/** Reads one value of type V from animation JSON, scaling lengths by scale. */
public interface ValueParser<V> {
    V parse(JsonReader reader, float scale) throws EOFException, JsonParseException;
}
