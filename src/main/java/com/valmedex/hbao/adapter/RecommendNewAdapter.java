/*
 * Binds a feed of ReVideoAdvReponse entries into adapter_recommend_new cells; BaseQuickAdapter
 * calls convert for each one. An entry with a video shows its thumbnail and a formatted approve
 * count and forwards clicks to the listener. An entry without a video hides those views and hosts
 * the entry's ad View in the fl_ad frame. Each branch sets the visibility of both groups because
 * cells are reused across the two kinds of entry.
 */
package com.valmedex.hbao.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valmedex.hbao.R;
import com.valmedex.hbao.networds.responses.ReVideoAdvReponse;
import com.valmedex.hbao.networds.responses.VideoResponse;
import com.valmedex.hbao.utils.ImageLoader;
import com.valmedex.hbao.utils.ToolUtils;

import java.util.List;

import unnamed.ItemActionListener;

public class RecommendNewAdapter extends BaseQuickAdapter<ReVideoAdvReponse, BaseViewHolder> {
    public final ItemActionListener listener;

    public RecommendNewAdapter(@Nullable List<ReVideoAdvReponse> data, ItemActionListener listener) {
        super(R.layout.adapter_recommend_new, data);
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ReVideoAdvReponse item) {

        if (item.getVideo() != null) {
            VideoResponse videoResponse = item.getVideo();

            holder.setGone(R.id.iv_icon, false);
            holder.setGone(R.id.rl_za, false);
            holder.setGone(R.id.fl_ad, true);

            // The image URL is the oss prefix joined directly to the thumbnail path, with no
            // separator added.
            ImageLoader.load(videoResponse.getOss() + videoResponse.getThumbnail(), holder.getView(R.id.iv_icon));

            holder.setText(R.id.tv_za, ToolUtils.formatCountWan(videoResponse.getVideoInfo().getApprove()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read when the click happens, so the reported position
                    // follows the cell's current slot rather than its slot at bind time.
                    listener.onItemClick(holder.getLayoutPosition(), videoResponse);
                }
            });
        } else {

            holder.setGone(R.id.iv_icon, true);
            holder.setGone(R.id.rl_za, true);
            holder.setGone(R.id.fl_ad, false);

            FrameLayout frameAd = holder.getView(R.id.fl_ad);

            View adView = item.getView();
            // Cleared also while this entry's ad has not loaded, so a reused cell shows no other ad.
            frameAd.removeAllViews();
            if (adView != null) {
                // detach the ad view from any previous container before reusing it
                ViewParent viewParent = adView.getParent();
                if (viewParent != null) {
                    ((ViewGroup) viewParent).removeAllViews();
                }
                frameAd.setVisibility(View.VISIBLE);
                // Detaching first matters because ViewGroup.addView throws IllegalStateException
                // for a child that still has a parent.
                frameAd.addView(adView);
            }
        }
    }
}
