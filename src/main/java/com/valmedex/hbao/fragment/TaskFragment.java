/*
 * Runs a rewards task screen with a task list, a timed box, a gem (ingot) counter, a coin progress
 * bar, sign-in, a turntable and optional ads. Each load method fetches one item through TaskApi,
 * stores the response in a field and updates the bound views. The box, gem and turntable taps read
 * those stored fields, so they do nothing until their load has succeeded. Every claim goes through
 * submitReceive, which on success reloads the claimed item, the task list, coin progress and
 * account totals. Two countdown timers, EventBus string events and onResume trigger further
 * reloads.
 */
package com.valmedex.hbao.fragment;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.IngotActivity;
import com.valmedex.hbao.activities.PersonalActivity;
import com.valmedex.hbao.activities.WithDrawActivity;
import com.valmedex.hbao.adapter.TaskAdapter;
import com.valmedex.hbao.databinding.FragmentTaskBinding;
import com.valmedex.hbao.fragment.base.BaseFragment;
import com.valmedex.hbao.networds.requests.EventBusRequest;
import com.valmedex.hbao.networds.requests.TaskReceiveRequest;
import com.valmedex.hbao.networds.responses.AccountTotalResponse;
import com.valmedex.hbao.networds.responses.BillCarouselResponse;
import com.valmedex.hbao.networds.responses.TaskAcountResponse;
import com.valmedex.hbao.networds.responses.TaskItemResponse;
import com.valmedex.hbao.networds.responses.TaskReceiveResponse;
import com.valmedex.hbao.networds.responses.TaskResponse;
import com.valmedex.hbao.utils.ButtonUtils;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.SystemOutClass;
import com.valmedex.hbao.utils.ToastUtils;
import com.valmedex.hbao.utils.ToolUtils;
import com.valmedex.hbao.view.SpaceItemDecoration;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.tools.MbFlow;
import com.mb.adsdk.tools.MbInsert;
import com.mb.adsdk.tools.MbOther;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdPlacements;
import unnamed.EventAction;
import unnamed.IngotRewardDialog;
import unnamed.ItemActionListener;
import unnamed.PrefKeys;
import unnamed.RedPacketDialog;
import unnamed.ResponseCallback;
import unnamed.RewardDialog;
import unnamed.RewardResultDialog;
import unnamed.RuleDialog;
import unnamed.SignDialog;
import unnamed.TaskApi;
import unnamed.TaskDialog;
import unnamed.TurntableDialog;

/**
 * One onClick dispatches by view id for all eight views registered in initListener.
 */
public class TaskFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in inflateView; every callback, timer and ad listener below writes to the UI through it.
     */
    private FragmentTaskBinding binding;
    /**
     * The same list instance is handed to the adapter and is cleared and refilled in place by
     * loadTasks.
     */
    private List<TaskItemResponse> taskList = new ArrayList<>();
    private TaskAdapter adapter;
    /**
     * Latest server responses for each widget, null until the first successful load; onClick and
     * loadIngot read them to decide whether a dialog may open.
     */
    private TaskItemResponse boxItem, turntableItem, redItem, ingotItem;
    /**
     * Each timer is cancelled before it is replaced, so at most one countdown runs per widget;
     * both are cancelled in onDestroy.
     */
    private CountDownTimer boxTimer, ingotTimer;
    /**
     * Gates the automatic sign-in dialog: it is set after the dialog has shown once, and only a
     * tap on the sign icon clears it.
     */
    private Boolean isSign = false;
    /**
     * Kept in a field so the onAdCache callback can call showInsert on the same object that loaded
     * it.
     */
    private MbInsert mbInsertAd;
    /**
     * Null until getRule succeeds; the rule dialog is given whatever this holds at tap time.
     */
    private String hbaoRule;
    /**
     * Stored on the fragment instance, so if initView runs again for a rebuilt view, the flow ad
     * is not requested a second time.
     */
    private boolean isFirst = true;
    /**
     * True from the insert ad's onAdShow until it is dismissed or fails; it stops a second insert
     * ad from loading while one is on screen.
     */
    private boolean isInsertAdShow = false;

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        // Not attached here; the returned root is attached by the fragment host.
        binding = FragmentTaskBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        // Every view registered here routes into onClick below.
        binding.ivSign.setOnClickListener(this);
        binding.ivBox.setOnClickListener(this);
        binding.llCoin.setOnClickListener(this);
        binding.ivTurntable.setOnClickListener(this);
        binding.llRed.setOnClickListener(this);
        binding.tvExplain.setOnClickListener(this);
        binding.ivIngot.setOnClickListener(this);
        binding.llIngot.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so the check keeps repeated
        // initView calls from failing; the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding.rvTask.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Spacing of 10 dp is converted to pixels before being passed to the decoration.
        binding.rvTask.addItemDecoration(new SpaceItemDecoration(1, ToolUtils.dpToPx(10.0F), false));
        // taskListener is a field initializer, so it already exists when the adapter is built
        // here.
        adapter = new TaskAdapter(getActivity(), taskList, taskListener);
        binding.rvTask.setAdapter(adapter);


        if (isFirst) {
            isFirst = false;
            loadFlowAd();
        }
    }

    @Override
    public void loadData() {
        // Carousel, rule and participant count are fetched only here, while the box and turntable
        // are also reloaded later by clicks, timers and events.
        TaskApi.getBillCarousel(new ResponseCallback<List<BillCarouselResponse>>() {
            @Override
            public void onSuccess(List<BillCarouselResponse> data, String msg) {
                // An empty list hides the whole notice row; a failed request changes nothing, so
                // the row keeps its layout state.
                if (data.isEmpty()) {
                    binding.llNotice.setVisibility(View.GONE);
                } else {
                    binding.noticeView.setData(data);
                }
            }

            @Override
            public void failed(String code, String msg) {
            }
        });
        TaskApi.getRule(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Consumed only by the rule dialog in onClick.
                hbaoRule = data;
            }

            @Override
            public void failed(String code, String msg) {
            }
        });

        TaskApi.getAccountTotal(new ResponseCallback<AccountTotalResponse>() {
            @Override
            public void onSuccess(AccountTotalResponse data, String msg) {
                // The participant text is built from getDau with a fixed suffix.
                binding.tvUserCount.setText(data.getDau() + "w人正在参与");
            }

            @Override
            public void failed(String code, String msg) {
            }
        });

        // These two are not in onResume; tasks, account, coins, gems and sign-in are loaded there
        // instead.
        loadBox();
        loadTurntable();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_coin:
                startActivity(new Intent(getActivity(), WithDrawActivity.class));
                break;
            case R.id.iv_sign:
                // Clearing isSign first makes a tap always show the sign dialog when the item has
                // status 3, while a resume only shows it the first time; taps that isFastClick
                // flags are ignored.
                if (!ButtonUtils.isFastClick()) {
                    isSign = false;
                    loadSignIn();
                }
                break;
            case R.id.iv_ingot:
                if (ingotItem != null) {
                    // Only status 3 opens the dialog, and its confirm always claims with isAd
                    // true; any other status, or no item yet, makes the tap a no-op.
                    if (ingotItem.getStatus() == 3) {
                        IngotRewardDialog dialog = new IngotRewardDialog(getActivity(), ingotItem);
                        dialog.setOnConfirmListener(new IngotRewardDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(TaskItemResponse data) {
                                submitReceive(data, true);
                            }
                        });
                        dialog.show();
                    }
                }

                break;
            case R.id.ll_red:
                // With no item loaded yet, or a status other than 3, the user sees the
                // insufficient-balance toast instead of the dialog.
                if (redItem != null && redItem.getStatus() == 3) {
                    RedPacketDialog redPacketDialog = new RedPacketDialog(getActivity(), redItem);
                    redPacketDialog.setOnConfirmListener(new RedPacketDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(TaskItemResponse data, Boolean isAd) {
                            submitReceive(data, isAd);
                        }
                    });
                    redPacketDialog.show();
                } else {
                    ToastUtils.showTitleToast("当前喵币不足");
                }
                break;
            case R.id.ll_ingot:
                Intent ingotIntent = new Intent(getActivity(), IngotActivity.class);
                startActivity(ingotIntent);
                break;
            case R.id.iv_box:
                if (boxItem != null) {
                    // As with the gem icon, only status 3 opens the dialog; the dialog reports
                    // whether the ad path was chosen, and that choice is passed on to
                    // submitReceive.
                    if (boxItem.getStatus() == 3) {
                        RewardDialog dialog = new RewardDialog(getActivity(), boxItem);
                        dialog.setOnConfirmListener(new RewardDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(TaskItemResponse data, Boolean isAd) {
                                submitReceive(data, isAd);
                            }
                        });
                        dialog.show();
                    }
                }

                break;
            case R.id.iv_turntable:
                // Nothing opens until loadTurntable has succeeded. After a spin, account, turntable
                // and red progress are reloaded.
                if (turntableItem == null) break;
                TurntableDialog turntableDialog = new TurntableDialog(getActivity(), turntableItem);
                turntableDialog.setOnConfirmListener(new TurntableDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        loadAccount();
                        loadTurntable();
                        loadRed();
                    }
                });
                turntableDialog.setWindowAlpha(getActivity(), 0.5f);
                turntableDialog.showAtLocation(getView(), Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_explain:
                // If getRule has not succeeded, hbaoRule is still null when the dialog is built.
                RuleDialog dialog = new RuleDialog(getActivity(), hbaoRule, "活动规则");
                dialog.show();
                break;
        }
    }

    /**
     * Status 1 starts the task's action, status 3 opens the claim dialog, and any other status
     * does nothing.
     */
    private ItemActionListener<TaskItemResponse> taskListener = new ItemActionListener<TaskItemResponse>() {
        @Override
        public void onItemClick(int position, TaskItemResponse data) {
            if (data.getStatus() == 1) {
                // A status 1 item whose code matches none of these cases is ignored.
                switch (data.getCode()) {
                    case "follow"://关注作者
                        // This posts an EventBusRequest, not a String, so this fragment's own
                        // refreshUser does not receive it.
                        EventBus.getDefault().post(new EventBusRequest(EventAction.CHANGE_TAB, "0"));
                        break;
                    case "selfAd"://下app
                        // Opens the market for the item's app, then two seconds later reports
                        // completion with the code and optionId; on success the list is reloaded,
                        // and a failure is silent.
                        MbOther.toMarket(getActivity(), data.getAppId(), "YYB");
                        binding.rvTask.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                TaskReceiveRequest request = new TaskReceiveRequest(data.getCode());
                                request.setOptionId(data.getOptionId());
                                TaskApi.completeTask(request, new ResponseCallback<TaskReceiveResponse>() {
                                    @Override
                                    public void onSuccess(TaskReceiveResponse taskReceiveResponse, String msg) {
                                        loadTasks();
                                    }

                                    @Override
                                    public void failed(String code, String msg) {

                                    }
                                });
                            }
                        }, 2000);
                        break;
                    // Both video codes fall through to the same tab-change event as follow.
                    case "differentVideo"://看不同的视频
                    case "lookLong"://观看视频时长
                        EventBus.getDefault().post(new EventBusRequest(EventAction.CHANGE_TAB, "0"));
                        break;
                    case "profile"://查看我
                        Intent intent = new Intent(getActivity(), PersonalActivity.class);
                        startActivity(intent);
                        break;
                    case "star"://去应用市场好评
                        // Uses this app's own package name; the delayed completion request sends
                        // the literal code star and no optionId.
                        MbOther.toMarketComment(getActivity(), getActivity().getPackageName(), "YYB");
                        binding.rvTask.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                TaskReceiveRequest request = new TaskReceiveRequest("star");
                                TaskApi.completeTask(request, new ResponseCallback<TaskReceiveResponse>() {
                                    @Override
                                    public void onSuccess(TaskReceiveResponse taskReceiveResponse, String msg) {
                                        loadTasks();
                                    }

                                    @Override
                                    public void failed(String code, String msg) {

                                    }
                                });
                            }
                        }, 2000);
                        break;
                }
            } else if (data.getStatus() == 3) {
                // The dialog's confirm claims the reward and, for a non-ad claim, may also load an
                // insert ad.
                TaskDialog dialog = new TaskDialog(getActivity(), data);
                dialog.setOnConfirmListener(new TaskDialog.TaskConfirmListener() {
                    @Override
                    public void onConfirm(TaskItemResponse data, boolean isAd) {
                        submitReceive(data, isAd);
                        // An insert ad is requested only for a claim without an ad and only while
                        // none is showing.
                        if (!isAd) {
                            if (!isInsertAdShow) {
                                loadInsertAd();
                            }
                        }
                    }
                });
                dialog.show();
            }
        }
    };

    /**
     * Claims a reward and then refreshes the screen; every dialog in this fragment funnels into
     * this method.
     */
    private void submitReceive(TaskItemResponse data, boolean isAd) {
        // The claim type is 1 when the user chose the ad path and 2 otherwise.
        TaskReceiveRequest request = new TaskReceiveRequest(data.getCode(), isAd ? 1 : 2);
        if (data.getOptionId() != null) {
            request.setOptionId(data.getOptionId());
        }
        // Both callbacks call hideLoading, so the spinner closes on success and on failure.
        showLoading();
        TaskApi.receiveTask(request, new ResponseCallback<TaskReceiveResponse>() {
            @Override
            public void onSuccess(TaskReceiveResponse taskReceiveResponse, String msg) {
                hideLoading();
                // The result dialog appears only for ad claims, while the toasts below appear for
                // every successful claim.
                if (isAd) {
                    RewardResultDialog dialog = new RewardResultDialog(getActivity(),
                            taskReceiveResponse.getBean(), taskReceiveResponse.getIngot(), taskReceiveResponse.getAmount());
                    dialog.show();
                }

                if (taskReceiveResponse.getBean() > 0) {
                    ToastUtils.showToast("「喵币」+" + taskReceiveResponse.getBean());
                }
                if (taskReceiveResponse.getIngot() > 0) {
                    // The gem toast is posted two seconds later, while the coin and cash toasts
                    // fire at once.
                    binding.rvTask.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast("「宝石」+" + taskReceiveResponse.getIngot());
                        }
                    }, 2000);
                }
                // Amount is a string compared as a decimal, so "0.00" equals zero and gives no
                // toast, while "0.30" does.
                if (taskReceiveResponse.getAmount() != null) {
                    if (new BigDecimal(taskReceiveResponse.getAmount()).compareTo(BigDecimal.ZERO) > 0) {
                        ToastUtils.showToast("「现金」+" + taskReceiveResponse.getAmount());
                    }
                }

                // Only the claimed widget is reloaded here: box or txIngot, with loadIngot(0) so
                // no dialog reopens.
                if (data.getCode().equals("box")) loadBox();
                if (data.getCode().equals("txIngot")) {
                    loadIngot(0);
                }

                // Reloaded after every successful claim, whatever its code.
                loadTasks();
                loadRed();
                loadAccount();
            }

            @Override
            public void failed(String code, String msg) {
                hideLoading();
                // On failure only coin progress and the box are reloaded; tasks and the account
                // are left as they were.
                loadRed();
                loadBox();
            }
        });
    }

    //宝箱
    private void loadBox() {
        // Shows the box icon on success; status decides between ready icon, countdown and finished
        // image.
        TaskApi.getTaskItem("box", 0, new ResponseCallback<TaskItemResponse>() {
            @Override
            public void onSuccess(TaskItemResponse taskItemResponse, String msg) {
                boxItem = taskItemResponse;
                binding.ivBox.setVisibility(View.VISIBLE);
                // Status 3 shows the ready badge, status 1 starts the countdown, and any other
                // status shows the finished image.
                if (taskItemResponse.getStatus() == 3) {
                    binding.ivBoxStatus.setVisibility(View.VISIBLE);
                    binding.tvBoxTime.setVisibility(View.GONE);
                } else if (taskItemResponse.getStatus() == 1) {
                    binding.ivBoxStatus.setVisibility(View.GONE);
                    if (boxTimer != null) boxTimer.cancel();
                    // The countdown runs five seconds past the server's figure: times 30 gives
                    // 35000 ms, ticking each second, and onFinish calls loadBox again.
                    boxTimer = new TaskCountDownTimer(taskItemResponse.getTimes() * 1000 + 5000, 1000, 1);
                    boxTimer.start();
                } else {
                    binding.tvBoxTime.setVisibility(View.GONE);
                    binding.ivBox.setVisibility(View.VISIBLE);
                    binding.ivBoxStatus.setVisibility(View.VISIBLE);
                    binding.ivBoxStatus.setImageResource(R.mipmap.box_finish);
                }
            }

            @Override
            public void failed(String code, String msg) {
                // Any failure hides the icon, its badge and its time.
                binding.tvBoxTime.setVisibility(View.GONE);
                binding.ivBox.setVisibility(View.GONE);
                binding.ivBoxStatus.setVisibility(View.GONE);
            }
        });
    }

    //宝石
    private void loadIngot(int type) {
        // type 1 also opens the claim dialog when the item is at status 3; types 0 and 2 only
        // refresh the views.
        TaskApi.getTaskItem("txIngot", 0, new ResponseCallback<TaskItemResponse>() {
            @Override
            public void onSuccess(TaskItemResponse taskItemResponse, String msg) {
                // Status 2 hides every gem view and leaves ingotItem holding the previous
                // response.
                if (taskItemResponse.getStatus() != 2) {
                    ingotItem = taskItemResponse;
                    // The badge shows num minus currentNum: num 5 and currentNum 2 give 3; a
                    // result of 0 or less hides the count and badge.
                    binding.tvIngotNum.setText(String.valueOf(taskItemResponse.getNum() - taskItemResponse.getCurrentNum()));
                    binding.ivIngot.setVisibility(View.VISIBLE);
                    if (taskItemResponse.getNum() - taskItemResponse.getCurrentNum() > 0) {
                        binding.tvIngotNum.setVisibility(View.VISIBLE);
                        binding.ivIngotBadge.setVisibility(View.VISIBLE);
                        binding.tvIngotTime.setVisibility(View.GONE);
                    } else {
                        binding.tvIngotNum.setVisibility(View.GONE);
                        binding.ivIngotBadge.setVisibility(View.GONE);
                    }

                    // The timer starts only when times is above 0, and each tick makes tvIngotTime
                    // visible again even if the branch above hid it.
                    if (taskItemResponse.getTimes() > 0) {
                        if (ingotTimer != null) ingotTimer.cancel();
                        ingotTimer = new TaskCountDownTimer(taskItemResponse.getTimes() * 1000 + 5000, 1000, 2);
                        ingotTimer.start();
                    }
                    if (type == 1) {
                        // ingotItem was assigned above in this same callback, so this checks the
                        // fresh status.
                        if (ingotItem.getStatus() == 3) {
                            IngotRewardDialog dialog = new IngotRewardDialog(getActivity(), ingotItem);
                            dialog.setOnConfirmListener(new IngotRewardDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm(TaskItemResponse data) {
                                    submitReceive(data, true);
                                }
                            });
                            dialog.show();
                        }
                    }
                } else {
                    binding.ivIngotBadge.setVisibility(View.GONE);
                    binding.tvIngotNum.setVisibility(View.GONE);
                    binding.ivIngot.setVisibility(View.GONE);
                    binding.tvIngotTime.setVisibility(View.GONE);
                }
            }

            @Override
            public void failed(String code, String msg) {
            }
        });
    }

    //账户资产
    private void loadAccount() {
        // Refreshes the cash balance, gem count and the gem cash estimate.
        TaskApi.getTaskAccount(new ResponseCallback<TaskAcountResponse>() {
            @Override
            public void onSuccess(TaskAcountResponse taskAcountResponse, String msg) {
                binding.tvCoin.setText(taskAcountResponse.getBalance() + "元");
                binding.tvIngot.setText(String.valueOf(taskAcountResponse.getIngot()));
                // Two decimals, truncated, as on the mine tab: 250 ingots at a rate of 100 give 2.50.
                binding.tvIngotMoney.setText("≈" + new BigDecimal(taskAcountResponse.getIngot()).divide(new BigDecimal(taskAcountResponse.getIngotRate()), 2, RoundingMode.DOWN) + "元");
            }

            @Override
            public void failed(String code, String msg) {
            }
        });
    }

    //喵币
    private void loadRed() {
        // Stores the coin item for the red-packet tap and redraws tip, counters and progress bar.
        TaskApi.getTaskItem("red", 0, new ResponseCallback<TaskItemResponse>() {
            @Override
            public void onSuccess(TaskItemResponse taskItemResponse, String msg) {
                redItem = taskItemResponse;
                // With bean 100: currentBean 40 gives a tip that 60 more are needed, while 120
                // gives the spend-100 tip.
                if (taskItemResponse.getCurrentBean() >= taskItemResponse.getBean()) {
                    binding.tvRedTip.setText("消耗" + taskItemResponse.getBean() + "喵币「领现金」");
                } else {
                    binding.tvRedTip.setText("离「领现金」还需" + (taskItemResponse.getBean() - taskItemResponse.getCurrentBean()) + "喵币");
                }
                binding.tvRedTag.setVisibility(View.GONE);
                binding.tvProgress.setText(taskItemResponse.getCurrentBean() + "/" + taskItemResponse.getBean());
                binding.tvBean.setText("我的喵币 " + taskItemResponse.getCurrentBean());

                // Max and progress come from the same two numbers as the text, so 40 of 100 fills
                // 40 percent of the bar.
                binding.progressBar.setMax(taskItemResponse.getBean());
                binding.progressBar.setProgress(taskItemResponse.getCurrentBean());
            }

            @Override
            public void failed(String code, String msg) {
            }
        });
    }

    //签到
    private void loadSignIn() {
        // Status 3 shows the icon and, if isSign is still false, opens the sign dialog; isSign
        // then stays true, so later resumes do not reopen it.
        TaskApi.getTaskItem("signin", 0, new ResponseCallback<TaskItemResponse>() {
            @Override
            public void onSuccess(TaskItemResponse taskItemResponse, String msg) {
                if (taskItemResponse.getStatus() == 3) {
                    binding.ivSign.setVisibility(View.VISIBLE);
                    if (!isSign) {
                        SignDialog dialog = new SignDialog(getActivity(), taskItemResponse);
                        dialog.setOnConfirmListener(new SignDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(TaskItemResponse data, Boolean isAd) {
                                submitReceive(data, isAd);
                            }
                        });
                        dialog.show();
                    }
                    isSign = true;
                } else {
                    // Any other status, like a failure, hides the sign icon.
                    binding.ivSign.setVisibility(View.GONE);
                }
            }

            @Override
            public void failed(String code, String msg) {
                binding.ivSign.setVisibility(View.GONE);
            }
        });
    }

    private void loadTurntable() {
        // Only the icon's visibility and turntableItem are set here.
        TaskApi.getTaskItem("turntable", 0, new ResponseCallback<TaskItemResponse>() {

            @Override
            public void onSuccess(TaskItemResponse taskItemResponse, String msg) {
                turntableItem = taskItemResponse;
                binding.ivTurntable.setVisibility(View.VISIBLE);
            }

            @Override
            public void failed(String code, String msg) {
                // turntableItem keeps its last successful value here; the icon is hidden, so it
                // cannot be tapped.
                binding.ivTurntable.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Inner class so ticks can reach the fragment's binding; type 1 drives the box time and any
     * other value drives the gem time.
     */
    class TaskCountDownTimer extends CountDownTimer {
        private int type;

        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 间隔时间
         */
        public TaskCountDownTimer(long millisInFuture, long countDownInterval, int type) {
            // Callers pass total and tick in milliseconds, always ticking every 1000.
            super(millisInFuture, countDownInterval);
            this.type = type;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (type == 1) {
                binding.tvBoxTime.setVisibility(View.VISIBLE);
                // The remaining milliseconds are formatted as minutes and seconds by ToolUtils.
                binding.tvBoxTime.setText(ToolUtils.formatMillisAsMinSec(millisUntilFinished));
            } else {
                binding.tvIngotTime.setVisibility(View.VISIBLE);
                binding.tvIngotTime.setText(ToolUtils.formatMillisAsMinSec(millisUntilFinished));
            }
        }

        @Override
        public void onFinish() {
            // Finishing reloads the widget from the server; loadIngot(2) behaves like 0 because
            // only type 1 opens a dialog.
            if (type == 1) {
                loadBox();
            } else {
                loadIngot(2);
            }
        }
    }

    private void loadFlowAd() {
        // Users flagged as VIP in preferences get no flow ad and the container stays empty.
        boolean isVip = SpfUtils.getBoolean2(PrefKeys.IS_VIP, false);
        //如果是vip用户，不展示广告
        if (!isVip) {
            // The requested ad width is the screen width from ToolUtils minus 20.
            int width = ToolUtils.getScreenWidth(true) - 20;
            String userId = SpfUtils.getString2(PrefKeys.keyUserId);
            new MbFlow(getActivity(), AdPlacements.TASK_FLOW, userId, width, new MbFlowListener() {
                @Override
                public void onAdDismiss(View view) {
                    // Dismissing clears and hides the container, which then stays hidden for the
                    // fragment's life, since the ad is not requested again.
                    binding.flAd.removeAllViews();
                    binding.flAd.setVisibility(View.GONE);
                }

                @Override
                public void onAdError(int code, String msg) {
                    SystemOutClass.printLog("信息流显示", code + "," + msg);
                }

                @Override
                public void onAdLoad(View view) {
                    // Any earlier ad view is removed first, so the container holds at most one ad
                    // view.
                    binding.flAd.removeAllViews();
                    binding.flAd.addView(view);
                }

                @Override
                public void onAdShow(View view, float ecpm) {

                }
            });
        }
    }

    /**
     * Same VIP check as the flow ad, using the insert placement.
     */
    private void loadInsertAd() {
        boolean isVip = SpfUtils.getBoolean2(PrefKeys.IS_VIP, false);
        //如果是vip用户，不展示广告
        if (!isVip) {
            String userId = SpfUtils.getString2(PrefKeys.keyUserId);
            mbInsertAd = new MbInsert(getActivity(), AdPlacements.TASK_INSERT, userId, new MbInsertListener() {
                @Override
                public void onAdCache() {
                    // The ad is shown as soon as it is cached, with no further trigger.
                    mbInsertAd.showInsert();
                }

                @Override
                public void onAdShow() {
                    isInsertAdShow = true;
                }

                @Override
                public void onAdDismiss() {
                    isInsertAdShow = false;
                }

                @Override
                public void onAdError(int code, String msg) {
                    isInsertAdShow = false;
                }
            });
        }
    }

    //任务列表
    private void loadTasks() {
        // Replaces the task list, or shows the empty text when the response status is 2.
        TaskApi.getTaskList(new ResponseCallback<TaskResponse>() {
            @Override
            public void onSuccess(TaskResponse taskResponse, String msg) {
                // Closes the loading indicator opened by submitReceive in both callbacks.
                hideLoading();
                if (taskResponse.getStatus() != 2) {
                    binding.tvNoTask.setVisibility(View.GONE);
                    binding.rvTask.setVisibility(View.VISIBLE);
                    // Cleared and refilled in place, then the same list is handed back to the
                    // adapter.
                    taskList.clear();
                    taskList.addAll(taskResponse.getList());
                    adapter.setItems(taskList);
                } else {
                    binding.tvNoTask.setVisibility(View.VISIBLE);
                    binding.rvTask.setVisibility(View.GONE);
                }
            }

            @Override
            public void failed(String code, String msg) {
                hideLoading();
            }
        });
    }

    /**
     * Receives plain String events on the main thread, so each branch may touch views directly;
     * unmatched strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUser(String action) {
        if (action.equals(EventAction.REFRESH_INGOT)) {
            // loadIngot(1) refreshes the gem views and also opens the claim dialog if the item is
            // at status 3.
            loadIngot(1);
        } else if (action.equals(EventAction.REFRESH_TASK)) {
            // A task refresh reloads the list, account, box and coins, but not gems or sign-in.
            loadTasks();
            loadAccount();
            loadBox();
            loadRed();
        } else if (action.equals(EventAction.REFRESH_BOX)) {
            loadBox();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from calling loadBox or loadIngot after the fragment is gone.
        if (boxTimer != null) boxTimer.cancel();
        if (ingotTimer != null) ingotTimer.cancel();
        // Pairs with the guarded register in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // These five reload each time the fragment resumes; loadIngot(0) refreshes without opening
        // the dialog.
        loadTasks();
        loadAccount();
        loadRed();
        loadIngot(0);
        loadSignIn();
    }
}
