/*
 * Declares setters for the optional item drag and swipe listeners; each setter accepts null.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;

public interface DragAndSwipeListener {
  void setOnItemDragListener( @Nullable OnItemDragListener listener);
  void setOnItemSwipeListener( @Nullable OnItemSwipeListener listener);
}
