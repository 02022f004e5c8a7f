/*
 * Stateless Lottie value parser that reads a PointF from JSON by delegating to
 * JsonUtils.jsonToPoint with the given scale, so one shared INSTANCE serves every caller.
 */
package unnamed;

import android.graphics.PointF;

import java.io.EOFException;
import com.airbnb.lottie.parser.moshi.JsonReader;

/**
 * Parses a {@link PointF} from json.
 */
public class PointFParser implements ValueParser<PointF> {

  public static final PointFParser INSTANCE = new PointFParser();

  @Override
  public PointF parse(JsonReader reader, float scale)
      throws EOFException, JsonParseException {
    return JsonUtils.jsonToPoint(reader, scale);
  }
}
