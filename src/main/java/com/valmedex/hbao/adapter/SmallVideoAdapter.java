/*
 * Binds ReVideoAdvReponse entries into adapter_small_video cells through BaseQuickAdapter, which
 * calls convert for each entry. Entries with a video show a thumbnail, title, like count and
 * uploader name. Other entries host the entry's ad View in fl_ad. The listener field starts null
 * and the constructor does not set it, so it must be assigned before a video cell is clicked.
 */
package com.valmedex.hbao.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valmedex.hbao.R;
import com.valmedex.hbao.networds.responses.ReVideoAdvReponse;
import com.valmedex.hbao.networds.responses.VideoResponse;
import com.valmedex.hbao.utils.ImageLoader;
import com.valmedex.hbao.utils.ToolUtils;

import unnamed.ItemActionListener;

public class SmallVideoAdapter extends BaseQuickAdapter<ReVideoAdvReponse, BaseViewHolder> {
    public ItemActionListener listener;

    @Override
    public void convert(BaseViewHolder holder, ReVideoAdvReponse item) {
        // The layout position is read at bind time and captured by the click handler below, so a
        // click reports the cell's slot as it was when bound.
        int position = holder.getLayoutPosition();


        if (item.getVideo() != null) {
            VideoResponse videoResponse = item.getVideo();

            // Each branch sets the visibility of both rl_video and fl_ad, so a reused cell
            // switches fully between video and ad content.
            holder.setVisible(R.id.rl_video, true);
            holder.setGone(R.id.fl_ad, true);
            ImageLoader.loadWithPlaceholder(videoResponse.getOss() + videoResponse.getThumbnail(), holder.getView(R.id.iv_video), R.mipmap.small_video_bg);

            holder.setText(R.id.tv_video_title, videoResponse.getName());
            // The like count comes from getVideoInfo().getApprove and is formatted with
            // formatCountCn.
            holder.setText(R.id.tv_video_like, ToolUtils.formatCountCn(videoResponse.getVideoInfo().getApprove()));
            if (videoResponse.getUser() != null) {
                holder.setText(R.id.tv_video_name, videoResponse.getUser().getName());
            } else {
                // Without a user, the name is cleared so a recycled cell does not show the
                // previous uploader's name.
                holder.setText(R.id.tv_video_name, "");
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, videoResponse);
                }
            });
        } else {

            holder.setGone(R.id.rl_video, true);
            holder.setVisible(R.id.fl_ad, true);

            FrameLayout frameAd = holder.getView(R.id.fl_ad);

            View adView = item.getView();
            if (adView != null) {
                // detach the ad view from any previous container before reusing it
                ViewParent viewParent = adView.getParent();
                if (viewParent != null) {
                    ((ViewGroup) viewParent).removeAllViews();
                }
                frameAd.setVisibility(View.VISIBLE);
                // The frame is emptied before adding, so only the current ad stays in it when the
                // cell is reused.
                frameAd.removeAllViews();
                frameAd.addView(adView);
            }
        }
    }

    /**
     * Passes the item layout and null data to the base adapter. Being protected, it can be called
     * only from subclasses and this package.
     */
    protected SmallVideoAdapter() {
        super(R.layout.adapter_small_video, null);
    }
}
