/*
 * Shows task rows, each built from a TaskItemResponse: a name (or, for "lookLong" tasks, a watch
 * time turned from seconds into minutes), a remark, a reward in money or beans, two flag icons and
 * an action button whose text follows the task status. The list is held by reference, and setItems
 * replaces it whole and redraws every row. Rows are recycled, so each bind sets every visibility
 * it touches in both branches. Button clicks go to the ItemActionListener with the row's position
 * and item.
 */
package com.valmedex.hbao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmedex.hbao.R;
import com.valmedex.hbao.networds.responses.TaskItemResponse;
import com.valmedex.hbao.utils.ToolUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import unnamed.ItemActionListener;

//任务列表
public class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ItemActionListener listener;
    /**
     * The constructor replaces this empty list with the caller's list, and getItemCount reads that
     * list directly.
     */
    public List<TaskItemResponse> items = new ArrayList<>();

    // 构造函数
    public TaskAdapter(Context context, List<TaskItemResponse> items, ItemActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Swaps in the new list reference and rebinds every row with no diffing, so each click
     * listener captures a fresh position.
     */
    public void setItems(List<TaskItemResponse> items) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_task, parent, false);
        return new TaskViewHolder(view); // 创建ViewHolder
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        BigDecimal minutes;
        // getCode() is compared with equals on its result, so each item needs a non-null code. For
        // "lookLong", getNum() is read as seconds: 90 gives 1.5, 100 gives 1.666… which
        // RoundingMode.UP at one decimal turns into 1.7, and 120 gives "2.0" before it reaches
        // ToolUtils.trimTrailingZeros.
        if (items.get(position).getCode().equals("lookLong")) {
            // 秒数换算为分钟
            minutes = new BigDecimal(items.get(position).getNum()).divide(new BigDecimal(60),1, RoundingMode.UP);//保留一位小数，远离零方向进位
            ((TaskViewHolder) holder).getNameText().setText("看"+ToolUtils.trimTrailingZeros(minutes.toString())+"分钟视频");
        } else {
            ((TaskViewHolder) holder).getNameText().setText(items.get(position).getName());
        }
        ((TaskViewHolder) holder).getTitleText().setText(items.get(position).getRemark());

        // Money is shown when getAmount() is non-null and not the exact text "0"; otherwise the
        // bean count shows. The test compares text, so "0.00" takes the money branch and prints
        // "+0.00元".
        if (items.get(position).getAmount()!=null&&!items.get(position).getAmount().equals("0")){
            ((TaskViewHolder) holder).getMoneyText().setVisibility(View.VISIBLE);
            ((TaskViewHolder) holder).getBeanText().setVisibility(View.GONE);
            ((TaskViewHolder) holder).getMoneyText().setText("+"+items.get(position).getAmount()+"元");
        }else {
            ((TaskViewHolder) holder).getMoneyText().setVisibility(View.GONE);
            ((TaskViewHolder) holder).getBeanText().setVisibility(View.VISIBLE);
            ((TaskViewHolder) holder).getBeanText().setText("+"+items.get(position).getBean());
        }

        // The high icon shows only for the "selfAd" code. The ingot icon below needs both
        // getIsAd() and getIsIngot() to equal 1.
        if (items.get(position).getCode().equals("selfAd")){
            ((TaskViewHolder) holder).getHighIcon().setVisibility(View.VISIBLE);
        }else {
            ((TaskViewHolder) holder).getHighIcon().setVisibility(View.GONE);
        }

        //是广告任务且是元宝任务
        if (items.get(position).getIsAd()==1&&items.get(position).getIsIngot()==1){
            ((TaskViewHolder) holder).getIngotIcon().setVisibility(View.VISIBLE);
        }else {
            ((TaskViewHolder) holder).getIngotIcon().setVisibility(View.GONE);
        }

        ((TaskViewHolder) holder).getSureButton().setEnabled(true);

        ((TaskViewHolder) holder).getClaimIngotIcon().setVisibility(View.GONE);

        // Status 0 and 1 both mean pending, 2 done, 3 claimable. The button is re-enabled and
        // claimIngotIcon is hidden just above, so only status 3 can show it. Any other status keeps
        // the button text from the row's previous bind.
        if (items.get(position).getStatus()==1||items.get(position).getStatus()==0) {//待完成
            ((TaskViewHolder) holder).getSureButton().setText("去完成");
        } else if (items.get(position).getStatus()==2) {
            ((TaskViewHolder) holder).getSureButton().setText("已完成");
        } else if (items.get(position).getStatus()==3) {//可领取
            ((TaskViewHolder) holder).getClaimIngotIcon().setVisibility(items.get(position).getIsAd()==1&&items.get(position).getIsIngot()==1 ? View.VISIBLE : View.GONE);
            ((TaskViewHolder) holder).getSureButton().setText("领取");
        }
        ((TaskViewHolder) holder).getSureButton().setOnClickListener(new View.OnClickListener() {
            // A new listener is made on each bind and captures that bind's position.
            // items.get(position) is read at click time from whatever list is current then.
            @Override
            public void onClick(View v) {
                listener.onItemClick(position,items.get(position));
            }
        });
    }

    /**
     * Looks up the eight row views once when the holder is created, so each bind reuses them
     * through the getters instead of searching the layout again.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView titleText;

        public final TextView beanText;
        public final TextView moneyText;
        public final Button sureButton;
        public final ImageView ingotIcon;
        public final ImageView highIcon;

        public final ImageView claimIngotIcon;

        public TaskViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_task_name);
            titleText = itemView.findViewById(R.id.tv_task_title);
            beanText = itemView.findViewById(R.id.tv_task_bean);
            moneyText = itemView.findViewById(R.id.tv_task_money);
            sureButton = itemView.findViewById(R.id.bt_sure);
            ingotIcon = itemView.findViewById(R.id.iv_ingot);
            claimIngotIcon = itemView.findViewById(R.id.iv_ingot2);
            highIcon = itemView.findViewById(R.id.iv_high);
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getTitleText() {
            return titleText;
        }

        public TextView getMoneyText() {
            return moneyText;
        }

        public TextView getBeanText() {
            return beanText;
        }

        public ImageView getHighIcon() {
            return highIcon;
        }

        public ImageView getIngotIcon() {
            return ingotIcon;
        }

        public Button getSureButton() {
            return sureButton;
        }

        public ImageView getClaimIngotIcon() {
            return claimIngotIcon;
        }
    }
}
