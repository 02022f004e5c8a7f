/*
 * Holds JSON helpers. fromJson and toJson pass straight to GsonParser and GsonSerializer.
 * jsonToPoint reads one point from a streaming reader in any of three shapes and multiplies both
 * coordinates by scale. firstNumber lets an object's x or y be either a plain number or an array
 * whose first element is used.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Type;

public abstract class JsonUtils
{
    public static final Object fromJson(String json, Type type)
    {
        return GsonParser.fromJson(json, type);
    }
    
    public static String toJson(Object model)
    {
        return GsonSerializer.toJson(model);
    }
    
    /** Reads a point given as [x, y], as {"x": .., "y": ..} or as two numbers, scaled by scale. */
    public static PointF jsonToPoint(JsonReader reader, float scale) throws EOFException, JsonParseException {
        try {
            float x = 0, y = 0;
            JsonReader.Token token = reader.peek();
            if (token == JsonReader.Token.BEGIN_OBJECT) {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if ("x".equals(name)) {
                        x = firstNumber(reader);
                    } else if ("y".equals(name)) {
                        y = firstNumber(reader);
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
            } else {
                // Without a bracket, the two numbers are read straight from the reader's current
                // container, one after another.
                boolean array = token == JsonReader.Token.BEGIN_ARRAY;
                if (array) {
                    reader.beginArray();
                }
                x = (float) reader.nextDouble();
                y = (float) reader.nextDouble();
                // Values past the first two, such as a third coordinate, are skipped so that
                // endArray finds the closing bracket.
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                if (array) {
                    reader.endArray();
                }
            }
            // Example: [2, 3] with scale 2 gives (4, 6). {"x": 1, "y": 5, "z": 9} with scale 1
            // gives (1, 5), and z is skipped.
            return new PointF(x * scale, y * scale);
        } catch (EOFException e) {
            throw e;
        } catch (IOException | IllegalStateException e) {
            throw new JsonParseException("Unable to parse point", e);
        }
    }

    /**
     * Example: for "x": [1.5, 9] this returns 1.5 and consumes the whole array. For "x": 1.5 it
     * returns 1.5 directly.
     */
    private static float firstNumber(JsonReader reader) throws IOException {
        if (reader.peek() != JsonReader.Token.BEGIN_ARRAY) {
            return (float) reader.nextDouble();
        }
        reader.beginArray();
        float value = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return value;
    }
}
