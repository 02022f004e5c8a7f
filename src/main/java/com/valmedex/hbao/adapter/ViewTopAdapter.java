/*
 * Lists videos as rows with a cover, name and duration, and passes a row tap to the
 * ItemActionListener with its position and item. No constructor sets the context, items and
 * listener fields, so they must be assigned before the adapter is used: inflation needs context,
 * and every count and bind reads items.
 */
package com.valmedex.hbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmedex.hbao.R;
import com.valmedex.hbao.networds.responses.VideoResponse;
import com.valmedex.hbao.utils.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import unnamed.ItemActionListener;

public class ViewTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<VideoResponse> items;
    public ItemActionListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only the first row shows the line. Both branches run because a recycled holder may come
        // from row 0.
        if (position == 0) {
            ((ViewTopViewHolder) holder).getLineView().setVisibility(View.VISIBLE);
        } else {
            ((ViewTopViewHolder) holder).getLineView().setVisibility(View.GONE);
        }

        // The cover path joins getOss() to getThumbnail(). The duration is printed as its raw
        // value by string concatenation, with none of the formatting VideoUserAdapter applies.
        String path = items.get(position).getOss()+items.get(position).getThumbnail();
        ImageLoader.loadWithPlaceholder(path, ((ViewTopViewHolder) holder).getCoverImage(), R.drawable.ic_video_default);
        ((ViewTopViewHolder) holder).getNameText().setText(items.get(position).getName());
        ((ViewTopViewHolder) holder).getTimeText().setText(items.get(position).getDuration() + "");

        // The click listener captures the position from this bind and reads the item at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position,items.get(position));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_view_top, viewGroup, false);
        // 创建ViewHolder
        return new ViewTopViewHolder(view);
    }

    /**
     * Finds the four row views once for each inflated row.
     */
    public class ViewTopViewHolder extends RecyclerView.ViewHolder {
        public final RoundedImageView coverImage;
        public final View lineView;
        public final TextView nameText;
        public final TextView timeText;

        public ViewTopViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.ri_viewtop);
            lineView = itemView.findViewById(R.id.view_line);
            nameText = itemView.findViewById(R.id.tv_viewtop_name);
            timeText = itemView.findViewById(R.id.tv_viewtop_time);
        }

        public View getLineView() {
            return lineView;
        }

        public RoundedImageView getCoverImage() {
            return coverImage;
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getTimeText() {
            return timeText;
        }
    }
}
