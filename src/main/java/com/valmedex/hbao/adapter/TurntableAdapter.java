/*
 * Fills a fixed nine-cell turntable from TaskOptionsResponse entries and highlights one selected
 * cell. Cell 4 gets no data, so cells 0–3 show items 0–3 and cells 5–8 show items 4–7, and the
 * list needs at least eight entries. setSelectedPosition moves the selection by sending string
 * payloads, so only the backgrounds of the affected cells are redrawn. A full bind takes the
 * background from selectedIndex.
 */
package com.valmedex.hbao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmedex.hbao.R;
import com.valmedex.hbao.networds.responses.TaskOptionsResponse;
import com.valmedex.hbao.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

//转盘
public class TurntableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public List<TaskOptionsResponse> items = new ArrayList<>();

    public TurntableAdapter(Context context, List<TaskOptionsResponse> items) {
        this.context = context;
        this.items = items;
    }

    public int selectedIndex = -1; //记录选中的position

    /**
     * Unselects the previous cell with payload "0", which is skipped while selectedIndex is -1. It
     * then records the new index and marks that cell with payload "1". Moving from cell 2 to cell
     * 6 redraws only those two cells.
     */
    public void setSelectedPosition(int position) {
        if (selectedIndex!=-1){
            notifyItemChanged(selectedIndex,"0");
        }
        selectedIndex = position;
        notifyItemChanged(position,"1");
    }


    // 覆写 onBindViewHolder 方法以处理局部更新
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payloads, the parent class routes to the full bind below and the payload branch
        // is then skipped. With payloads, only the background changes, chosen by the first
        // payload.
        if (payloads.isEmpty()) {
            // 如果 payloads 为空，调用父类的方法进行完整的更新
            super.onBindViewHolder(holder, position, payloads);
        }

        if (position == 4) {
            // 中间位置不需要更新
        } else {
            // 更新其他项的背景
            if (!payloads.isEmpty()) {
                // 如果 payloads 不为空，更新指定的背景
                if (payloads.get(0).equals("1")) {
                    // 设置为选中状态
                    ((TurntableViewHolder) holder).getBgLayout().setBackgroundResource(R.mipmap.turntable_select);
                } else {
                    // 设置为非选中状态
                    ((TurntableViewHolder) holder).getBgLayout().setBackgroundResource(R.mipmap.turntable_normal);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every cell, cell 4 included, has the same view type, so holders are shared among all
        // nine.
        return 0;
    }

    @Override
    public int getItemCount() {
        // Fixed at nine whatever the list size; this count never reads items.
        return 9;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_turntable, parent, false);
        return new TurntableViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (position != 4) {
            // Maps each cell to a list index by skipping cell 4: cell 6 reads items.get(5), and
            // cell 3 reads items.get(3).
            String url = items.get(position > 4 ? position - 1 : position).getIcon();
            ImageLoader.load(url,((TurntableViewHolder) holder).getIconView());
            ((TurntableViewHolder) holder).getTitleText().setText(items.get(position > 4 ? position - 1 : position).getName());
            // Reading selectedIndex here keeps the highlight right whenever a cell gets a full
            // bind instead of a payload update.
            if (position == selectedIndex) {
                // 设置为选中状态
                ((TurntableViewHolder) holder).getBgLayout().setBackgroundResource(R.mipmap.turntable_select);
            } else {
                // 设置为非选中状态
                ((TurntableViewHolder) holder).getBgLayout().setBackgroundResource(R.mipmap.turntable_normal);
            }
        }
    }

    /**
     * Holds the title, icon and background layout, found once for each inflated cell.
     */
    public class TurntableViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleText;
        public final ImageView iconView;
        public final LinearLayout bgLayout;

        public TurntableViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            iconView = itemView.findViewById(R.id.iv_icon);
            bgLayout = itemView.findViewById(R.id.ll_bg);
        }

        public TextView getTitleText() {
            return titleText;
        }

        public ImageView getIconView() {
            return iconView;
        }

        public LinearLayout getBgLayout() {
            return bgLayout;
        }
    }
}
