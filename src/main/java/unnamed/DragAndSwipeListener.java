package unnamed;

import androidx.annotation.Nullable;

/**
 * Registers item drag and swipe callbacks. Both setters accept null.
 */
public interface DragAndSwipeListener {
  void setOnItemDragListener( @Nullable DragListener listener);
  void setOnItemSwipeListener( @Nullable SwipeListener listener);
}
