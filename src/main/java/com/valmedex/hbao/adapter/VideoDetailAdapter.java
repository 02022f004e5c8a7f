/*
 * Binds a feed whose entries are either videos or ready-made ad views, both shown through one row
 * layout by toggling videoLayout and adContainer. An entry counts as a video when getVideo() is
 * non-null; otherwise its getView() is moved into the ad container. No constructor sets the
 * activity, items and listener fields, so they must be assigned before the adapter is used:
 * getItemCount reads items and onCreateViewHolder inflates with activity. Like and share taps go
 * to the VideoItemListener with the position and the tapped view.
 */
package com.valmedex.hbao.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmedex.hbao.R;
import com.valmedex.hbao.networds.responses.ReVideoAdvReponse;
import com.valmedex.hbao.networds.responses.VideoResponse;
import com.valmedex.hbao.utils.ImageLoader;
import com.valmedex.hbao.utils.ToolUtils;
import com.valmedex.hbao.view.TikTokView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import unnamed.VideoItemListener;

public class VideoDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public List<ReVideoAdvReponse> items;
    public VideoItemListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {

        if (items.get(position).getVideo() != null) { //视频
            VideoViewHold holder = (VideoViewHold) viewHolder;
            holder.videoLayout.setVisibility(View.VISIBLE);
            holder.adContainer.setVisibility(View.GONE);
            VideoResponse video=items.get(position).getVideo();
            // With no user, the default avatar and no name show.
            if (video.getUser()!=null) {
                // The avatar URL joins the video's getOss() prefix to the user's avatar path, with
                // R.mipmap.default_head passed as the placeholder.
                ImageLoader.loadWithPlaceholder(video.getOss() + video.getUser().getAvatar(),holder.avatarImage, R.mipmap.default_head);
                holder.nameText.setText(video.getUser().getName());
            } else {
                holder.avatarImage.setImageResource(R.mipmap.default_head);
                holder.nameText.setText("");
            }
            holder.titleText.setText(video.getName());
            // getVideoInfo() is used without a check, so every video needs it. The selected state
            // mirrors isIsApprove(). A count of 0 shows the word "赞", and any other count goes
            // through ToolUtils.formatCountCn.
            holder.zanText.setSelected(video.getVideoInfo().isIsApprove());
            if (video.getVideoInfo().getApprove() == 0) {
                holder.zanText.setText("赞");
            } else {
                holder.zanText.setText(ToolUtils.formatCountCn(video.getVideoInfo().getApprove()));
            }
            // Both lambdas capture the position from this bind and pass the tapped TextView to the
            // listener.
            holder.zanText.setOnClickListener(view -> listener.onLikeClick(position, holder.zanText));//点赞
            holder.shareText.setOnClickListener(view -> listener.onShareClick(position, holder.shareText));//分享
        } else {//广告
            VideoViewHold holder = (VideoViewHold) viewHolder;
            holder.videoLayout.setVisibility(View.GONE);
            holder.adContainer.setVisibility(View.VISIBLE);

            // A view can only have one parent, and adding it elsewhere throws. So this container's
            // previous ad is cleared (also while this entry's ad has not loaded), then the view's
            // old parent is emptied.
            View view=items.get(position).getView();
            holder.adContainer.removeAllViews();
            if (view != null) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeAllViews();
                }
                holder.adContainer.addView(view);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_video_detail, viewGroup, false);
        return new VideoViewHold(view);
    }

    /**
     * Static holder that finds every row view once. setTag(this) stores the holder on its
     * itemView, so code that has only the view can get the holder back.
     */
    public static class VideoViewHold extends RecyclerView.ViewHolder {
        public TextView nameText;
        public RoundedImageView avatarImage;
        public FrameLayout videoContainer;
        public RelativeLayout videoLayout;
        public FrameLayout adContainer;
        public TextView shareText;
        public TikTokView tiktokView;
        public ImageView thumbImage;
        public TextView titleText;
        public TextView zanText;

        public VideoViewHold(View itemView) {
            super(itemView);
            shareText = itemView.findViewById(R.id.tv_video_share);
            nameText = itemView.findViewById(R.id.tv_video_name);
            tiktokView = itemView.findViewById(R.id.tt_tokview);
            thumbImage = itemView.findViewById(R.id.iv_thumb);
            titleText = itemView.findViewById(R.id.tv_video_title);
            zanText = itemView.findViewById(R.id.tv_video_za);
            avatarImage = itemView.findViewById(R.id.ri_video);
            videoContainer = itemView.findViewById(R.id.video_container);
            videoLayout = itemView.findViewById(R.id.rl_video);
            adContainer = itemView.findViewById(R.id.fl_video_ad);
            itemView.setTag(this);
        }
    }


}
