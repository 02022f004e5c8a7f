/*
 * Shows a list of bean records, one row per BeanRecoredResponse, with its name, creation time and
 * bean value in three text views. setRecords replaces the list and redraws every row, and the item
 * count and binding read the current list directly.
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
import com.valmedex.hbao.networds.responses.BeanRecoredResponse;

import java.util.ArrayList;
import java.util.List;

public class BeanRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public List<BeanRecoredResponse> records = new ArrayList<>();

    /**
     * The given list is held, not copied, and a null list makes getItemCount throw.
     */
    public BeanRecordAdapter(Context context, List<BeanRecoredResponse> records) {
        this.context = context;
        this.records = records;

    }

    /**
     * Swaps in a new list and calls notifyDataSetChanged, so all rows rebind at once.
     */
    public void setRecords(List<BeanRecoredResponse> records){
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * The row position indexes the list directly, so the rows follow list order.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BeanRecordViewHolder) holder).getNameView().setText(records.get(position).getName());
        ((BeanRecordViewHolder) holder).getTimeView().setText(records.get(position).getCreateTime());
        ((BeanRecordViewHolder) holder).getMoneyView().setText(records.get(position).getBean());
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_bean_record, parent, false);
        return new BeanRecordViewHolder(view);
    }

    /**
     * Looks up the three text views once per inflated row, so binding avoids repeated findViewById
     * calls.
     */
    public class BeanRecordViewHolder extends RecyclerView.ViewHolder{
        public final TextView moneyView;
        public final TextView nameView;
        public final TextView timeView;

        public BeanRecordViewHolder(View itemView) {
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
