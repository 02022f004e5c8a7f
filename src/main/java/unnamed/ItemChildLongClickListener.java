package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 条目中的View 控件长按事件监听
 */
public interface ItemChildLongClickListener {

    /**
     * callback method to be invoked when a view in this adapter has been
     * long clicked by user.
     *
     * @param adapter  The {@link BaseQuickAdapter} that hosts the callback.
     * @param view     view in this adapter
     * @param position current position in this adapter
     *
     * @return true if the callback consumed the long click ,false otherwise.
     */
    boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view,
                                 int position);
}
