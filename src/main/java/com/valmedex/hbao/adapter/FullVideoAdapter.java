/*
 * Binds a full-screen feed that mixes videos and ad views, using the adapter_video_detail layout
 * for both. Items with a video fill in author, title, counts and thumbnail, queue the stream in
 * PreloadManager under the row position, and forward like, share and recommend taps to the
 * VideoItemListener. Items without a video hide the video views and show the item's ad view in
 * fl_video_ad. Each branch sets the visibility of every view it touches, because rows are recycled
 * between the two kinds.
 */
package com.valmedex.hbao.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valmedex.hbao.R;
import com.valmedex.hbao.networds.responses.ReVideoAdvReponse;
import com.valmedex.hbao.networds.responses.VideoResponse;
import com.valmedex.hbao.utils.ImageLoader;
import com.valmedex.hbao.utils.ToolUtils;
import com.valmedex.hbao.utils.cache.PreloadManager;

import java.util.List;

import unnamed.VideoItemListener;

public class FullVideoAdapter extends BaseQuickAdapter<ReVideoAdvReponse, BaseViewHolder> {

    public final VideoItemListener callback;

    public FullVideoAdapter(@Nullable List<ReVideoAdvReponse> videos, VideoItemListener callback) {
        super(R.layout.adapter_video_detail, videos);
        this.callback = callback;
    }

    @Override
    public void convert(BaseViewHolder helper, ReVideoAdvReponse item) {
        // Captured at bind time, so the click handlers below report this value even if the row
        // later moves.
        final int position = helper.getLayoutPosition();
        if (item.getVideo() != null) {
            helper.setGone(R.id.video_container, false);
            helper.setGone(R.id.ll_menu, false);
            helper.setGone(R.id.tv_video_name_title, false);
            helper.setGone(R.id.tv_video_title, false);
            helper.setGone(R.id.tv_video_number, false);
            helper.setGone(R.id.tv_video_name, false);
            helper.setGone(R.id.fl_video_ad, true);

            final VideoResponse video = item.getVideo();
            if (video.getUser() != null) {
                // Avatar and thumbnail URLs are built by putting the storage base from getOss in
                // front of a relative path.
                ImageLoader.loadWithPlaceholder(video.getOss() + video.getUser().getAvatar(), helper.getView(R.id.ri_video), R.mipmap.default_head);
                helper.setText(R.id.tv_video_name, "@" + video.getUser().getName());
                helper.setText(R.id.tv_video_name_title, "@来自" + video.getUser().getName() + "的创作");
            }
            helper.setText(R.id.tv_video_title, video.getName());

            // Appends 播放 to the count formatted by formatCountWan.
            helper.setText(R.id.tv_video_number, ToolUtils.formatCountWan(video.getVideoInfo().getView()) + "播放");
            helper.getView(R.id.tv_video_za).setSelected(video.getVideoInfo().isIsApprove());
            // A count of zero shows the word 赞 instead of a number, while the selected state marks
            // whether the user already liked the video.
            if(video.getVideoInfo().getApprove() == 0){
                helper.setText(R.id.tv_video_za, "赞");
            }else {
                helper.setText(R.id.tv_video_za, ToolUtils.formatCountCn(video.getVideoInfo().getApprove()));
            }
            ImageView imageView = helper.getView(R.id.iv_thumb);
            ImageLoader.load( video.getOss()+ video.getThumbnail(), imageView);
            // Outer videos preload from their own URL, and the others from the storage base plus
            // the file path.
            if (video.isOpenOuter()) {//远程视频
                PreloadManager.getInstance(getContext()).addPreloadTask(video.getUrl(), position);
            } else {
                PreloadManager.getInstance(getContext()).addPreloadTask(video.getOss() + video.getFilePath(), position);
            }

            helper.getView(R.id.tv_video_za).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onLikeClick(position, helper.getView(R.id.tv_video_za));
                }
            });

            // The empty listener makes the row clickable, so taps on its background are consumed
            // and do nothing.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            helper.getView(R.id.tv_video_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the like view, not the share view, to the callback.
                    callback.onShareClick(position, helper.getView(R.id.tv_video_za));
                }
            });
            helper.getView(R.id.tv_video_recommend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onRecommendClick(position,video);
                }
            });


        } else {
            helper.setGone(R.id.video_container, true);
            helper.setGone(R.id.ll_menu, true);
            helper.setGone(R.id.tv_video_name_title, true);
            helper.setGone(R.id.tv_video_title, true);
            helper.setGone(R.id.tv_video_name, true);
            helper.setGone(R.id.fl_video_ad, false);
            helper.setGone(R.id.tv_video_number, true);

            // A view can have only one parent, so the ad view is first removed from any earlier
            // container before it is added here. This clears every child of that earlier
            // container.
            FrameLayout flContainer = helper.getView(R.id.fl_video_ad);
            View view = item.getView();
            if (view != null) {
                if(view.getParent() != null){
                    ViewGroup parent = (ViewGroup) view.getParent();
                    parent.removeAllViews();
                }
                flContainer.removeAllViews();
                flContainer.addView(view);
            }
        }
    }
}
