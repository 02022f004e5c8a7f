package com.valmedex.hbao.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valmedex.hbao.AppTestBase;
import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.MainActivity;
import com.valmedex.hbao.networds.requests.TaskReceiveRequest;
import com.valmedex.hbao.networds.responses.TaskReceiveResponse;
import com.valmedex.hbao.utils.ButtonUtils;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.ToolUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import standin.AdServerApi;
import standin.StandInServer;
import standin.State;
import unnamed.ErrorDialog;
import unnamed.EventAction;
import unnamed.IngotRewardDialog;
import unnamed.PrefKeys;
import unnamed.RedPacketDialog;
import unnamed.ResponseCallback;
import unnamed.RewardDialog;
import unnamed.RewardResultDialog;
import unnamed.RuleDialog;
import unnamed.SignDialog;
import unnamed.TaskApi;
import unnamed.TaskDialog;
import unnamed.TurntableBoxDialog;
import unnamed.TurntableDialog;
import unnamed.TurntablePrizeDialog;

/** The task centre (find tab): each job from the start against the stand-in server. */
public class TaskFragmentTest extends AppTestBase {

    /**
     * The current main activity; it is replaced when a test builds a fresh one.
     */
    private MainActivity main;
    /**
     * Root view of the find tab's fragment, which onPage and text search; findPage must refresh it
     * after a new activity.
     */
    private View page;

    private void start() {
        main = launch();
        advance(100); // the new-gift popup
    }

    /** Taps the find tab; the sign-in dialog that opens on entry is returned. */
    private Dialog findTab() {
        // Tab 1 is the find tab; page is refreshed before the dialog is read.
        tapTab(1);
        findPage();
        return latest();
    }

    private void findPage() {
        // Every fragment is scanned, and if several TaskFragments exist the last one's view is
        // kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaskFragment) {
                page = f.getView();
            }
        }
    }

    private void tapTab(int index) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        click(tabs.getTabAt(index).view);
    }

    private <T extends View> T onPage(int id) {
        return page.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) onPage(id)).getText().toString();
    }

    private static void tap(View view) {
        ButtonUtils.lastClickTime = 0; // taps within 2 s of each other are dropped
        click(view);
    }

    private State.User user() {
        // Skips the extra user made with device id "another", leaving the user the launched app
        // created.
        return server.state.findBy(u -> !u.deviceId.equals("another"));
    }

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /** The button of the task row with that name. */
    private TextView row(String name) {
        // Only rows laid out as children are searched, so a removed row gives null, which the
        // task-list test uses to see a claimed task gone.
        RecyclerView list = onPage(R.id.rv_task);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (((TextView) child.findViewById(R.id.tv_task_name)).getText().toString().equals(name)) {
                return child.findViewById(R.id.bt_sure);
            }
        }
        return null;
    }

    /** A request sent as the app sends it; answers the failure message, null on success. */
    private static <T> String send(Consumer<ResponseCallback<T>> request) {
        // Answers are gathered in a list because the callback is an anonymous class: success adds
        // null, failure adds the message.
        List<String> answer = new ArrayList<>();
        request.accept(new ResponseCallback<T>() {
            @Override
            public void onSuccess(T data, String msg) {
                answer.add(null);
            }

            @Override
            public void failed(String code, String msg) {
                answer.add(msg);
            }
        });
        // The request must finish within settle(); if neither callback has run, answer.get(0)
        // throws IndexOutOfBoundsException.
        settle();
        return answer.get(0);
    }

    private static String receive(TaskReceiveRequest request) {
        // The explicit type argument fixes T, which the lambda alone does not supply.
        return TaskFragmentTest.<TaskReceiveResponse>send(cb -> TaskApi.receiveTask(request, cb));
    }

    @Test
    public void overviewShowsTheAccountNoticesRulesTasksAndAd() {
        // The other user's 30-cent cash-out record feeds the notice banner; it is made before
        // launch so the first load sees it.
        synchronized (server.state) {
            State.Record paid = server.state.newUser("another").credit("cash", "现金提现", -30);
            paid.cents = 30;
            paid.transfer = 2;
        }
        start();
        // Credits go in after start(), since user() needs the launched app's user to exist.
        synchronized (server.state) {
            user().credit("ingot", "宝石", 12345);
            user().credit("cash", "现金", 100);
        }
        findTab();
        tap(((SignDialog) latest()).binding.btnClose);
        // 100 cash shows as 1.00元, and 12345 gems show as 12345 and ≈1.23元.
        assertEquals("1.00元", text(R.id.tv_coin));
        assertEquals("12345", text(R.id.tv_ingot));
        assertEquals("≈1.23元", text(R.id.tv_ingot_money));
        assertEquals("用户用***刚刚提现0.30元", text(R.id.notice_view));
        // The pattern accepts 0.0001 or 0.0002, so the count may or may not include the user
        // "another".
        assertTrue(text(R.id.tv_user_count).matches("0\\.000[12]w人正在参与"));
        // One child in the ad frame shows an ad view was placed.
        assertEquals(1, ((android.view.ViewGroup) onPage(R.id.fl_ad)).getChildCount());
        assertEquals("去完成", row("点赞一个视频").getText().toString());
        assertEquals("去完成", row("看5分钟视频").getText().toString());

        tap(onPage(R.id.tv_explain));
        String rule = ((RuleDialog) latest()).binding.contentText.getText().toString();
        // The rule text must state the red-packet rate of 1000 coins for 0.10元.
        assertTrue(rule, rule.contains("\n2. 1000喵币可兑换0.10元现金红包。\n"));
    }

    @Test
    public void signInIsClaimedOnceADayAndTheStreakGoesOn() {
        start();
        SignDialog sign = (SignDialog) findTab();
        assertTrue(onPage(R.id.tv_user_count).isShown()); // with no notices too
        assertEquals(List.of("今日签到获得喵币+50", "明天签到可获得喵币+80", "2倍领取"),
                List.of(sign.binding.tvToday.getText().toString(), sign.binding.tvTomorrow.getText().toString(),
                        sign.binding.tvSure.getText().toString()));
        // The 2x button doubles today's 50 coins, giving 100 in the balance and in the result
        // dialog.
        tap(sign.binding.llSure);
        assertEquals(100, user().bean);
        assertEquals("「喵币」+100", ((RewardResultDialog) latest()).binding.contentText.getText().toString());
        assertEquals("我的喵币 100", text(R.id.tv_bean));

        // Today is done: the icon opens nothing and hides, and the server refuses a second claim.
        Dialog before = latest();
        // With today claimed, a tap on the icon opens no dialog, since the latest one stays the
        // same.
        tap(onPage(R.id.iv_sign));
        assertSame(before, latest());
        assertEquals(View.GONE, onPage(R.id.iv_sign).getVisibility());
        // The repeat claim sent straight to the server is refused and the balance stays 100.
        assertEquals("今日已签到", receive(new TaskReceiveRequest("signin", 2)));
        assertEquals(100, user().bean);

        // The next day offers day two; taking it plain credits its coins once.
        synchronized (server.state) {
            // Setting the last sign day to yesterday makes the server offer day two, and the tab
            // switch reloads the page.
            user().lastSignDay = LocalDate.now().minusDays(1).toString();
        }
        tapTab(0);
        tapTab(1);
        tap(onPage(R.id.iv_sign));
        sign = (SignDialog) latest();
        assertEquals("今日签到获得喵币+80", sign.binding.tvToday.getText().toString());
        // The plain claim adds day two's 80 coins: 100 + 80 = 180.
        tap(sign.binding.tvOnlyClaim);
        assertEquals(180, user().bean);
        assertEquals("我的喵币 180", text(R.id.tv_bean));
    }

    @Test
    public void boxIsClaimedThenCoolsDownThenIsReadyAgain() {
        start();
        tap(((SignDialog) findTab()).binding.btnClose);
        assertEquals(View.VISIBLE, onPage(R.id.iv_box_status).getVisibility());
        // The box opens a reward dialog; the plain claim credits 100 coins and 50 gems.
        tap(onPage(R.id.iv_box));
        RewardDialog box = (RewardDialog) latest();
        assertEquals("宝箱藏有喵币+100", box.binding.rewardText.getText().toString());
        tap(box.binding.onlyClaimText);
        assertEquals(100, user().bean);
        assertEquals(50, user().ingot);
        assertEquals("50", text(R.id.tv_ingot));
        // A countdown of about ten minutes starts, the ready badge hides, and a second tap opens
        // nothing.
        assertTrue(text(R.id.tv_box_time), text(R.id.tv_box_time).matches("10:0\\d"));
        assertEquals(View.GONE, onPage(R.id.iv_box_status).getVisibility());
        Dialog before = latest();
        tap(onPage(R.id.iv_box));
        assertSame(before, latest());

        // The server's cooldown passes; the countdown's end reloads the box, ready again.
        synchronized (server.state) {
            user().progress("box").readyAt = 0;
        }
        // 606_000 ms is 10 min 6 s, past the 10:0x countdown; with readyAt 0 the reload finds the
        // box ready.
        advance(606_000);
        assertEquals(View.VISIBLE, onPage(R.id.iv_box_status).getVisibility());
        assertEquals(View.GONE, onPage(R.id.tv_box_time).getVisibility());
        tap(onPage(R.id.iv_box));
        assertTrue(latest() instanceof RewardDialog && latest() != box);
    }

    @Test
    public void redPacketSpendsCoinsForCashWhenThereAreEnough() {
        start();
        tap(((SignDialog) findTab()).binding.btnClose);
        // With no coins the tip asks for 1000 more, and a tap gives a toast instead of the dialog.
        assertEquals("离「领现金」还需1000喵币", text(R.id.tv_red_tip));
        tap(onPage(R.id.ll_red));
        assertEquals("当前喵币不足", toast());
        assertFalse(latest() instanceof RedPacketDialog);

        synchronized (server.state) {
            // 1500 coins are credited, and the tab switch reloads the tip and the 1500/1000
            // progress.
            user().credit("bean", "喵币", 1500);
        }
        tapTab(0);
        tapTab(1);
        assertEquals("消耗1000喵币「领现金」", text(R.id.tv_red_tip));
        assertEquals("1500/1000", text(R.id.tv_progress));
        tap(onPage(R.id.ll_red));
        RedPacketDialog red = (RedPacketDialog) latest();
        assertEquals("恭喜获得现金+0.10元", red.binding.amountText.getText().toString());
        // The dialog offers 0.10元; after the ad, 1000 coins are spent (1500 → 500) and 20 cents
        // credited.
        advance(1500);
        tap(red.binding.watchAdButton);
        advance(5000); // the full-screen ad is watched 5 s before the claim
        assertEquals(500, user().bean);
        assertEquals(20, user().cents);
        assertEquals("「现金」+0.20元", ((RewardResultDialog) latest()).binding.contentText.getText().toString());
        assertEquals("0.20元", text(R.id.tv_coin));
        assertEquals("我的喵币 500", text(R.id.tv_bean));
        // The remaining 500 coins leave 500 still needed for the next packet.
        assertEquals("离「领现金」还需500喵币", text(R.id.tv_red_tip));
    }

    @Test
    public void gemBonusCreditsCountsDownAndOpensOnRefresh() {
        start();
        tap(((SignDialog) findTab()).binding.btnClose);
        // With 10 bonuses left, a claim adds 300 gems, leaves 9 and starts a countdown of about
        // two minutes during which a tap opens nothing.
        assertEquals("10", text(R.id.tv_ingot_num));
        tap(onPage(R.id.iv_ingot));
        IngotRewardDialog gems = (IngotRewardDialog) latest();
        tap(gems.binding.confirmButton);
        assertEquals(300, user().ingot);
        assertEquals("300", text(R.id.tv_ingot));
        assertEquals("9", text(R.id.tv_ingot_num));
        assertTrue(text(R.id.tv_ingot_time), text(R.id.tv_ingot_time).matches("02:0\\d"));
        Dialog before = latest();
        tap(onPage(R.id.iv_ingot));
        assertSame(before, latest());

        // Once the cooldown is over, REFRESH_INGOT (posted where gems are earned) opens the bonus.
        synchronized (server.state) {
            // Clearing readyAt ends the server's cooldown before the event is posted, so the
            // reload finds the bonus ready.
            user().progress("txIngot").readyAt = 0;
        }
        EventBus.getDefault().post(EventAction.REFRESH_INGOT);
        settle();
        assertTrue(latest() instanceof IngotRewardDialog && latest() != gems);
    }

    @Test
    public void turntableCountsFreeSpinsTakesPrizesAndRunsOut() {
        start();
        // The fixed seed fixes the order of the draws, so each spin's prize is known.
        server.state.wheel.setSeed(1580); // draws: coin 100, 3x box, coin 50, gem, cash, gem, coin, gem

        // A page whose turntable has not loaded yet (the server is busy) opens nothing on a tap.
        synchronized (server.state) {
            // While the lock is held the server cannot answer, so the fresh activity's turntable
            // never loads and a tap opens no popup.
            front().pause().stop();
            ActivityController<MainActivity> fresh = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class));
            stack.add(fresh);
            main = fresh.setup().get();
            shadowOf(getMainLooper()).idle();
            findPage();
            onPage(R.id.iv_turntable).performClick();
            // TurntableDialog is a popup window, not a Dialog, so it is read from the latest popup
            // window.
            assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof TurntableDialog);
        }
        // Once the lock is released, settle() lets the pending answers arrive.
        settle();
        tap(((SignDialog) findTab()).binding.btnClose);
        tap(onPage(R.id.iv_turntable));
        TurntableDialog wheel = (TurntableDialog) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Five free spins are shown, each tap takes one, and 4100 ms lets a spin end before its
        // prize dialog opens.
        assertEquals("x5", wheel.binding.tvCount.getText().toString());

        tap(wheel.binding.ivTurntable);
        assertEquals("x4", wheel.binding.tvCount.getText().toString());
        advance(4100);
        TurntablePrizeDialog prize = (TurntablePrizeDialog) latest();
        tap(prize.binding.tvNormalReceive); // taken plain
        assertEquals(100, user().bean);

        tap(wheel.binding.ivTurntable);
        advance(4100);
        TurntableBoxDialog box = (TurntableBoxDialog) latest();
        assertTrue(box.binding.titleText.getText().toString().startsWith("罕见的3倍宝箱"));
        tap(box.binding.receiveButton);

        tap(wheel.binding.ivTurntable);
        advance(4100);
        prize = (TurntablePrizeDialog) latest();
        // 150 is three times spin three's 50-coin draw; the ad doubles it to 300, so 100 + 300 =
        // 400.
        assertEquals("喵币+150", prize.binding.tvReward.getText().toString());
        tap(prize.binding.btnReceive); // the ad doubles it
        assertEquals(400, user().bean);
        assertEquals("我的喵币 400", text(R.id.tv_bean));

        // Spins four and five use the last free spins, after which the claim button asks for a
        // video.
        for (int spin = 4; spin <= 5; spin++) {
            tap(wheel.binding.ivTurntable);
            advance(4100);
        }
        assertEquals("看视频领取", wheel.binding.tvReceive.getText().toString());

        // Free spins gone: a tap plays an ad for another round (x5), three rounds a day.
        assertEquals("x5", wheel.binding.tvCount.getText().toString());
        // A tap with no free spins plays an ad and claims a new round: a toast, the count back to
        // x5 and the claim row hidden.
        tap(wheel.binding.ivTurntable);
        assertEquals("领取成功", toast());
        assertEquals("x5", wheel.binding.tvCount.getText().toString());
        assertEquals(View.GONE, wheel.binding.receiveLayout.getVisibility());
        // Each round spends five spins through the API, then claims. The tap already used one
        // claim, so rounds one and two succeed and round three's, the fourth of the day, is
        // refused.
        for (int round = 1; round <= 3; round++) {
            for (int spin = 1; spin <= 5; spin++) {
                assertNull(receive(new TaskReceiveRequest("turntable")));
            }
            String claimed = TaskFragmentTest.<String>send(cb -> TaskApi.claimTask(new TaskReceiveRequest("turntable"), cb));
            assertEquals(round < 3 ? null : "今日次数已用完", claimed);
        }
        // After round three's spins, a further spin is refused.
        assertEquals("今日免费次数已用完", receive(new TaskReceiveRequest("turntable")));
        tap(wheel.binding.ivClose);
        tap(onPage(R.id.iv_turntable));
        wheel = (TurntableDialog) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Reopened, the wheel says to come back tomorrow, and tapping it closes the wheel.
        assertEquals("明日再来", wheel.binding.tvCount.getText().toString());
        assertTrue(wheel.binding.tvCount.isShown());
        tap(wheel.binding.ivTurntable);
        assertFalse(wheel.isShowing());
    }

    @Test
    public void turntableClaimThatWaitsOrWhoseAdFailsCanBeTappedAgain() {
        start();
        tap(((SignDialog) findTab()).binding.btnClose);
        synchronized (server.state) {
            user().progress("turntable").count = 5; // free spins used up: a tap claims after an ad
        }
        tap(onPage(R.id.iv_turntable));
        advance(3000);
        tap(((TurntableDialog) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).binding.ivClose);
        tap(onPage(R.id.iv_turntable)); // reloaded on close
        TurntableDialog wheel = (TurntableDialog) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();

        // An ad wait still running is shown.
        SpfUtils.putString2(PrefKeys.keyTurntable, "60-" + ToolUtils.formatDateTime(new Date(System.currentTimeMillis() + 60_000)));
        tap(wheel.binding.ivTurntable);
        Dialog wait = latest();
        assertTrue(wait instanceof ErrorDialog);
        assertTrue(wheel.binding.ivTurntable.isEnabled());

        // The ad fails to load.
        SpfUtils.putString2(PrefKeys.keyTurntable, "");
        // The ad placement handler throws a 500, so loading the ad fails: a new ErrorDialog
        // appears and the wheel stays enabled.
        server.handle("api/ad/placement", AdServerApi.AD_KEY, call -> {
            throw new StandInServer.Fail(500, "无广告");
        });
        tap(wheel.binding.ivTurntable);
        assertTrue(latest() instanceof ErrorDialog && latest() != wait);
        assertTrue(wheel.binding.ivTurntable.isEnabled());
    }

    @Test
    public void taskListGoesCompletesAndClaims() {
        start();
        tap(((SignDialog) findTab()).binding.btnClose);

        // A video task switches to the home tab.
        tap(row("点赞一个视频"));
        // Item 0 of the pager is the home tab.
        assertEquals(0, ((ViewPager2) main.findViewById(R.id.view_pager)).getCurrentItem());
        tapTab(1);

        // An app task opens the market, is reported done 2 s later and is claimed plain.
        tap(row("体验推荐应用"));
        // The market link opens; 2000 ms later the task reports done and its button reads 领取.
        assertEquals("market://details?id=com.example.partner", shadowOf(app).getNextStartedActivity().getDataString());
        advance(2000);
        assertEquals("领取", row("体验推荐应用").getText().toString());
        tap(row("体验推荐应用"));
        TaskDialog dialog = (TaskDialog) latest();
        assertEquals("恭喜获得喵币+200", dialog.binding.contentText.getText().toString());
        tap(dialog.binding.confirmButton);
        // The plain claim adds 200 coins and removes the row; the ad log must show an ad created
        // for the hbao_insert_task placement.
        assertEquals(200, user().bean);
        assertNull(row("体验推荐应用"));
        synchronized (server.state) {
            assertTrue(server.state.adLog.toString(), server.state.adLog.stream().anyMatch(l -> l.startsWith("create ") && l.contains("hbao_insert_task")));
        }

        // A liked video finishes the video task; its claim is ad-doubled, and a second one fails.
        synchronized (server.state) {
            // Marked complete on the server, the task shows a 2x claim after the reload, which
            // adds 100 coins (200 → 300).
            user().progress("follow").completed = true;
        }
        tapTab(0);
        tapTab(1);
        tap(row("点赞一个视频"));
        dialog = (TaskDialog) latest();
        assertEquals("2倍领取", dialog.binding.confirmText.getText().toString());
        tap(dialog.binding.confirmButton);
        assertEquals(300, user().bean);
        assertEquals("已完成", row("点赞一个视频").getText().toString());
        // A repeat claim is refused and the balance stays 300.
        assertEquals("奖励已领取", receive(new TaskReceiveRequest("follow", 2)));
        assertEquals(300, user().bean);
    }
}
