/*
 * Shows LikeResponse entries in a RecyclerView, with one adapter_like row per entry. The list is
 * held by reference. setItems swaps it and makes the RecyclerView rebind, while onBindViewHolder
 * fills the title, the author, a fixed type label and an optional duration from the entry at that
 * position. It also wires a click that hands the position and the entry to the listener. Every row
 * uses a LikeViewHolder, so the cast during binding relies on onCreateViewHolder being the only
 * source of holders.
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
import com.valmedex.hbao.networds.responses.LikeResponse;
import com.valmedex.hbao.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemActionListener;

public class LikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ItemActionListener listener;
    /**
     * The constructor replaces this initial empty list with its argument, so passing null there
     * makes getItemCount throw a NullPointerException.
     */
    public List<LikeResponse> items = new ArrayList<>();

    public LikeAdapter(Context context, List<LikeResponse> items, ItemActionListener listener){
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Only the reference is replaced and no entries are copied. notifyDataSetChanged makes every
     * visible row rebind, with no per-item change animations.
     */
    public void setItems(List<LikeResponse> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LikeViewHolder item = (LikeViewHolder) holder;
        item.getTitleView().setText(items.get(position).getTitle());
        item.getAuthorView().setText("作者："+items.get(position).getAuthorName());
        item.getTypeView().setText("视频");

        // A duration of 0 hides the view. The other branch sets VISIBLE again because a recycled
        // holder may have been hidden by an earlier entry whose duration was zero.
        if(items.get(position).getDuration() == 0){
            item.getDurationView().setVisibility(View.GONE);
        }else {
            item.getDurationView().setVisibility(View.VISIBLE);
            item.getDurationView().setText(ToolUtils.formatDurationHms(items.get(position).getDuration()));
        }
        // The position is the one captured at bind time, while items.get runs when the click
        // happens and reads the list current at that moment.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(position, items.get(position)));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.adapter_like, parent, false);
        return new LikeViewHolder(view);
    }

    public class LikeViewHolder extends RecyclerView.ViewHolder {
        public final TextView typeView;
        public final TextView titleView;
        public final TextView authorView;
        public final TextView durationView;

        public LikeViewHolder(View contentView) {
            super(contentView);
            this.typeView = contentView.findViewById(R.id.tv_type);
            this.titleView = contentView.findViewById(R.id.tv_like_title);
            this.authorView = contentView.findViewById(R.id.tv_like_name);
            this.durationView = contentView.findViewById(R.id.tv_like_duration);
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getAuthorView() {
            return authorView;
        }

        public TextView getTypeView() {
            return typeView;
        }

        public TextView getDurationView() {
            return durationView;
        }
    }
}
