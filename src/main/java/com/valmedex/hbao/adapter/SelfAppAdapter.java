/*
 * Lists TaskOptionsResponse entries as adapter_self_ad rows, each with an app name, a subtitle and
 * a logo loaded from getLogo through ImageLoader. The list passed to the constructor is held by
 * reference and read by getItemCount and again when a row is clicked. Nothing in this adapter
 * replaces the list or notifies the RecyclerView. Callers that change the list must call the
 * adapter's notify methods themselves.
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
import com.valmedex.hbao.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemActionListener;

public class SelfAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ItemActionListener listener;
    /**
     * The constructor replaces this initial empty list with its argument, so a null argument makes
     * getItemCount throw a NullPointerException.
     */
    public List<TaskOptionsResponse> items = new ArrayList<>();

    public SelfAppAdapter(Context context, List<TaskOptionsResponse> items, ItemActionListener listener){
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        AppViewHolder item = (AppViewHolder) holder;
        item.getTitleView().setText(items.get(position).getAppName());
        item.getSubtitleView().setText(items.get(position).getSubTitle());

        // getLogo is passed to ImageLoader as the full address, with no oss prefix joined to it,
        // unlike the video thumbnails in the other adapters.
        ImageLoader.load(items.get(position).getLogo(), item.getIconView());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the bind-time position and the entry found at that index
                // when the click happens.
                listener.onItemClick(position, items.get(position));
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.adapter_self_ad, parent, false);
        return new AppViewHolder(view);
    }

    /**
     * The three views are found once, when the holder is created, so binding does not repeat the
     * findViewById lookups.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView, subtitleView;

        public AppViewHolder(View contentView) {
            super(contentView);
            this.iconView = contentView.findViewById(R.id.iv_app_icon);
            this.titleView = contentView.findViewById(R.id.tv_app_title);
            this.subtitleView = contentView.findViewById(R.id.tv_app_subtitle);
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getSubtitleView() {
            return subtitleView;
        }

        public ImageView getIconView() {
            return iconView;
        }
    }

}
