package unnamed;

import android.graphics.PointF;

public class RectangleShape implements a8 {
  public final String name;
  public final u0<PointF, PointF> position;
  public final l0 size;
  public final g0 cornerRadius;
  public final boolean hidden;

  public RectangleShape(String name, u0<PointF, PointF> position, l0 size,
      g0 cornerRadius, boolean hidden) {
    this.name = name;
    this.position = position;
    this.size = size;
    this.cornerRadius = cornerRadius;
    this.hidden = hidden;
  }

  public String getName() {
    return name;
  }

  public u0<PointF, PointF> getPosition() {
    return position;
  }

  public l0 getSize() {
    return size;
  }

  public g0 getCornerRadius() {
    return cornerRadius;
  }

  public boolean isHidden() {
    return hidden;
  }

  @Override public s7 a(er drawable, t2 layer) {
    return new y10(drawable, layer, this);
  }

  @Override public String toString() {
    return "RectangleShape{" +
        "position=" + position +
        ", size=" + size +
        '}';
  }
}
