/*
 * Lists a user's submitted videos from PublishResponse items: thumbnail, name, formatted duration,
 * a month-day stamp and a review-state overlay. Status 3 hides the overlay, status 2 shows "审核中",
 * and any other status shows "审核不通过". A row tap and a tap on the more icon each go to
 * VideoUserListener with the position and item. removeItem deletes from the held list in place,
 * while setItems replaces the list and redraws every row.
 */
package com.valmedex.hbao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmedex.hbao.R;
import com.valmedex.hbao.networds.responses.PublishResponse;
import com.valmedex.hbao.utils.ImageLoader;
import com.valmedex.hbao.utils.ToolUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoUserListener;

//用户投稿视频列表
public class VideoUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final VideoUserListener listener;
    /**
     * The constructor replaces this with the caller's list. removeItem then changes that same list
     * object, so the caller sees the removal too.
     */
    public List<PublishResponse> items = new ArrayList<>();



    // 构造函数
    public VideoUserAdapter(Context context, List<PublishResponse> items,VideoUserListener listener) {
        this.context = context;
        this.items = items;
        this.listener=listener;
    }

    /**
     * items.remove(position) needs a modifiable list; a fixed-size list throws
     * UnsupportedOperationException. notifyItemRemoved animates the gap. notifyItemRangeChanged
     * then rebinds the rows from position onward so their click listeners capture the shifted
     * positions: removing row 1 of 4 rebinds old rows 2 and 3 as rows 1 and 2.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }


    public void setItems(List<PublishResponse> items) {
        this.items = items;
        notifyDataSetChanged(); // 当数据更新时刷新RecyclerView
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_video_user, parent, false);
        return new VideoUserViewHolder(view); // 创建ViewHolder
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Both overlay views are set in every branch because holders are recycled between rows of
        // different status.
        if (items.get(position).getStatus()==3){//审核通过
            (( VideoUserViewHolder) holder).getHeaderBgImage().setVisibility(View.GONE);
            (( VideoUserViewHolder) holder).getStatusText().setVisibility(View.GONE);
        }else{
            (( VideoUserViewHolder) holder).getHeaderBgImage().setVisibility(View.VISIBLE);
            (( VideoUserViewHolder) holder).getStatusText().setVisibility(View.VISIBLE);
            if (items.get(position).getStatus()==2){//审核中
                (( VideoUserViewHolder) holder).getStatusText().setText("审核中");
            }else{
                (( VideoUserViewHolder) holder).getStatusText().setText("审核不通过");
            }
        }

        (( VideoUserViewHolder) holder).getTitleText().setText(items.get(position).getName());
        // The thumbnail URL joins getOss() to getThumbnail(). The date label takes characters 5 to
        // 9 of getCreateTime(), which is "MM-dd" for a "yyyy-MM-dd HH:mm:ss" string. A string
        // shorter than 10 characters throws StringIndexOutOfBoundsException.
        ImageLoader.loadWithPlaceholder(items.get(position).getOss() + items.get(position).getThumbnail(), (( VideoUserViewHolder) holder).getHeaderImage(), R.drawable.ic_video_default);
        (( VideoUserViewHolder) holder).getTimeText().setText(ToolUtils.formatMinuteSecond(items.get(position).getDuration()));
        (( VideoUserViewHolder) holder).getNumberText().setText(items.get(position).getCreateTime().substring(5,10));
        (( VideoUserViewHolder) holder).getMoreIcon().setOnClickListener(new View.OnClickListener() {
            // Captures the position from this bind, which the rebinds in removeItem keep current.
            // The item is read from the list at tap time.
            @Override
            public void onClick(View v) {
                listener.onMoreClick(position,items.get(position));
            }
        });

        ((VideoUserViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position,items.get(position));
            }
        });
    }



    /**
     * Looks up the seven row views once for each inflated row; binds reach them through the
     * getters.
     */
    public class VideoUserViewHolder extends RecyclerView.ViewHolder {

        public final RoundedImageView headerImage;
        public final RoundedImageView headerBgImage;
        public final TextView titleText;
        public final TextView numberText;
        public final ImageView moreIcon;
        public final TextView timeText;
        public final TextView statusText;

        public VideoUserViewHolder(View itemView) {
            super(itemView);
            headerImage = itemView.findViewById(R.id.ri_header);
            headerBgImage = itemView.findViewById(R.id.ri_header_bg);
            titleText = itemView.findViewById(R.id.tv_title);
            numberText = itemView.findViewById(R.id.tv_number);
            moreIcon = itemView.findViewById(R.id.iv_more);
            timeText = itemView.findViewById(R.id.tv_time);
            statusText = itemView.findViewById(R.id.tv_video_status);
        }

        public RoundedImageView getHeaderImage() {
            return headerImage;
        }

        public RoundedImageView getHeaderBgImage() {
            return headerBgImage;
        }

        public TextView getNumberText() {
            return numberText;
        }

        public TextView getStatusText() {
            return statusText;
        }

        public ImageView getMoreIcon() {
            return moreIcon;
        }

        public TextView getTimeText() {
            return timeText;
        }

        public TextView getTitleText() {
            return titleText;
        }
    }

}
