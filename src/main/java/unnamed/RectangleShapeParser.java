package unnamed;

import java.io.EOFException;

public class RectangleShapeParser {
  public static sn.a_2 NAMES = sn.a_2.a("", "", "", "", "");

  public static x20 parse(sn reader, ar composition)
      throws EOFException, rn {

    String name = null;
    g0 cornerRadius = null;
    g0 size = null;
    s0 position = null;
    boolean hidden = false;

    while (reader.F()) {
      switch (reader.O(NAMES)) {
        case 0:
          name = reader.K();
          break;
        case 1:
          cornerRadius = v0.f(reader, composition, false);
          break;
        case 2:
          size = v0.f(reader, composition, false);
          break;
        case 3:
          position = t0.g(reader, composition);
          break;
        case 4:
          hidden = reader.G();
          break;
        default:
          reader.Q();
      }
    }

    return new x20(name, cornerRadius, size, position, hidden);
  }
}
