/*
 * Shows withdrawal options in a RecyclerView, one row per TaskOptionsResponse, with the amount, a
 * remaining-count label and a check mark on the row whose index equals selectedPosition. Rows
 * whose count is zero and whose isCanTx is not 1 are disabled and never checked. Taps go straight
 * to the ItemActionListener with the row index and option. The adapter never changes
 * selectedPosition itself, so a new selection only shows once the caller passes it to updateData.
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

public class WithDrawAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ItemActionListener callback;
    /**
     * The constructor replaces this empty list with the caller's own list, not a copy. That list
     * must not be null, because getItemCount calls size on it.
     */
    public List<TaskOptionsResponse> options = new ArrayList<>();
    public int selectedPosition; // 当前选中的item position

    public WithDrawAdapter(Context context, List<TaskOptionsResponse> options, int selectedPosition, ItemActionListener callback) {
        this.context = context;
        this.options = options;
        this.selectedPosition = selectedPosition;
        this.callback = callback;
    }

    /**
     * notifyDataSetChanged rebinds every row, which is how both the previously selected row and
     * the new one get their check mark updated.
     */
    public void updateData(List<TaskOptionsResponse> newData, int newSelectedPosition) { // 更新数据方法
        options = newData; // 直接赋值
        selectedPosition = newSelectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return  options.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The cast holds because onCreateViewHolder only creates WithdrawViewHolder instances.
        WithdrawViewHolder viewHolder = (WithdrawViewHolder)holder;
        // Uses the amount's string form, so an amount that prints as 10 shows as ¥10.
        viewHolder.amountView.setText(String.format("¥%s", options.get(position).getAmount()));
        // Every row gets a listener here. In the disabled branch below it stays, but a disabled
        // view does not deliver clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onItemClick(position, options.get(position));
            }
        });
        // Zero with isCanTx 1 means unlimited; otherwise the count is printed. For example, 3
        // gives 剩3次, and 0 with isCanTx 0 gives 剩0次.
        if (options.get(position).getTxNumber() == 0 && options.get(position).getIsCanTx() == 1){
            viewHolder.countView.setText("无限次");
        } else {
            viewHolder.countView.setText("剩" + options.get(position).getTxNumber() + "次");
        }
        if (options.get(position).getTxNumber() == 0 && options.get(position).getIsCanTx() != 1) {
            holder.itemView.setSelected(false);
            holder.itemView.setEnabled(false);
            viewHolder.checkView.setVisibility(View.GONE);
        } else {
            // A recycled view may have been disabled for an exhausted option
            holder.itemView.setEnabled(true);
            // Both outcomes set the selection and check mark explicitly, because recycled views
            // keep the state of the row they last showed.
            if (selectedPosition == position) {
                holder.itemView.setSelected(true);
                viewHolder.checkView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setSelected(false);
                viewHolder.checkView.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClick(position, options.get(position));
                }
            });
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_withdraw, parent, false);
        return new WithdrawViewHolder(view);
    }

    public class WithdrawViewHolder extends RecyclerView.ViewHolder {
        public final TextView amountView;
        public final ImageView checkView;
        public final TextView countView;

        public WithdrawViewHolder(View itemView) {
            super(itemView);
            amountView = itemView.findViewById(R.id.tv_money);
            checkView = itemView.findViewById(R.id.iv_withdraw);
            countView = itemView.findViewById(R.id.tv_number);
        }
    }
}
