/*
 * Renders a mixed list in which each entry is either a VideoResponse or an ad View, using the
 * adapter_recommend_video layout for both. onBindViewHolder checks the entry's runtime type.
 * Videos show the ll_recommend block with cover, title, view count, uploader name and duration,
 * and report clicks to the listener. Any other entry is cast to View and placed in the
 * fl_recommend frame, with the video block hidden. getItemCount and binding read the list given to
 * the constructor, and no method here replaces it or notifies changes.
 */
package com.valmedex.hbao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmedex.hbao.R;
import com.valmedex.hbao.networds.responses.VideoResponse;
import com.valmedex.hbao.utils.ImageLoader;
import com.valmedex.hbao.utils.ToolUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemActionListener;

public class RecommendVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ItemActionListener listener;
    /**
     * Holds VideoResponse objects and ad Views side by side. An entry of any other type fails the
     * cast to View during binding. A null entry takes the ad branch and leaves the container
     * empty.
     */
    public List<Object> items = new ArrayList<>();

    public RecommendVideoAdapter(Context context, List<Object> items, ItemActionListener listener){
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Entries are told apart by instanceof, not by view type. getItemViewType is not
        // overridden, so every holder comes from the same layout and must be able to show either
        // kind.
        if(items.get(position) instanceof VideoResponse){

            VideoViewHolder item = (VideoViewHolder) holder;
            // Both visibilities are set on every bind because the same holder may have shown an ad
            // the last time it was bound.
            item.getLayoutView().setVisibility(View.VISIBLE);
            item.getContainerView().setVisibility(View.GONE);

            VideoResponse itemData = (VideoResponse) items.get(position);
            // The cover URL is the oss prefix joined to the thumbnail path, and
            // R.drawable.ic_video_default is passed as the placeholder.
            ImageLoader.loadWithPlaceholder(itemData.getOss()+itemData.getThumbnail(), item.getCoverView(), R.drawable.ic_video_default);
            item.getTitleView().setText(itemData.getName());
            // The view count comes from getVideoInfo, is formatted by ToolUtils.formatCountCn and
            // is followed by a fixed text suffix.
            item.getNumberView().setText(ToolUtils.formatCountCn(itemData.getVideoInfo().getView())+"次观看");
            // With no user or an empty name, the name view is cleared.
            if(itemData.getUser()!=null&& !TextUtils.isEmpty(itemData.getUser().getName()))
                item.getNameView().setText(itemData.getUser().getName());
            else
                item.getNameView().setText("");
            item.getTimeView().setText(itemData.getDuration());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time, while the entry is looked up
                    // in the list when the click happens.
                    listener.onItemClick(position, items.get(position));
                }
            });

        }else {

            View item = (View) items.get(position);
            VideoViewHolder ad = (VideoViewHolder) holder;
            ad.getLayoutView().setVisibility(View.GONE);
            ad.getContainerView().setVisibility(View.VISIBLE);
            // Clearing the container first keeps only one ad in it when the holder is reused, and
            // none while this entry's ad has not loaded.
            ad.getContainerView().removeAllViews();
            if(item != null){
                ad.getContainerView().setVisibility(View.VISIBLE);
                // The ad view may still sit in the container of the holder it was bound to before.
                ToolUtils.removeFromParent(item);
                ad.getContainerView().addView(item);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.adapter_recommend_video, parent, false);
        return new VideoViewHolder(view);
    }

    /**
     * This single holder type serves both kinds of entry: ll_recommend holds the video fields and
     * fl_recommend hosts ad Views.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public final RoundedImageView coverView;
        public final TextView titleView;
        public final TextView numberView;
        public final TextView nameView;
        public final TextView timeView;
        public final LinearLayout layoutView;
        public final FrameLayout containerView;

        public VideoViewHolder(View contentView) {
            super(contentView);
            this.coverView = contentView.findViewById(R.id.ri_recommend);
            this.titleView = contentView.findViewById(R.id.tv_title);
            this.nameView = contentView.findViewById(R.id.tv_name);
            this.numberView = contentView.findViewById(R.id.tv_number);
            this.timeView = contentView.findViewById(R.id.tv_time);
            this.layoutView = contentView.findViewById(R.id.ll_recommend);
            this.containerView = contentView.findViewById(R.id.fl_recommend);
        }

        public LinearLayout getLayoutView() {
            return layoutView;
        }

        public FrameLayout getContainerView() {
            return containerView;
        }

        public RoundedImageView getCoverView() {
            return coverView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getNumberView() {
            return numberView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getTimeView() {
            return timeView;
        }
    }

}
