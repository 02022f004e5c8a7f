/*
 * Runs the app's bottom-tab home screen: a ViewPager2 of fragments tied to a TabLayout, plus
 * startup popups, a back-twice-to-exit rule and EventBus-driven tab changes. initUI registers for
 * EventBus, wires the pager and calls setupTabs, then posts the new-gift flow, whose callbacks go
 * on to the version check. setupTabs refills the shared fragment list and three parallel title and
 * icon lists, so a tab position indexes all four the same way. Adolescent-mode events and
 * onNewIntent rebuild the tabs and jump to the last page.
 */
package com.valmedex.hbao.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.adapter.ViewPagerAdapter;
import com.valmedex.hbao.databinding.ActivityMainBinding;
import com.valmedex.hbao.fragment.FullFragment;
import com.valmedex.hbao.fragment.MineFragment;
import com.valmedex.hbao.fragment.TaskFragment;
import com.valmedex.hbao.networds.requests.EventBusRequest;
import com.valmedex.hbao.networds.requests.TaskReceiveRequest;
import com.valmedex.hbao.networds.responses.TaskItemResponse;
import com.valmedex.hbao.networds.responses.TaskReceiveResponse;
import com.valmedex.hbao.networds.responses.VersionResponse;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.ToastUtils;
import com.mb.adsdk.tools.DeviceUtils;
import com.umeng.socialize.UMShareAPI;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdolescentDialog;
import unnamed.EventAction;
import unnamed.GiftConfirmDialog;
import unnamed.NewGiftDialog;
import unnamed.PrefKeys;
import unnamed.ResponseCallback;
import unnamed.RewardResultDialog;
import unnamed.TaskApi;
import unnamed.VersionUpdateDialog;

public class MainActivity extends BaseActivity {

    private ActivityMainBinding binding;

    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    private TabLayoutMediator tabMediator;

    /**
     * Main-looper handler used for the reload delay; onDestroy clears its queue.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shared with the adapter and refilled by setupTabs; index i is the page shown at tab position
     * i.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Read once per initUI from preferences; when true and no adolescent password is stored,
     * setupTabs inserts a middle tab.
     */
    private boolean showFindTab;

    private AdolescentDialog dialog;


    /**
     * elapsedRealtime counts from boot, so in practice the first back press lands in the tip
     * branch.
     */
    private long lastBackPressTime = -1;

    /**
     * Parallel to fragments: with the middle tab present, all three lists hold three entries in
     * home, middle, mine order.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Integer> selectedIcons = new ArrayList<>();
    private List<Integer> normalIcons = new ArrayList<>();

    /**
     * Nothing in this class sets it back to false, so REQUIRE_LOGIN opens the login screen once
     * per activity instance.
     */
    private Boolean loginRequested=false;

    /**
     * Any exception from touch dispatch is logged and the event reported as not consumed, so the
     * activity stays alive.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * binding is created here and read by initUI and setupTabs, so this has to run before them.
     */
    @Override
    public View getContentViewId() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViewListener() {

    }

    /**
     * The isRegistered guard matters because onClick calls initUI again, and EventBus throws when
     * a subscriber registers twice.
     */
    @Override
    public void initUI() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showFindTab = SpfUtils.getBoolean2(PrefKeys.keyIsEarning, false);
        tabLayout = binding.tabLayout;
        viewPager = binding.viewPager;
        // Swiping is off, so pages change only through tab taps or setCurrentItem calls.
        viewPager.setUserInputEnabled(false);
        // A limit of 2 keeps pages up to two positions away alive, which covers every page in a
        // three-tab layout.
        viewPager.setOffscreenPageLimit(2);
        viewPagerAdapter = new ViewPagerAdapter(this, fragments);
        viewPager.setAdapter(viewPagerAdapter);
        setupTabs(0);

        // Posted 100 ms later on the current thread's looper, so the gift flow starts after initUI
        // has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showNewGiftDialog();
            }
        }, 100);
    }

    private void showNewGiftDialog() {
        // While adolescent mode is set, neither the gift popup nor the version check runs, because
        // checkVersion is only reached from this request's callbacks: the teen-mode prompt shows.
        if (!TextUtils.isEmpty(SpfUtils.getString2(PrefKeys.ADOLESCENT_PASSWORD))) {
            EventBus.getDefault().post(new EventBusRequest(EventAction.SHOW_ADOLESCENT_DIALOG, ""));
            return;
        }
        TaskApi.getTaskItem("newgift", 0, new ResponseCallback<TaskItemResponse>() {
            @Override
            public void onSuccess(TaskItemResponse task, String errMsg) {
                // Both the popup's own choice and the confirm dialog that opens when it closes
                // route into receiveNewGift with the user's answer.
                NewGiftDialog newGiftDialog = new NewGiftDialog(MainActivity.this, task);
                newGiftDialog.setOnConfirmListener(new NewGiftDialog.ConfirmListener() {
                    @Override
                    public void onResult(Boolean isReceive) {
                        receiveNewGift(isReceive);
                    }

                    @Override
                    public void onClose() {
                        GiftConfirmDialog giftConfirmDialog = new GiftConfirmDialog(MainActivity.this, task);
                        giftConfirmDialog.setOnConfirmListener(new GiftConfirmDialog.ConfirmListener() {
                            @Override
                            public void onResult(Boolean isReceive) {
                                receiveNewGift(isReceive);
                            }
                        });
                        giftConfirmDialog.show();
                    }
                });
                newGiftDialog.setWindowAlpha(MainActivity.this, 0.5f);
                newGiftDialog.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);

                // checkVersion is called on success and on failure, so the update check runs
                // whether or not the gift task loads.
                checkVersion();
            }

            @Override
            public void failed(String errCode, String errMsg) {
                checkVersion();
            }
        });
    }

    /**
     * position only picks which tab gets the selected style; callers move the pager themselves
     * with setCurrentItem.
     */
    private void setupTabs(int position) {
        String adolescent=SpfUtils.getString2(PrefKeys.ADOLESCENT_PASSWORD);
        // 清空列表，准备重新加载
        tabTitles.clear();
        normalIcons.clear();
        selectedIcons.clear();
        fragments.clear();
        tabLayout.removeAllTabs();

        // 添加tab项
        tabTitles.add("首页");
        tabTitles.add("我的");
        selectedIcons.add(R.mipmap.home_select2);
        selectedIcons.add(R.mipmap.tab_mine_select);
        normalIcons.add(R.mipmap.tab_home_normal);
        normalIcons.add(R.mipmap.tab_mine_normal);



        fragments.add(new FullFragment());
        // The middle entries go in at index 1 so titles and icons stay aligned with the fragment
        // order.
        if (showFindTab && TextUtils.isEmpty(adolescent)) {
            fragments.add(new TaskFragment());
            tabTitles.add(1, "发现");
            selectedIcons.add(1, R.mipmap.tab_find_select);
            normalIcons.add(1, R.mipmap.tab_find_normal);
        }
        fragments.add(new MineFragment());

        // The adapter gets the new list before the mediator attaches, so the mediator builds one
        // tab per new page.
        viewPagerAdapter.setFragments(fragments);

        // An earlier run's mediator and tab listener go first, so that each callback fires once.
        if (tabMediator != null) {
            tabMediator.detach();
        }
        tabLayout.clearOnTabSelectedListeners();
        //viewPager2 附加到tabLayout
        tabMediator = new TabLayoutMediator(tabLayout, viewPager, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setCustomView(R.layout.tab_main_item);
                TextView titleView = tab.getCustomView().findViewById(R.id.tv_name);
                titleView.setText(tabTitles.get(position));
                titleView.setTextColor(getResources().getColor(R.color.color_666666));
                ImageView iconView = tab.getCustomView().findViewById(R.id.iv_icon);
                iconView.setImageResource(normalIcons.get(position));
            }
        });
        tabMediator.attach();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tab, 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, 2);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The listener is added after attach, so it misses the mediator's first selection; this
        // call styles the requested tab directly.
        updateTabStyle(tabLayout.getTabAt(position), 1);
    }

    /**
     * isReceive becomes status 1 (take) or 2 (decline); a result dialog appears only for 1, while
     * toasts show for each reward greater than zero.
     */
    private void receiveNewGift(boolean isReceive) {
        showLoadingDialog();
        TaskApi.receiveTask(new TaskReceiveRequest("newgift", isReceive ? 1 : 2), new ResponseCallback<TaskReceiveResponse>() {
            @Override
            public void onSuccess(TaskReceiveResponse response, String errMsg) {
                dismissLoadingDialog();
                if (isReceive) {
                    RewardResultDialog rewardDialog = new RewardResultDialog(MainActivity.this, response.getBean(), response.getIngot(), response.getAmount());
                    rewardDialog.show();
                }
                if (response.getBean()>0){
                    ToastUtils.showToast("「喵币」+"+response.getBean());
                }
                if (response.getIngot()>0){
                    // The gem toast is delayed 2000 ms so it follows the coin toast instead of
                    // arriving with it.
                    binding.viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast("「宝石」+"+response.getIngot());
                        }
                    },2000);
                }
                // amount is a string; BigDecimal comparison means "0.00" counts as zero and shows
                // no toast, while "0.30" shows one.
                if (response.getAmount()!=null&& new BigDecimal(response.getAmount()).compareTo(BigDecimal.ZERO)>0){
                    ToastUtils.showToast("「现金」+"+response.getAmount());
                }
            }

            @Override
            public void failed(String errCode, String errMsg) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Versions are compared for equality, not order: any local version that differs from
     * versionNo, with a non-empty download URL, opens the update dialog. Failures are ignored.
     */
    private void checkVersion() {
        TaskApi.getVersion(new ResponseCallback<VersionResponse>() {
            @Override
            public void onSuccess(VersionResponse response, String errMsg) {
                String localAppVersion = DeviceUtils.getAppVersion(MainActivity.this);
                if (response != null && !localAppVersion.equals(response.getVersionNo()) && !TextUtils.isEmpty(response.getDownloadUrl())) {
                    //检测到新版本
                    new VersionUpdateDialog(MainActivity.this, response).show();
                }
            }

            @Override
            public void failed(String errCode, String errMsg) {

            }
        });
    }

    /**
     * type 1 styles a tab as selected and type 2 as unselected; a null tab, as getTabAt returns
     * for a missing index, is ignored.
     */
    private void updateTabStyle(TabLayout.Tab tab, int type) {
        if (tab == null) {
            return;
        }
        View customView = tab.getCustomView();
        TextView textView = customView.findViewById(R.id.tv_name);
        ImageView imageView = customView.findViewById(R.id.iv_icon);
        // Position 0 inverts the scheme to white text on a black bar with a black status bar;
        // other positions use black text on a white bar.
        if (type == 1) {
            if (tab.getPosition()!=0) {
                textView.setTextColor(getResources().getColor(R.color.black));
                tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                textView.setTextColor(getResources().getColor(R.color.white));
                tabLayout.setBackgroundColor(getResources().getColor(R.color.black));
                immersionBar.statusBarColor(R.color.black);
            }
            imageView.setImageResource(selectedIcons.get(tab.getPosition()));
        } else {
            // Unselected tabs leave the bar background as the selected tab set it.
            textView.setTextColor(getResources().getColor(R.color.color_999999));
            imageView.setImageResource(normalIcons.get(tab.getPosition()));
        }
    }


    /**
     * Runs only with a stored password; setupTabs then leaves out the middle tab, so the last
     * index is the mine page, which is shown under the dialog.
     */
    private void showAdolescentDialog() {
        String adolescent=SpfUtils.getString2(PrefKeys.ADOLESCENT_PASSWORD);
        if (TextUtils.isEmpty(adolescent)) {
            return;
        }
        setupTabs(fragments.size() - 1);
        viewPager.setCurrentItem(fragments.size() - 1);

        dialog = new AdolescentDialog(this);
        dialog.setOnConfirmListener(new AdolescentDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming opens the adolescent screen with type 3 and source "mine".
                startActivity(new Intent(MainActivity.this, AdolesscentActivity.class).putExtra("type", 3).putExtra("sourceName", "mine"));
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        long currentTime = SystemClock.elapsedRealtime();
        // Two presses within 3000 ms close the activity; a slower press resets the clock and shows
        // the tip through the onAppEvent subscriber.
        if (currentTime - lastBackPressTime > 3000) {
            // 如果两次点击时间间隔超过3000毫秒（3秒），则认为是第一次点击，更新时间戳并提示用户
            lastBackPressTime = currentTime;

            EventBus.getDefault().post(EventAction.EXIT_TIP);

        } else {
            // 如果两次点击时间间隔不超过3000毫秒，则执行父类的onBackPressed，即退出应用或关闭Activity
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Reload waits 1000 ms behind a loading dialog, then runs initUI again, which rebuilds the
        // tabs and reruns the gift flow.
        if (view.getId() == R.id.bt_reload) {
            showLoadingDialog();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                    initUI();
                }
            }, 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending reload so initUI cannot run after destruction.
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Rebuilds the tabs and shows the last page with its tab selected.
        setupTabs(fragments.size() - 1);
        viewPager.setCurrentItem(fragments.size() - 1);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabEvent(EventBusRequest eventBusRequest) {
        // For CHANGE_TAB the context string is parsed as the pager index; "3" also posts
        // TAB_THREE_SHOWN.
        if (eventBusRequest.getName().equals(EventAction.CHANGE_TAB)) {
            //跳转到底部fragment
            viewPager.setCurrentItem(Integer.valueOf(eventBusRequest.getContext()));
            if (eventBusRequest.getContext().equals("3")) {
                EventBus.getDefault().post(EventAction.TAB_THREE_SHOWN);
            }
        } else if (eventBusRequest.getName().equals(EventAction.RESET_TABS)) {
            // RESET_TABS re-reads preferences and lands on the mine page.
            setupTabs(fragments.size() - 1);
            viewPager.setCurrentItem(fragments.size() - 1);
        } else if (eventBusRequest.getName().equals(EventAction.SHOW_ADOLESCENT_DIALOG)) {
            showAdolescentDialog();
        } else if (eventBusRequest.getName().equals(EventAction.CLOSE_ADOLESCENT_DIALOG)) {
            // dialog is null until showAdolescentDialog has run once, hence the check.
            if (dialog != null) {
                dialog.dismiss();
            }
            // The rebuild re-reads the password, so once it is cleared the middle tab comes back.
            setupTabs(fragments.size() - 1);
            viewPager.setCurrentItem(fragments.size() - 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppEvent(String event) {
        if (event.equals(EventAction.REQUIRE_LOGIN)) {
            if (loginRequested){
                return;
            }
            loginRequested=true;
            startActivity(new Intent(MainActivity.this, LoginWxActivity.class));
        } else if (event.equals(EventAction.EXIT_TIP)) {
            ToastUtils.showToast("再按一次退出");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recreates the adapter over the current fragment list when initUI has not set one.
        if (viewPagerAdapter==null){
            viewPagerAdapter = new ViewPagerAdapter(this, fragments);
            binding.viewPager.setAdapter(viewPagerAdapter);
        }

    }
}
