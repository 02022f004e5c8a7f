/*
 * Lists withdrawal options as selectable rows that show an amount and a remaining count. The
 * adapter holds the options, the selected index and a today flag, and updateItems or
 * updateItemsWithDay replaces them before redrawing every row. A row looks selected only when its
 * index equals selectedIndex and its remaining count is nonzero. Tapping any row hands its
 * position and option to ItemActionListener.
 */
package com.valmedex.hbao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmedex.hbao.R;
import com.valmedex.hbao.networds.responses.TaskOptionsResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemActionListener;

public class IngotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public List<TaskOptionsResponse> items = new ArrayList<>();
    /**
     * Index of the highlighted row; a value outside the list, such as -1, highlights nothing.
     */
    public int selectedIndex = 0;
    public final ItemActionListener callback;
    /**
     * When it is 1 the count text gets the 今日 prefix, and any other value leaves it out; only
     * updateItemsWithDay changes it.
     */
    public int todayFlag;

    public IngotAdapter(Context context, List<TaskOptionsResponse> items, int selectedIndex, ItemActionListener callback) {
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.callback = callback;

    }

    /**
     * Leaves todayFlag at its previous value.
     */
    public void updateItems(List<TaskOptionsResponse> items, int selectedIndex) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }
    public void updateItemsWithDay(List<TaskOptionsResponse> items, int selectedIndex, int todayFlag) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.todayFlag = todayFlag;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
       // An option with zero remaining never looks selected, even at selectedIndex.
       if(items.get(position).getTxNumber() != 0){
            if (selectedIndex == position){
                ((IngotViewHolder) holder).itemView.setSelected(true);
            ((IngotViewHolder) holder).getWithdrawIcon().setVisibility(View.VISIBLE);
            }else {
            ((IngotViewHolder) holder).itemView.setSelected(false);
            ((IngotViewHolder) holder).getWithdrawIcon().setVisibility(View.GONE);
            }
        }else {
           ((IngotViewHolder) holder).itemView.setSelected(false);
           ((IngotViewHolder) holder).getWithdrawIcon().setVisibility(View.GONE);
       }

       // Example: txNumber 3 gives 今日剩3次 with todayFlag 1 and 剩3次 with todayFlag 0, while txNumber
       // 0 gives 明日再来.
       if(items.get(position).getTxNumber() == 0){
           ((IngotViewHolder) holder).getNumberView().setText("明日再来");
       }else {
        ((IngotViewHolder) holder).getNumberView().setText((todayFlag == 1?"今日":"")+"剩" + items.get(position).getTxNumber() + "次");
        }
        ((IngotViewHolder) holder).getMoneyView().setText(items.get(position).getAmount() + "元");

        ((IngotViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Fires for every row, including those with zero remaining, and reads the list
                    // at click time using the bound position.
                    callback.onItemClick(position,items.get(position));
            }
        });

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each row is inflated from adapter_ingot, which must contain tv_money, iv_withdraw and
        // tv_number.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_ingot, parent, false);
        return new IngotViewHolder(view);
    }

    public class IngotViewHolder extends RecyclerView.ViewHolder{
        public final TextView moneyView;
        public final TextView numberView;
        public final ImageView withdrawIcon;

        public IngotViewHolder(View itemView) {
            super(itemView);
            moneyView = itemView.findViewById(R.id.tv_money);
            withdrawIcon = itemView.findViewById(R.id.iv_withdraw);
            numberView = itemView.findViewById(R.id.tv_number);
        }

        public TextView getMoneyView() {
            return moneyView;
        }

        public TextView getNumberView() {
            return numberView;
        }

        public ImageView getWithdrawIcon() {
            return withdrawIcon;
        }
    }
}
