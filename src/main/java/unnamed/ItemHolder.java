/*
 * Holds one list item's type, position, listener and view, plus title and icon views and a count
 * that callers set; refresh forwards to the listener.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemHolder {
  //item type
  public final int itemType;
  //item位置
  public final int itemPosition;
  //item的listener
  public final ItemListener listener;
  //itemView
  public final View itemView;
  /**
   * Unlike the final fields, this is assigned directly by callers and read through getCount.
   */
  public int count;

  public TextView titleView;
  public ImageView iconView;

  public ItemHolder(int itemType, int itemPosition, ItemListener listener, View itemView) {
    this.itemType = itemType;
    this.itemPosition = itemPosition;
    this.listener = listener;
    this.itemView = itemView;
  }

  /** 刷新当前Item状态 */
  public void refresh() {
    listener.onRefresh();
  }

  public int getCount() {
    return count;
  }
}
