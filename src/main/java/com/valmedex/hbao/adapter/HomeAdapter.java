/*
 * Binds the home feed list, where each item is either a video card or an ad view, using
 * adapter_home_video. Video cards get a title, view count, likes, author and a thumbnail whose
 * container height follows the video's aspect ratio, capped at square, and the stream is queued in
 * PreloadManager under the row position. Taps on the player area, like, share, bottom bar and
 * title go to HomeActionListener with the position and item. Ad items hide the card views and put
 * the item's view into fl_home_list_ad.
 */
package com.valmedex.hbao.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valmedex.hbao.R;
import com.valmedex.hbao.networds.responses.ReVideoAdvReponse;
import com.valmedex.hbao.networds.responses.VideoResponse;
import com.valmedex.hbao.utils.ImageLoader;
import com.valmedex.hbao.utils.ToolUtils;
import com.valmedex.hbao.utils.cache.PreloadManager;

import java.math.BigDecimal;
import java.util.List;

import unnamed.HomeActionListener;

public class HomeAdapter extends BaseQuickAdapter<ReVideoAdvReponse, BaseViewHolder> {

    public final HomeActionListener callback;
    /**
     * Screen width minus 30 dp, computed once and used both as the card width and as the maximum
     * card height.
     */
    public final int itemWidth;

    public HomeAdapter(@Nullable List<ReVideoAdvReponse> videos, HomeActionListener callback) {
        super(R.layout.adapter_home_video, videos);
        itemWidth = ToolUtils.getScreenWidth(Boolean.FALSE) - ToolUtils.dpToPx(30.0F);
        this.callback = callback;
    }

    @Override
    public void convert(BaseViewHolder helper, final ReVideoAdvReponse item) {
        // Captured at bind time and reported by every click handler below.
        final int position = helper.getLayoutPosition();
        if (item.getVideo() != null) {
            // Hidden for video cards; the ad branch reveals it only when it has a view to show.
            helper.setGone(R.id.fl_home_list_ad, true);
            helper.setGone(R.id.tv_title, false);
            helper.setGone(R.id.rl_about_private, false);
            helper.setGone(R.id.rl_bottom, false);
            final VideoResponse video = item.getVideo();
            helper.setText(R.id.tv_title, video.getName());
            // Wraps the count formatted by formatCountCn in 观看…次.
            helper.setText(R.id.tv_video_number, "观看" + ToolUtils.formatCountCn(video.getVideoInfo().getView()) + "次");
            final TextView tvZan = helper.getView(R.id.tv_home_za);
            tvZan.setSelected(video.getVideoInfo().isIsApprove());
            if (video.getVideoInfo().getApprove() == 0) {
                tvZan.setText("赞");
            } else {
                tvZan.setText(ToolUtils.formatCountCn(video.getVideoInfo().getApprove()));
            }

            if (video.getUser() != null) {
                // Unlike the thumbnail, the avatar URL uses the user's own storage base.
                ImageLoader.loadWithPlaceholder( video.getUser().getOss()+ video.getUser().getAvatar(), helper.getView(R.id.ri_home),R.mipmap.default_head);
                helper.setText(R.id.tv_home_name, video.getUser().getName());
            }

            int width = itemWidth;
            int height = itemWidth;
            // A zero width or height would make the division fail, so in that case the container
            // keeps its layout size.
            if (video.getWidth() != 0 && video.getHeight() != 0) {
                BigDecimal videoWidth = BigDecimal.valueOf(video.getWidth());
                BigDecimal videoHeight = BigDecimal.valueOf(video.getHeight());
                // Rounding up keeps scale at least 0.01, never zero. Example:
                // 1920x1080 gives 1.78, and 990 / 1.78 truncates to 556.
                BigDecimal scale = videoWidth.divide(videoHeight, 2, BigDecimal.ROUND_UP);
                BigDecimal newHeight = new BigDecimal(width).divide(scale, 0, BigDecimal.ROUND_DOWN);

                LinearLayout.LayoutParams layoutParams;
                // Portrait videos are capped to a square. Example with itemWidth 990: 1080x1920
                // gives a scale of 0.5625, rounded up to 0.57, and 990 / 0.57 truncates to 1736,
                // which is above 990, so 990x990 is used.
                if (Integer.valueOf(newHeight.toString()) > itemWidth) {
                    layoutParams = new LinearLayout.LayoutParams(width, height);
                } else {
                    layoutParams = new LinearLayout.LayoutParams(width, Integer.valueOf(newHeight.toString()));
                }
                layoutParams.gravity = Gravity.CENTER;
                helper.getView(R.id.rl_about_private).setLayoutParams(layoutParams);

            }
            // Outer videos preload from their own URL, and the others from the storage base plus
            // the file path.
            if (video.isOpenOuter()) {//远程视频
                PreloadManager.getInstance(getContext()).addPreloadTask(video.getUrl(), position);
            } else {
                PreloadManager.getInstance(getContext()).addPreloadTask(video.getOss() + video.getFilePath(), position);
            }

            ImageView imageView = helper.getView(R.id.thumb);
            ImageLoader.loadWithPlaceholder(video.getOss() + video.getThumbnail(), imageView,R.drawable.ic_video_default);


            helper.getView(R.id.prepare_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onVideoClick(position, item);
                }
            });

            tvZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onLikeClick(position, item, tvZan);
                }
            });

            helper.getView(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onShareClick(position, tvZan);
                }
            });
            // Both the bottom bar and the title open the detail view with the same arguments.
            helper.getView(R.id.rl_bottom).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onDetailClick(position, item, tvZan);
                }
            });
            helper.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onDetailClick(position, item, tvZan);
                }
            });
        } else {
            // All card views and the ad container are hidden first, and the container is shown
            // again below only when the item carries a view, so an empty ad row takes no space.
            helper.setGone(R.id.fl_home_list_ad, true);
            helper.setGone(R.id.tv_title, true);
            helper.setGone(R.id.rl_about_private, true);
            helper.setGone(R.id.rl_bottom, true);

            View view = item.getView();
            final FrameLayout flContainer = helper.getView(R.id.fl_home_list_ad);
            if (view != null) {
                // A view can have only one parent, so it is detached first, which clears every
                // child of its old parent.
                if (view.getParent() != null) {
                    ViewGroup parent = (ViewGroup) view.getParent();
                    parent.removeAllViews();
                }
                flContainer.setVisibility(View.VISIBLE);
                flContainer.removeAllViews();
                flContainer.addView(view);
            }
        }
    }
}
