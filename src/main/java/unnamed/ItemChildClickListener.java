/*
 * Callback for a click on a child view of a BaseQuickAdapter item, with the item's position.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface ItemChildClickListener {
    void onItemChildClick(
            @NonNull
            BaseQuickAdapter adapter,
            @NonNull View view,
            int position);
}
