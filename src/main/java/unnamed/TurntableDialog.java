/*
 * Shows a popup prize wheel for a task item. Option cells sit in a three-column grid; a tap on the
 * wheel runs startDraw, which asks the server for a result. animateTo then spins a highlight
 * around the grid's outer ring and, at the end, opens a prize or box dialog and reloads the item.
 * When free draws run out but total draws remain, a tap claims a reward instead, either directly
 * or after a rewarded video guarded by a stored cooldown. The context must be a BaseActivity, and
 * setOnConfirmListener must be called before the popup is dismissed.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.adapter.TurntableAdapter;
import com.valmedex.hbao.databinding.DialogTurntableBinding;
import com.valmedex.hbao.networds.requests.TaskReceiveRequest;
import com.valmedex.hbao.networds.responses.TaskItemResponse;
import com.valmedex.hbao.networds.responses.TaskOptionsResponse;
import com.valmedex.hbao.networds.responses.TaskReceiveResponse;
import com.valmedex.hbao.utils.ButtonUtils;
import com.valmedex.hbao.utils.ImageLoader;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.SystemOutClass;
import com.valmedex.hbao.utils.ToastUtils;
import com.valmedex.hbao.utils.ToolUtils;
import com.valmedex.hbao.view.SpaceItemDecoration;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.tools.DeviceUtils;
import com.mb.adsdk.tools.MbFlow;
import com.mb.adsdk.tools.MbInspire;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 转盘
 */
public class TurntableDialog extends PopupWindow {
    /**
     * View binding inflated in initView; every UI update in this class goes through it.
     */
    public DialogTurntableBinding binding;
    public final Context      context;
    /**
     * Task counts that drive refreshButtons and startDraw; replaced by the server copy each time
     * loadItem succeeds.
     */
    public       TaskItemResponse item;
    /**
     * Option won in the latest draw, set in startDraw's success callback and read when the spin
     * ends to choose the prize dialog.
     */
    public       TaskOptionsResponse options;
    /**
     * Latest draw response, handed to whichever prize dialog opens after the spin.
     */
    public       TaskReceiveResponse receiveResponse;  //领取奖励
    public       TurntableAdapter adapter;
    /**
     * Kept in a field so the onAdCache callback can show the ad once it has loaded.
     */
    public MbInspire inspireAd;
    /**
     * Must be set before the popup is dismissed, because the dismiss listener calls it without a
     * null check.
     */
    public       OnConfirmListener listener;
    /**
     * Main-looper handler whose handleMessage moves the adapter's highlight to msg.what.
     */
    public        Handler handler;

    /**
     * Last ring index highlighted by animateTo. Because -1 matches no ring index, the first frame
     * of the first spin always updates; later spins start from where the previous one stopped.
     */
    public int currentIndex = -1;

    /**
     * The activity must also be a BaseActivity, since the loading dialogs are shown through that
     * cast.
     */
    public TurntableDialog(Activity context, TaskItemResponse item) {
        this.context = context;
        this.item    = item;


        initView();

    }

    /**
     * Builds the popup once from the constructor: full width, content height, and outside touches
     * that do not close it. It then wires the buttons, the dismiss handling and, for ad items, the
     * flow ad.
     */
    public final void initView() {
        binding = DialogTurntableBinding.inflate(LayoutInflater.from(context));
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(binding.getRoot());
        setOutsideTouchable(false);

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               dismiss();
            }
        });

        // With three columns, the positions animateTo walks (0, 1, 2, 5, 8, 7, 6, 3) form the ring
        // around position 4; the cells have 10 dp gaps.
        binding.rvOptions.setLayoutManager(new GridLayoutManager(context,3));//管理器
        binding.rvOptions.addItemDecoration(new SpaceItemDecoration(3,ToolUtils.dpToPx(10),false));

        adapter = new TurntableAdapter(context,item.getOptions());
        binding.rvOptions.setAdapter(adapter);
        binding.ivTurntable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ButtonUtils.isFastClickFor(R.id.iv_turntable)){
                   return;
                }
                startDraw();
            }
        });

        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // msg.what carries an adapter position that animateTo has already mapped from the
                // ring index.
                adapter.setSelectedPosition(msg.what);
            }
        };


        ImageLoader.load(item.getTurntableIcon(), binding.ivIcon);


        binding.tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new RuleDialog(context,item.getRemark(),"转盘规则").show();
            }
        });


        //设置关闭回调
        setOnDismissListener(new OnDismissListener() {
            // Closing by any route, including startDraw when everything is used up, notifies the
            // listener, clears the window dim, and restores the wheel and the close button.
            @Override
            public void onDismiss() {
                listener.onConfirm();
                setWindowAlpha((Activity) context, 1f);
                binding.ivTurntable.setEnabled(true);
                binding.ivClose.setVisibility(View.VISIBLE);
            }
        });

        // Sets the wheel image, counters and claim row from the item's current counts before the
        // popup is first shown.
        refreshButtons();




        // For ad items the close button appears only after 3000 ms while the flow ad loads;
        // otherwise it shows at once.
        if(item.getIsAd()==1){ //如果需要广告 延迟三秒后显示 退出按钮

            binding.ivClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.ivClose.setVisibility(View.VISIBLE);
                }
            },3000);


            showFlowAd();
        }else{
            binding.ivClose.setVisibility(View.VISIBLE);
        }

    }




    /**
     * Spins the highlight 32 ring steps (four laps of eight) plus targetIndex over 4000 ms, easing
     * in and out, so it stops on ring index targetIndex. For example, targetIndex 5 runs 0 to 37
     * and ends on 37 % 8 = 5.
     */
    public final void animateTo(final int targetIndex) {
        // 先转满四圈（每圈 8 格），再停在目标位置
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, targetIndex+(4*8)).setDuration(4000);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The value mod 8 is the ring index; the adapter is only touched when that index
                // changes, not on every frame.
                int animatedValue = (int) animation.getAnimatedValue();

                if(currentIndex != animatedValue%8){
                    currentIndex = animatedValue%8;         //获取到布局上的第n位置

                    // Translates ring order to grid order so the highlight runs clockwise. Ring
                    // 0–2 are the top row, ring 3 and 4 are positions 5 and 8, ring 5 and 6 are
                    // positions 7 and 6, and ring 7 is position 3. Position 4 is never lit.
                    int fact = currentIndex;  // 布局位置映射为适配器位置
                    if(currentIndex == 3){
                        fact = 5;
                    }else if(currentIndex == 4){
                        fact = 8;
                    }else if(currentIndex == 5){
                        fact = 7;   //对应的item 7
                    }else if(currentIndex == 7){
                        fact = 3;
                    }


                    Message message = handler.obtainMessage(fact); //获取到真实对应位置
                    // handleMessage is called directly rather than posted, so the highlight
                    // changes within the same animation frame.
                    handler.handleMessage(message);
                }

            }
        });


        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Unlocks the wheel and the close button, which the draw kept locked for the whole
                // spin.
                binding.ivTurntable.setEnabled(true);
                binding.ivClose.setVisibility(View.VISIBLE);
                // Skips the prize dialog if the popup was closed mid-spin, though the item is
                // still reloaded. Otherwise option types 1, 2 and 4 open TurntablePrizeDialog, and
                // every other type opens TurntableBoxDialog.
                if(isShowing()) {

                    //动画结束 显示弹框
                    if(options.getType() ==1 || options.getType() ==2 || options.getType() ==4){
                        new TurntablePrizeDialog(context,item,options,receiveResponse).show();
                    }else {
                        TurntableBoxDialog turntableBoxDialog = new TurntableBoxDialog(context, item, options,receiveResponse);
                        turntableBoxDialog.setOnConfirmListener(new TurntableBoxDialog.OnConfirmListener() {
                        });
                        turntableBoxDialog.show();
                     }
                }


                // Reloads the task item so the counts and buttons reflect the draw just made.
                loadItem();

            }
        });
        valueAnimator.start();
    }

    /**
     * 转动转盘
     */
    public final void startDraw() {
        // Chooses what a tap does from the remaining draws (num − currentNum) and the remaining
        // total (total − currentTotal). The wheel is locked first, and the follow-up callbacks
        // unlock it again.
        binding.ivTurntable.setEnabled(false);

        // Nothing left at all: closes the popup, and its dismiss listener re-enables the wheel.
        if( (item.getNum() - item.getCurrentNum() == 0 )  && (item.getTotal()  - item.getCurrentTotal() == 0))  {
            dismiss();
            return;
        }

        // Draws are used up but total remains, so the tap claims a reward instead, through a
        // rewarded video when the item requires ads.
        if(item.getNum() - item.getCurrentNum() == 0 ){

            if(item.getIsAd()==1){
                checkCooldown();
                return;
            }else{
                claimReward();
                return;
            }
        }

        // Shows the count after this draw before the server answers; for example, num 5 and
        // currentNum 2 leave 3, so "x2" is shown.
        final int num = item.getNum() -item.getCurrentNum() - 1;
        binding.tvCount.setText("x"+num);
        // Hidden for the spin, then shown again when the spin ends or the request fails.
        binding.ivClose.setVisibility(View.GONE);

        TaskApi.receiveTask(new TaskReceiveRequest("turntable"), new ResponseCallback<TaskReceiveResponse>() {


            @Override
            public void onSuccess(TaskReceiveResponse response, String message) {
                receiveResponse = response;
                // The server's option value indexes the item's option list directly.
                options = item.getOptions().get(response.getOption());

                //获取对应索引
                int value = response.getOption();
                // Converts the option to a ring index, so the spin lands on adapter position
                // option for options 0–3 and option + 1 for 4–7, skipping position 4. For example,
                // option 6 maps to ring 5, which animateTo shows as adapter position 7.
                int fact = value;

               if(value ==3) {
                   fact = 7;
               }else if(value ==4){
                   fact = 3;
               }else if(value ==5){
                   fact = 6;
               }else if(value ==6){
                   fact =5;
               }else if(value ==7){
                   fact =4;
               }
               animateTo(fact);
            }

            @Override
            public void failed(String code, String message) {
                binding.ivTurntable.setEnabled(true);
                binding.ivClose.setVisibility(View.VISIBLE);
            }

        });

    }

    public final void refreshButtons() { //控制按钮状态

        // Three states are possible. All draws and totals used: finish image, "come back tomorrow"
        // text, no claim row. Draws used with total left: coupon image and claim row. Otherwise:
        // start image with the remaining count.
        if(item.getNum() - item.getCurrentNum() == 0  && ( item.getTotal() - item.getCurrentTotal() == 0 )  ){
          //全部抽完  文字：明日再来
            binding.ivTurntable.setImageResource(R.mipmap.turnable_finish);
            binding.countLayout.setVisibility(View.GONE);
            binding.tipLayout.setVisibility(View.VISIBLE);
            binding.tvCount.setText("明日再来");
            binding.receiveLayout.setVisibility(View.GONE);
        }else{

            if(item.getNum() - item.getCurrentNum() ==0 ){
                binding.tipLayout.setVisibility(View.VISIBLE);
                binding.ivTurntable.setImageResource(R.mipmap.turnable_coupon);
                binding.countLayout.setVisibility(View.VISIBLE);
                // In the claim state the count shows the full num, not a remainder.
                binding.tvCount.setText("x"+item.getNum());
                binding.receiveLayout.setVisibility(View.VISIBLE);

                // Ad items label the claim row with a video icon and "watch video to claim"; other
                // items use a plain "claim".
                if(item.getIsAd() ==1){
                    binding.ivVideo.setVisibility(View.VISIBLE);
                    binding.tvReceive.setText("看视频领取");
                }else{
                    binding.ivVideo.setVisibility(View.GONE);
                    binding.tvReceive.setText("领取");
                }

            }else{
                binding.ivTurntable.setImageResource(R.mipmap.turnable_start);
                binding.countLayout.setVisibility(View.VISIBLE);
                binding.tipLayout.setVisibility(View.GONE);
                //显示开始
                binding.receiveLayout.setVisibility(View.GONE);
                binding.tvCount.setText("x"+(item.getNum() - item.getCurrentNum()));
            }

        }


    }


    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }
    /**
     * Fired from the dismiss listener every time the popup closes.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }



    /**
     * Sets the activity window's alpha; the dim-behind flag is cleared only when alpha is exactly
     * 1 and added for any other value.
     */
    public void setWindowAlpha(Activity context, float alpha) {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = alpha;
        if (alpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        context.getWindow().setAttributes(params);
    }

    /**
     * 检查是否在限制
     */
    public final void checkCooldown() {
        // The stored value is "seconds-endTime", as written by showInspireAd's onAdError; an empty
        // value means no cooldown.
        String cooldown = SpfUtils.getString2(PrefKeys.keyTurntable);
        if (!TextUtils.isEmpty(cooldown)) {
            String[] split = cooldown.split("-");
            Date    date  = ToolUtils.parseDateTime(split[1]);
            // Milliseconds left until the cooldown ends; the value is negative once it has passed.
            long    time  = date.getTime() - new Date().getTime();
            // The cooldown has expired, so the stored value is cleared before the video is
            // requested.
            if (time < 0) {   //时间失效
                SpfUtils.putString2(PrefKeys.keyTurntable, "");
                showInspireAd();
            } else {
                binding.ivTurntable.setEnabled(true);
                // Still cooling down: for example, 90 000 ms left shows an error dialog with 90
                // seconds, and the wheel is unlocked so a later tap can retry.
                ErrorDialog dialog = new ErrorDialog(context, (int) (time / 1000));
                dialog.show();
            }
        }else{
            showInspireAd();
        }
    }

    /**
     * 领取奖励
     */
    public final void claimReward() {
        ((BaseActivity) context).showLoadingDialog();
        // Claims the reward for the used-up draws; the loading dialog is hidden and the wheel
        // unlocked on both success and failure.
        TaskApi.claimTask(new TaskReceiveRequest("turntable"), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String code, String message) {
                ((BaseActivity) context).dismissLoadingDialog();
                binding.ivTurntable.setEnabled(true);
                ToastUtils.showTitleToast("领取成功");
                // On success the item is reloaded, which moves the buttons on to their next state.
                loadItem();
            }

            @Override
            public void failed(String code, String message) {
                ((BaseActivity) context).dismissLoadingDialog();
                binding.ivTurntable.setEnabled(true);

            }
        });
    }

    /**
     * 拉取任务信息
     */
    public final void loadItem() {

        // Fetches the current task item; on failure the old item and button state stay as they
        // are.
        TaskApi.getTaskItem("turntable",0,new ResponseCallback<TaskItemResponse>() {
            @Override
            public void onSuccess(TaskItemResponse response, String message) {
                //刷新按钮 状态
                item =    response;
                refreshButtons();
            }

            @Override
            public void failed(String code, String message) {

            }
        });
    }

    /**
     * 看视频
     */
    public final void showInspireAd() {
        String userId  = SpfUtils.getString2(PrefKeys.keyUserId);
        // Extra info sent with the rewarded video: the task code, the app version and the channel
        // id.
        Map<String, String> userExInfo = new HashMap<>();
        userExInfo.put("code", item.getCode());
        userExInfo.put("version", DeviceUtils.getAppVersion(context));
        userExInfo.put("channelId",  Defaults.CHANNEL_ID);
        ((BaseActivity) context).showLoadingDialog();

        // Loading shows until the ad appears or fails. onAdCache shows the ad as soon as it has
        // loaded, and a reward claims exactly as a free claim does.
        inspireAd =new MbInspire((Activity) context, AdConfig.INSPIRE_ID, userId, userExInfo, new MbInspireListener() {
            @Override
            public void onAdCache() {
                inspireAd.showInspire();
            }

            @Override
            public void onAdShow() {
                ((BaseActivity) context).dismissLoadingDialog();
                binding.ivTurntable.setEnabled(true);

            }

            @Override
            public void onAdReward() {
                claimReward();  //领取  跟免费一样

            }

            //激励视频失败
            @Override
            public void onAdError(int code, String message, int errorTime) {
                ((BaseActivity) context).dismissLoadingDialog();
                binding.ivTurntable.setEnabled(true);
                // A positive errorTime starts a cooldown; for example, 60 stores "60-" plus the
                // time 60 000 ms from now, which checkCooldown reads later. The error dialog shows
                // in every case.
                if( errorTime > 0){
                    Date   end      = new Date(new Date().getTime() + errorTime * 1000);
                    String cooldown = errorTime + "-" + ToolUtils.formatDateTime(end);
                    SpfUtils.putString2(PrefKeys.keyTurntable, cooldown);
                }
                ErrorDialog dialog = new ErrorDialog(context, errorTime);
                dialog.show();
            }

            @Override
            public void onAdDismiss(Boolean isReward) {
                inspireAd.isDestroy();
            }
        });
    }

    /**
     * flow 加载信息流
     */
    public final void showFlowAd() {
        String userId  = SpfUtils.getString2(PrefKeys.keyUserId);
        // Loads a flow ad into adContainer, moves the content above it while it shows, and moves
        // the content back to the centre when the ad is dismissed.
        new MbFlow((Activity) context, AdConfig.FLOW_ID, userId, 290, new MbFlowListener() {
            @Override
            public void onAdLoad(View view) {
                // Ignores a null view, and an ad that arrives after the popup has closed.
                if (view==null||!isShowing()) return;
                binding.adContainer.setVisibility(View.VISIBLE);
                binding.adContainer.removeAllViews();
                binding.adContainer.addView(view);
            }

            @Override
            public void onAdShow(View view, float ecpm) {
                // Places the content above the ad with a 10 dp gap, centred horizontally.
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relativeParams.bottomMargin =  ToolUtils.dpToPx(10);
                relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                relativeParams.addRule(RelativeLayout.ABOVE,binding.adContainer.getId());
                binding.contentLayout.setLayoutParams(relativeParams);  //控件要在广告上


            }

            @Override
            public void onAdError(int code, String message) {
               SystemOutClass.printLog("新人信息流", code+message);
            }

            @Override
            public void onAdDismiss(View view) {
                // Restores horizontal and vertical centring, then empties and hides the ad
                // container.
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                relativeParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                binding.contentLayout.setLayoutParams(relativeParams);

                binding.adContainer.removeAllViews();
                binding.adContainer.setVisibility(View.GONE);
            }
        });
    }
}
