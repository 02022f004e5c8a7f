package unnamed;

import com.chad.library.adapter.base.listener.OnItemDragListener;

public interface DragListener extends OnItemDragListener {}
