/*
 * Lists IngotItemResponse records in adapter_record rows, showing name, creation time and an
 * amount, plus a status text and icon for records that carry a transfer. setItems swaps the list
 * and rebinds all rows. onBindViewHolder derives the shown values from the entry and sends clicks
 * to the listener with the position and the entry. Fields that are set only under some conditions
 * are reset first on each bind, so a recycled row keeps no state from another record.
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
import com.valmedex.hbao.networds.responses.IngotItemResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemActionListener;

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ItemActionListener listener;
    /**
     * The constructor replaces this initial empty list with its argument, and setItems replaces it
     * again, each time by reference.
     */
    public List<IngotItemResponse> items = new ArrayList<>();

    public RecordAdapter(Context context, List<IngotItemResponse> items, ItemActionListener listener){
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void setItems(List<IngotItemResponse> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        RecordViewHolder item = (RecordViewHolder) holder;
        // The name is written first so that the transfer checks below can overwrite it for some
        // statuses.
        item.getNameView().setText(items.get(position).getName());
        item.getTimeView().setText(items.get(position).getCreateTime());

        // A non-null amount is shown as-is through String.valueOf. Otherwise the ingot count is
        // shown, with a plus sign added only when it is positive. For example, 30 gives "+30", 0
        // gives "0", and -5 gives "-5", where the minus sign comes from the number itself.
        if(items.get(position).getAmount()!=null){
            item.getMoneyView().setText(String.valueOf(items.get(position).getAmount()));
        }else {
            String prefix = "";
            if(items.get(position).getIngot()>0)
                prefix = "+";
            item.getMoneyView().setText( prefix+ items.get(position).getIngot());
        }
        // The icon is hidden on every bind and shown again only for transfer statuses 4 and 5, so
        // recycled rows do not keep it.
        item.getIconView().setVisibility(View.GONE);
        if(items.get(position).getTransfer() != null){
            // Transfer status 1 replaces the name with a pending label. Status 4 or 5 replaces it
            // with a failure label and shows the icon. Any other status keeps the record name set
            // above.
            if(items.get(position).getTransfer().getStatus() == 1) {
                item.getNameView().setText("审核中");
            }else if(items.get(position).getTransfer().getStatus() == 4
                    || items.get(position).getTransfer().getStatus() == 5){
                item.getNameView().setText("提现失败，查看原因");
                item.getIconView().setVisibility(View.VISIBLE);
            }
        }
        // The position is captured at bind time, while the entry is read from the current list
        // when the click happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position, items.get(position));
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.adapter_record, parent, false);
        return new RecordViewHolder(view);
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView, timeView, moneyView;
        public final ImageView iconView;

        public RecordViewHolder(View contentView) {
            super(contentView);
            this.moneyView = contentView.findViewById(R.id.tv_record_money);
            this.nameView = contentView.findViewById(R.id.tv_record_name);
            this.timeView = contentView.findViewById(R.id.tv_record_time);
            this.iconView = contentView.findViewById(R.id.iv_record_icon);
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public TextView getMoneyView() {
            return moneyView;
        }

        public ImageView getIconView() {
            return iconView;
        }
    }

}
