/*
 * Hosts a video page and a round progress bar that fills while the page is showing and pays a
 * reward when full. A Timer ticks every 50 ms off the main thread and posts messages to
 * progressHandler, which advances the bar, saves it per user, and starts the full animations once
 * the bar reaches its maximum. loadTaskInfo fetches the task and sets the bar's maximum, and only
 * then can startProgressTimer run. A click on the full bar opens ConfirmDialog, and confirming
 * calls receiveReward, which resets the bar and fetches the task again. onResume and onPause start
 * and stop ticking through the resumed flag.
 */
package com.valmedex.hbao.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valmedex.hbao.R;
import com.valmedex.hbao.databinding.FragmentFullBinding;
import com.valmedex.hbao.fragment.base.BaseFragment;
import com.valmedex.hbao.networds.requests.TaskReceiveRequest;
import com.valmedex.hbao.networds.responses.TaskItemResponse;
import com.valmedex.hbao.networds.responses.TaskReceiveResponse;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.ToastUtils;
import com.valmedex.hbao.utils.ToolUtils;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Defaults;
import unnamed.ConfirmDialog;
import unnamed.EventAction;
import unnamed.ResponseCallback;
import unnamed.RewardResultDialog;
import unnamed.PrefKeys;
import unnamed.TaskApi;

public class FullFragment extends BaseFragment implements View.OnClickListener {

    public FragmentFullBinding binding;

    /**
     * Last fetched task; null before a fetch succeeds, after a failed fetch, or after a user
     * switch, and that blocks both ticking and the reward dialog.
     */
    public TaskItemResponse taskItem;
    public BaseFragment videoFragment;
    public ConfirmDialog confirmDialog;

    /**
     * Prefix for the per-user progress key; reloaded when the user changes.
     */
    public String userKey;

    //进度条
    public int progress = 0;
    public Timer timer;
    public TimerTask progressTimerTask;
    /**
     * Only true between onResume and onPause; startProgressTimer does nothing while it is false.
     */
    public Boolean resumed = Boolean.FALSE;

    /**
     * Runs on the main thread, so the timer thread never touches views directly. What 1 carries
     * the new progress in arg1. What 2 means the bar is full.
     */
    public final Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    progress = msg.arg1;
                    binding.progressView.setProgress(msg.arg1);
                    // Saved on every tick, so at most one 50 ms step is lost if the process dies.
                    SpfUtils.putInt2(userKey + PrefKeys.keyRoundProgress, progress);
                    break;
                case 2:
                    binding.roundAnimation.setVisibility(View.VISIBLE);
                    binding.redbagAnimation.playAnimation();
                    binding.roundAnimation.playAnimation();
                    // Ends ticking once full; the bar stays full until a reward is received.
                    stopTimers();
                    break;
            }
        }
    };

    @Override
    public void loadData() {
        loadTaskInfo();
    }

    @Override
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        userKey = SpfUtils.getString2(PrefKeys.keyUserId);
        // Progress is stored per user as userKey plus PrefKeys.keyRoundProgress, so it survives restarts and
        // switching accounts.
        progress = SpfUtils.getInt2(userKey + PrefKeys.keyRoundProgress, 0);

        // Teen mode shows the app's own videos by category; with personalized content switched off
        // (PersonalizedPushActivity) the app's own stream; else the Kuaishou content page.
        if (!TextUtils.isEmpty(SpfUtils.getString2(PrefKeys.ADOLESCENT_PASSWORD))) {
            videoFragment = new HomeFragment();
        } else if (SpfUtils.getBoolean2(PrefKeys.keyPersonalizedPush, false)) {
            videoFragment = new FullChildFragment();
        } else {
            videoFragment = new KSFragment();
            Bundle bundle = new Bundle();
            bundle.putString("codeNo", Defaults.KS_CODE_NO);
            bundle.putInt("advType", 5);
            videoFragment.setArguments(bundle);
        }
        // State loss is allowed, so this replace can't throw if it runs after the state is saved.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_video, videoFragment).commitAllowingStateLoss();
    }

    @Override
    public void initListener() {
        binding.progressLayout.setOnClickListener(this);
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentFullBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other view are ignored.
        if (view.getId() != R.id.rl_progress) return;
        // Needs both a full bar and a loaded task; a click on a partly filled bar does nothing.
        if (progress >= binding.progressView.getMaxProgress() && taskItem != null) {
            confirmDialog = new ConfirmDialog(getActivity(), taskItem);
            confirmDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm(boolean reward) {
                    // reward picks the request type in receiveReward: true sends 1 and false sends
                    // 2.
                    receiveReward(reward);
                }
            });
            confirmDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimers();
        // Pairs with the guarded register in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = Boolean.FALSE;
        stopTimers();
        if (videoFragment != null && videoFragment instanceof FullChildFragment) {
            ((FullChildFragment) videoFragment).pausePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = Boolean.TRUE;
        // The bar goes on where it stopped, also when the task loaded while the page was away.
        startProgressTimer();
        if (videoFragment != null && videoFragment instanceof FullChildFragment) {
            ((FullChildFragment) videoFragment).resumePlayback();
        }
    }


    /**
     * Called before each new timer and on pause, destroy and full, so at most one timer ticks at a
     * time.
     */
    public void stopTimers() {
        // Drops ticks already queued, so a tick posted just before cancelling can't move the bar
        // after the stop; a queued "full" still shows the red packet.
        progressHandler.removeMessages(1);
        if (timer != null) {
            timer.cancel();
            timer.purge();
            // Cleared so that startProgressTimer's null check creates and schedules a fresh Timer.
            timer = null;
        }
        if (progressTimerTask != null) {
            progressTimerTask.cancel();
        }
    }

    public final void receiveReward(boolean reward) {
        showLoading();
        // Uses taskItem without a null check; onClick only reaches here when it is set.
        TaskReceiveRequest request = new TaskReceiveRequest(taskItem.getCode(), reward ? 1 : 2);
        if (taskItem.getOptionId() != null) {
            request.setOptionId(taskItem.getOptionId());
        }
        TaskApi.receiveTask(request, new ResponseCallback<TaskReceiveResponse>() {
            @Override
            public void onSuccess(TaskReceiveResponse response, String msg) {
                hideLoading();
                // The result dialog shows only for the reward choice, but the toast below shows
                // the bean count either way.
                if (reward) {
                    RewardResultDialog dialog = new RewardResultDialog(getActivity(), response.getBean(), response.getIngot());
                    dialog.show();
                }
                ToastUtils.showToast("「喵币」+" + response.getBean());

                // The reset is saved before the view updates, so a restart also begins from 0.
                progress = 0;
                SpfUtils.putInt2(userKey + PrefKeys.keyRoundProgress, progress);

                binding.roundAnimation.pauseAnimation();
                binding.roundAnimation.setVisibility(View.GONE);
                binding.progressView.setProgress(0);

                // Fetches the next round, which sets a new maximum and restarts ticking if
                // allowed.
                loadTaskInfo();
            }

            @Override
            public void failed(String code, String msg) {
                // Progress is left full, so the user can tap again and retry.
                hideLoading();
            }
        });
    }

    public final void loadTaskInfo() {
        // keyRound holds the ad wait ConfirmDialog was given ("<seconds>-<end>"): no fetch until it ends.
        String wait = SpfUtils.getString2(PrefKeys.keyRound);
        // Index 1 is the end time after the first '-'. If that time is still in the future, the
        // method returns here and the task, bar and views stay as they are.
        if (!TextUtils.isEmpty(wait) && ToolUtils.parseDateTime(wait.split("-")[1]).after(new Date())) return;

        TaskApi.getTaskItem("lookCircle", 0, new ResponseCallback<TaskItemResponse>() {
            @Override
            public void onSuccess(TaskItemResponse response, String msg) {
                taskItem = response;
                // Zero remaining times hides the whole progress area.
                if (response.getTimes() == 0) {
                    binding.roundImage.setVisibility(View.GONE);
                    binding.roundAnimation.setVisibility(View.GONE);
                    binding.progressLayout.setVisibility(View.GONE);
                    return;
                }
                binding.progressLayout.setVisibility(View.VISIBLE);
                // Status 2 shows a finished bar at 100/100 with the red packet stopped.
                // startProgressTimer also refuses to run in this state.
                if (response.getStatus() == 2) {
                    binding.roundImage.setVisibility(View.VISIBLE);
                    binding.roundAnimation.setVisibility(View.GONE);
                    binding.progressView.setProgress(100);
                    binding.progressView.setMaxProgress(100);
                    binding.redbagAnimation.pauseAnimation();
                    binding.redbagAnimation.setProgress(0.0F);
                    return;
                }
                binding.roundImage.setVisibility(View.GONE);
                // Each time is worth 20 ticks. For example, 3 times gives a maximum of 60, and at
                // 50 ms per tick a bar starting at 0 fills in 3 seconds.
                binding.progressView.setMaxProgress(response.getTimes() * 20);
                // Restores the saved progress against the new maximum.
                binding.progressView.setProgress(progress);

                //已经满了
                if (progress >= binding.progressView.getMaxProgress()) {
                    binding.roundAnimation.setVisibility(View.VISIBLE);
                    binding.redbagAnimation.setVisibility(View.VISIBLE);
                    binding.roundAnimation.playAnimation();
                    binding.redbagAnimation.playAnimation();
                    return;
                }
                binding.redbagAnimation.pauseAnimation();
                binding.redbagAnimation.setProgress(0.0F);
                binding.roundAnimation.setVisibility(View.GONE);
                // Does nothing if the page is paused; onResume starts it later.
                startProgressTimer();
            }

            @Override
            public void failed(String code, String msg) {
                // Clearing the task keeps clicks and the timer inactive until a later fetch
                // succeeds.
                taskItem = null;
                binding.roundImage.setVisibility(View.GONE);
                binding.roundAnimation.setVisibility(View.GONE);
                binding.progressLayout.setVisibility(View.GONE);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUser(String event) {
        // Other String events on the bus are ignored.
        if (event.equals(EventAction.REFRESH_USER)) {
            userKey = SpfUtils.getString2(PrefKeys.keyUserId);
            // Switches to the new user's saved progress; 0 if that user has none.
            progress = SpfUtils.getInt2(userKey + PrefKeys.keyRoundProgress, 0);
            binding.progressView.setProgress(progress);
            // Cleared so that no tick or reward runs against the old user's task before the
            // refetch.
            taskItem = null;
            SpfUtils.putInt2(userKey + PrefKeys.keyRoundProgress, progress);
            loadTaskInfo();
        }
    }


    /**
     * The guards require a loaded task that isn't finished, a bar below its maximum, and a resumed
     * page.
     */
    public void startProgressTimer() {
        if (taskItem == null || taskItem.getStatus() == 2) return;
        if (binding.progressView.getProgress() >= binding.progressView.getMaxProgress()) return;
        if (!resumed) return;
        stopTimers();

        if (progressTimerTask != null) {
            progressTimerTask.cancel();
        }
        progressTimerTask = new TimerTask() {
            @Override
            public void run() {
                Message message;
                // Reads the bar from the timer thread. At exactly the maximum it posts "full";
                // otherwise it posts progress + 1. For example, at 59 of 60 the next tick posts 60
                // and the tick after that posts full.
                if (binding.progressView.getProgress() == binding.progressView.getMaxProgress()) {
                    message = progressHandler.obtainMessage(2);
                } else {
                    message = progressHandler.obtainMessage(1);
                    message.arg1 = binding.progressView.getProgress() + 1;
                }
                progressHandler.sendMessage(message);
            }
        };
        if (timer == null) {
            timer = new Timer();
            // Starts at once, then repeats every 50 ms until stopTimers cancels it.
            timer.schedule(progressTimerTask, 0, 50);
        }
    }

}
