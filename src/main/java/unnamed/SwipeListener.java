package unnamed;

import com.chad.library.adapter.base.listener.OnItemSwipeListener;

public interface SwipeListener extends OnItemSwipeListener {}
