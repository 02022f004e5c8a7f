/*
 * Exercises the gem (ingot) and cash wallets as a person reaches them from the mine tab, against
 * the in-process server. The tests read and edit its users, records and adLog under a lock on
 * server.state. Each withdrawal test checks three things together: the balance text on screen, the
 * server's records with a nonzero transfer state, and the "dun " risk-check lines in adLog. Tiers,
 * ad-gated tiers, cooldowns, limits, profile failures and paged record lists are covered. The last
 * test calls TaskApi directly and checks the server's withdrawal rules by their returned codes and
 * messages.
 */
package com.valmedex.hbao.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.valmedex.hbao.AppTestBase;
import com.valmedex.hbao.R;
import com.valmedex.hbao.fragment.MineFragment;
import com.valmedex.hbao.fragment.WithdrawFragment;
import com.valmedex.hbao.networds.requests.TaskReceiveRequest;
import com.valmedex.hbao.networds.responses.TaskReceiveResponse;
import com.valmedex.hbao.utils.ButtonUtils;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.ToolUtils;
import com.valmedex.hbao.wxapi.WXEntryActivityTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import standin.State;
import unnamed.PrefKeys;
import unnamed.ResponseCallback;
import unnamed.TaskApi;

/** The gem wallet, the cash wallet and their records, opened from the "mine" tab as a person does. */
public class WalletTest extends AppTestBase {

    /**
     * The first user in server.state.users, set by openWallet or serverWithdrawalRules; the tests
     * seed it and read it back.
     */
    private State.User me;

    /** Launches the app, sets up its visitor on the server, and opens a wallet from "mine". */
    private <T extends Activity> T openWallet(int row, Class<T> type, Consumer<State.User> setUp) {
        MainActivity main = launch();
        me = server.state.users.values().iterator().next();
        // setUp edits the user while holding the same lock that the other helpers here take to
        // read server state.
        synchronized (server.state) {
            setUp.accept(me);
        }
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        settle();
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                click(f.getView().findViewById(row));
            }
        }
        return open(type);
    }

    /** A tap on the withdraw button a person makes once the button's 2 s (wall clock) guard is over. */
    private static void withdrawTap(View button) {
        // Zeroing the shared last-click time clears the guard, so taps made back to back in a test
        // each count.
        ButtonUtils.lastClickTime = 0;
        click(button);
    }

    /** Waits (bounded) for what a worker thread such as the Alipay sign-in hands back. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // Real time is used for the deadline: the loop polls every 5 ms and settles between
        // checks. After 10 s the assert fails with the condition still false.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
            settle();
        }
        assertTrue(done.getAsBoolean());
    }

    private List<String> withdrawals() {
        List<String> out = new ArrayList<>();
        synchronized (server.state) {
            for (State.Record r : me.records) {
                // Only records with a nonzero transfer state count. Each is written as kind, delta
                // and transfer, for example "ingot -10000 1", in the order of me.records.
                if (r.transfer != 0) {
                    out.add(r.kind + " " + r.delta + " " + r.transfer);
                }
            }
        }
        return out;
    }

    private long dunCount() {
        synchronized (server.state) {
            // Counts the adLog lines that begin with "dun ", one per risk-check entry.
            return server.state.adLog.stream().filter(l -> l.startsWith("dun ")).count();
        }
    }

    @Test
    public void gemWithdrawalBindsAlipayLowersTheGemsAndWritesPendingRecords() throws Exception {
        IngotActivity ingot = openWallet(R.id.ll_ingot, IngotActivity.class, u -> { u.ingot = 15000; });
        // 15000 gems show as ≈1.50元, so 10000 gems make one yuan and 3000 gems make 30 cents.
        assertEquals("15000", ingot.binding.tvIngot.getText().toString());
        assertEquals("≈1.50元", ingot.binding.tvWithdrawMoney.getText().toString());
        // Chooses the Alipay option. The tap then binds an account with an "ali_" id before the
        // withdrawal goes through.
        click(ingot.binding.rlWithdrawZfb);
        withdrawTap(ingot.binding.btWithdraw);
        until(() -> screen().contains("提现成功"));
        assertTrue(me.alipayId.startsWith("ali_"));
        // The risk-check line carries the bound id and 30, the cents for the 3000-gem tier. 15000
        // less 3000 leaves the 12000 shown.
        assertTrue(server.state.adLog.stream().anyMatch(l -> l.startsWith("dun 3 " + me.alipayId + " 30 ")));
        assertEquals("12000", ingot.binding.tvIngot.getText().toString());
        click(find(R.id.sure_button));

        // the next tier (1元) is an ad tier: the video comes first, then the withdrawal
        withdrawTap(ingot.binding.btWithdraw);
        assertTrue(screen().contains("本次提现1元"));
        click(find(R.id.confirm_button));
        assertTrue(screen().contains("提现成功"));
        // 12000 less the 10000-gem tier leaves 2000. The records list the later withdrawal first.
        assertEquals("2000", ingot.binding.tvIngot.getText().toString());
        assertEquals(List.of("ingot -10000 1", "ingot -3000 1"), withdrawals());
    }

    @Test
    public void gemWithdrawalBeyondTheBalanceOffersTheEarningVideoAndSendsNothing() {
        // With 1000 of the 3000 gems a tier needs, the tap shows progress and the 2000 shortfall.
        // No risk check or record is written.
        IngotActivity ingot = openWallet(R.id.ll_ingot, IngotActivity.class, u -> { u.ingot = 1000; });
        withdrawTap(ingot.binding.btWithdraw);
        assertTrue(screen().contains("1000/3000"));
        assertTrue(screen().contains("还差2000个宝石即可提现！"));
        assertEquals(0, dunCount());
        assertEquals(List.of(), withdrawals());

        // The earn button credits 300 gems on the server, and the screen's balance follows: 1000 +
        // 300 = 1300.
        click(find(R.id.earn_button));
        assertEquals("「宝石」+300", toast());
        assertEquals(1300, me.ingot);
        assertEquals("1300", ingot.binding.tvIngot.getText().toString());
    }

    /**
     * Reads the countdown from the earning button's label, which must end in a bracketed number of
     * seconds. Removing every non-digit leaves that number, so a label ending in "28s)" gives 28.
     */
    private static int secondsLeft(IngotActivity ingot) {
        String label = ingot.binding.tvDouble.getText().toString();
        assertTrue(label, label.matches("直接赚宝石（\\d+s\\)"));
        return Integer.parseInt(label.replaceAll("\\D", ""));
    }

    @Test
    public void earningVideoCountsDownTheServersCooldownAndWaitsOutTheAdLimitInSeconds() {
        // The server's txIngot cooldown ends 30 s from now, so the button starts disabled. The 25
        // to 35 window allows for rounding and time already spent.
        IngotActivity ingot = openWallet(R.id.ll_ingot, IngotActivity.class,
                u -> u.progress("txIngot").readyAt = System.currentTimeMillis() + 30_000);
        assertFalse(ingot.binding.llSure.isEnabled());
        int left = secondsLeft(ingot);
        assertTrue(left > 25 && left <= 35);
        // Ten seconds of the test clock take exactly 10 off the label.
        advance(10_000);
        assertEquals(left - 10, secondsLeft(ingot));

        synchronized (server.state) {
            // The server cooldown is cleared. The local limit stored under keyWithdrawIngot, "90-"
            // followed by an end time 91 s ahead, now blocks the video.
            me.progress("txIngot").readyAt = 0;
        }
        String end = ToolUtils.formatDateTime(new Date(System.currentTimeMillis() + 91_000));
        SpfUtils.putString2(PrefKeys.keyWithdrawIngot, "90-" + end);
        advance(30_000);
        // Once the countdown is over the label is plain. The tap shows the wait as minutes and
        // seconds, accepting either of two neighbouring seconds, disables the button and requests
        // no ad with that slot name.
        assertEquals("直接赚宝石", ingot.binding.tvDouble.getText().toString());
        click(ingot.binding.llSure);
        assertTrue(screen().stream().anyMatch(t -> t.matches("加载超时，请 01:(29|30) 后再试")));
        assertFalse(ingot.binding.llSure.isEnabled());
        assertFalse(server.state.adLog.stream().anyMatch(l -> l.endsWith(" hbao_inspire")));

        click(find(R.id.sure_button));
        // An end time at the epoch has passed, so on a fresh screen the tap clears the key and
        // credits 300 gems.
        SpfUtils.putString2(PrefKeys.keyWithdrawIngot, "90-" + ToolUtils.formatDateTime(new Date(0)));
        ingot.finish();
        ingot = start(IngotActivity.class);
        click(ingot.binding.llSure);
        assertEquals("", SpfUtils.getString2(PrefKeys.keyWithdrawIngot));
        assertEquals(300, me.ingot);
    }

    @Test
    public void limitedUserGetsTheLimitDialogAndNothingIsSent() {
        // With userTag 3 the cash screen shows its limitation panel and dialog at once.
        WithDrawActivity cash = openWallet(R.id.ll_money, WithDrawActivity.class, u -> { u.cents = 150; u.userTag = 3; });
        assertTrue(cash.binding.llLimitation.isShown());
        assertTrue(screen().contains("提现受限"));
        // Dismissing the dialog does not lift the limit. The next tap shows it again, the balance
        // stays at 150 cents, and no risk check is logged.
        click(find(R.id.sure_button));
        assertFalse(screen().contains("提现受限"));
        withdrawTap(cash.binding.btWithdraw);
        assertTrue(screen().contains("提现受限"));
        assertEquals(150, me.cents);
        assertEquals(0, dunCount());
    }

    @Test
    public void cashWithdrawalBindsWeChatThenTheAdTierThenRunsOutOfBalance() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("0102")};
        // Installs a package under the WeChat package name so the package manager reports it as
        // installed.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        WithDrawActivity cash = openWallet(R.id.ll_money, WithDrawActivity.class, u -> { u.cents = 150; });
        assertEquals("1.50", cash.binding.tvBalance.getText().toString());
        click(cash.binding.tvWithdrawInfo);
        assertTrue(screen().toString().contains("须看完视频后提现"));
        click(find(R.id.sure_button));

        // The first tap binds WeChat before any risk check. The answer with code c1 leads the
        // server to store open id wx_c1, and the withdrawal then succeeds.
        withdrawTap(cash.binding.btWithdraw);
        assertEquals(0, dunCount());
        WXEntryActivityTest.answer("bind", "c1");
        settle();
        assertEquals("wx_c1", me.wxOpenId);
        assertTrue(screen().contains("提现成功"));
        assertTrue(server.state.adLog.toString(), server.state.adLog.stream().anyMatch(l -> l.startsWith("dun 2 wx_c1 30 ")));
        // 150 less 30 cents leaves 120, shown as 1.20.
        assertEquals("1.20", cash.binding.tvBalance.getText().toString());
        click(find(R.id.sure_button));

        // a risk check that does not pass sends no withdrawal
        server.failNext("api/dun", "网络异常");
        // The failed check ends in a toast and adds no record; only the first withdrawal stays
        // listed.
        withdrawTap(cash.binding.btWithdraw);
        click(find(R.id.confirm_button));
        assertEquals("提现失败，请稍后再试", toast());
        assertEquals(List.of("cash -30 1"), withdrawals());

        withdrawTap(cash.binding.btWithdraw);
        // The 1元 tier is ad-gated, so its confirm comes before the withdrawal. 120 less 100 leaves
        // 20 cents, and the newer record comes first.
        assertTrue(screen().contains("本次提现1元"));
        click(find(R.id.confirm_button));
        assertTrue(screen().contains("提现成功"));
        assertEquals("0.20", cash.binding.tvBalance.getText().toString());
        assertEquals(List.of("cash -100 1", "cash -30 1"), withdrawals());
        click(find(R.id.sure_button));

        withdrawTap(cash.binding.btWithdraw);
        // 20 cents cover no tier, so a toast shows. The two dun lines are from the first
        // withdrawal and the 1元 tier, and the failed check added none.
        assertEquals("余额不足", toast());
        assertEquals(2, dunCount());
    }

    @Test
    public void withdrawTappedBeforeTheProfileLoadedDoesNothing() {
        WithDrawActivity cash = openWallet(R.id.ll_money, WithDrawActivity.class, u -> { u.cents = 150; u.ingot = 15000; });
        cash.finish();
        // Each fresh wallet screen gets a failed profile request, so its tap sends no risk check
        // and writes no record.
        server.failNext("api/user/info", "网络异常");
        withdrawTap(start(WithDrawActivity.class).binding.btWithdraw);
        server.failNext("api/user/info", "网络异常");
        withdrawTap(start(IngotActivity.class).binding.btWithdraw);
        assertEquals(0, dunCount());
        assertEquals(List.of(), withdrawals());
    }

    @Test
    public void walletRecordsPageAndExplainAFailedWithdrawal() {
        WithDrawActivity cash = openWallet(R.id.ll_money, WithDrawActivity.class, u -> {});
        synchronized (server.state) {
            // Seeds one refused cash withdrawal first, then 20 gem credits and a bean credit.
            // Listed newest first, the bean row shows on the first tab, and the refused withdrawal
            // is the 21st row of the second tab.
            State.Record failed = me.credit("cash", "现金提现", -30);
            failed.transfer = 4;
            failed.cents = 30;
            for (int i = 0; i < 20; i++) {
                me.credit("ingot", "看视频赚宝石", 300);
            }
            me.credit("bean", "签到", 50);
        }
        click(cash, R.id.tv_baseTopTitleRight);
        WithdrawRecordActivity records = open(WithdrawRecordActivity.class);
        assertTrue(screen().containsAll(List.of("签到", "+50")));

        records.binding.tabLayout.getTabAt(1).select();
        settle();
        WithdrawFragment wallet = null;
        for (androidx.fragment.app.Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (f instanceof WithdrawFragment) {
                wallet = (WithdrawFragment) f;
            }
        }
        assertEquals(20, wallet.adapter.getItemCount());
        loadMoreAfterAFailure(wallet.binding.refreshLayout, "api/ingot/records"); // the failed page is asked for again
        assertEquals(21, wallet.adapter.getItemCount());
        // Scrolls so the oldest row is bound before it is read. The row shows -0.30 from its 30
        // cents and opens the failure reason when clicked.
        wallet.binding.recyclerView.scrollToPosition(20);
        advance(20);
        View failedRow = wallet.binding.recyclerView.findViewHolderForAdapterPosition(20).itemView;
        assertEquals("提现失败，查看原因", texts(failedRow).get(0));
        assertEquals("-0.30", texts(failedRow).get(2));
        click(failedRow);
        assertTrue(screen().containsAll(List.of("提现失败原因", "账号存在异常，提现未通过审核，已退回账户。")));
    }

    @Test
    public void gemRecordsShowAPendingWithdrawalAsInReview() {
        IngotActivity ingot = openWallet(R.id.ll_ingot, IngotActivity.class, u -> {});
        synchronized (server.state) {
            for (int i = 0; i < 20; i++) {
                me.credit("ingot", "看视频赚宝石", 300);
            }
            // The pending gem withdrawal (transfer 1) is added last, so it heads the list with the
            // in-review label.
            State.Record pending = me.credit("ingot", "宝石提现", -3000);
            pending.transfer = 1;
            pending.cents = 30;
        }
        click(ingot, R.id.tv_baseTopTitleRight);
        IngotRecordActivity records = open(IngotRecordActivity.class);
        View row = records.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("审核中", texts(row).get(0));
        click(row);
        assertTrue(screen().contains("提现审核中，请耐心等待"));
        loadMoreAfterAFailure(records.binding.refreshLayout, "api/ingot/records"); // the failed page is asked for again
        assertEquals(21, records.adapter.getItemCount());
    }

    @Test
    public void promotedAppOpensItsMarketPageCompletesTheTaskAndStaysClosed() {
        WithDrawActivity cash = openWallet(R.id.ll_money, WithDrawActivity.class, u -> {});
        assertEquals("推荐应用", cash.binding.tvAppName.getText().toString());
        // The promoted-app row opens a list. Its first entry starts a market intent for the
        // partner package and completes the selfAd task on the server.
        click(cash.binding.rlApp);
        click(((ViewGroup) find(R.id.app_list)).getChildAt(0));
        assertEquals("market://details?id=com.example.partner", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(me.progress("selfAd").completed);

        // Closing the row hides it, and a newly started screen keeps it hidden.
        click(cash.binding.ivAppClose);
        assertFalse(cash.binding.rlApp.isShown());
        cash.finish();
        WithDrawActivity again = start(WithDrawActivity.class);
        assertFalse(again.binding.rlApp.isShown());
    }

    /** The answer of one server call: "ok" or "code msg". */
    private static final class Result implements ResponseCallback<TaskReceiveResponse> {
        /**
         * Stays null until a callback runs; withdraw() returns it after settling.
         */
        String text;

        @Override
        public void onSuccess(TaskReceiveResponse data, String msg) {
            text = "ok";
        }

        @Override
        public void failed(String code, String msg) {
            // A failure reads as code then message, for example "400 宝石不足".
            text = code + " " + msg;
        }
    }

    private String withdraw(String code, int optionId, int type) {
        // Builds a receiveTask request from the task code, a fixed 0 and the option id, then sets
        // its type. Returns the callback's text, or null if no callback ran before settle()
        // returned.
        TaskReceiveRequest request = new TaskReceiveRequest(code, 0, optionId);
        request.setType(type);
        Result result = new Result();
        TaskApi.receiveTask(request, result);
        settle();
        return result.text;
    }

    @Test
    public void serverWithdrawalRules() {
        launch();
        me = server.state.users.values().iterator().next();
        // Rules in order of the asserts: an account must be bound, gems must cover the tier, and
        // tiers go in order. The first tier is allowed once only, and each later tier once a day.
        assertEquals("400 请先绑定支付宝", withdraw("piggyBank", 1, 2));
        synchronized (server.state) {
            me.alipayId = "ali_1";
            me.ingot = 2000;
        }
        assertEquals("400 宝石不足", withdraw("piggyBank", 1, 2));
        me.ingot = 50000;
        assertEquals("400 请先提现上一档次额度", withdraw("piggyBank", 2, 2));
        assertEquals("ok", withdraw("piggyBank", 1, 2));
        assertEquals("400 新人档位只能提现一次", withdraw("piggyBank", 1, 2));
        assertEquals("ok", withdraw("piggyBank", 2, 2));
        assertEquals("400 该档位今天已提现", withdraw("piggyBank", 2, 2));
        // 50000 less the 3000 and 10000 tiers leaves 37000.
        assertEquals(37000, me.ingot);

        me.cents = 5000;
        // Option 5 takes 2000 cents each time: 5000, then 3000, then 1000, which is too little for
        // a third.
        assertEquals("ok", withdraw("withdraw", 5, 2));
        assertEquals("ok", withdraw("withdraw", 5, 2));
        assertEquals("400 余额不足", withdraw("withdraw", 5, 2));
        me.userTag = 3;
        // A limited user is refused with 403, and cents stay at 1000.
        assertEquals("403 账号提现受限", withdraw("withdraw", 1, 2));
        assertEquals(1000, me.cents);
    }
}
