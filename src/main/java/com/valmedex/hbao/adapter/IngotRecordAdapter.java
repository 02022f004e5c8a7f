/*
 * Shows a list of ingot records, one row per IngotRecoredResponse, with its title, creation time
 * and amount. The given list is held as it is and read directly for the count and for binding, and
 * no method replaces it after construction.
 */
package com.valmedex.hbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmedex.hbao.R;
import com.valmedex.hbao.networds.responses.IngotRecoredResponse;

import java.util.ArrayList;
import java.util.List;

public class IngotRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public List<IngotRecoredResponse> records = new ArrayList<>();

    /**
     * The list is held, not copied, and a null list makes getItemCount throw.
     */
    public IngotRecordAdapter(Context context, List<IngotRecoredResponse> records) {
        this.context = context;
        this.records = records;

    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * The title goes into the name view and the amount into the money view.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((IngotRecordViewHolder) holder).getNameView().setText(records.get(position).getTitle());
        ((IngotRecordViewHolder) holder).getTimeView().setText(records.get(position).getCreateTime());
        ((IngotRecordViewHolder) holder).getMoneyView().setText(records.get(position).getAmount());
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the bean record row layout, so both record lists share the same look and the same
        // view ids.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_bean_record, parent, false);
        return new IngotRecordViewHolder(view);
    }

    /**
     * Holds the three text views, found once per inflated row.
     */
    public class IngotRecordViewHolder extends RecyclerView.ViewHolder{
        public final TextView moneyView;
        public final TextView nameView;
        public final TextView timeView;

        public IngotRecordViewHolder(View itemView) {
            super(itemView);
            moneyView = itemView.findViewById(R.id.tv_record_money);
            nameView = itemView.findViewById(R.id.tv_record_name);
            timeView = itemView.findViewById(R.id.tv_record_time);
        }

        public TextView getMoneyView() {
            return moneyView;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public TextView getNameView() {
            return nameView;
        }
    }
}
