/*
 * Walks the account features end to end on top of AppTestBase. It launches through FlashActivity
 * to the last tab, logs in by SMS code or by a WeChat answer, edits the profile, uploads an
 * avatar, binds accounts, logs out and cancels the account. Each step clicks real views, then
 * reads the screen, the SpfUtils prefs and the StandInServer's state under its lock. await covers
 * answers that arrive after settle() has already returned.
 */
package com.valmedex.hbao.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.valmedex.hbao.AppTestBase;
import com.valmedex.hbao.R;
import com.valmedex.hbao.fragment.MineFragment;
import com.valmedex.hbao.utils.ButtonUtils;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.wxapi.WXEntryActivityTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.State.User;
import unnamed.ConfirmDialog;
import unnamed.EventAction;
import unnamed.NickNameDialog;
import unnamed.PermissionDeniedDialog;
import unnamed.PrefKeys;

/** Log in, my page, profile and account: each job from the start, as a person taps it. */
public class AccountTest extends AppTestBase {

    /** Settles until done holds (bounded): an answer whose call settle() saw no thread for yet. */
    private static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        // Keeps settling until the condition holds, failing after 10 s.
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            settle();
        }
    }

    private MineFragment mineTab() {
        FlashActivity flash = start(FlashActivity.class);
        click(flash.binding.btAgree);
        // The consent tap starts MainActivity only after a network answer, so open would otherwise
        // find no started intent.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return mineTab(open(MainActivity.class));
    }

    private static MineFragment mineTab(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // The last tab is taken to be the mine tab; the fragment is then found by type, not by
        // position.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        settle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return (MineFragment) fragment;
            }
        }
        // Reached when selecting the last tab yields no MineFragment.
        throw new AssertionError("no mine tab");
    }

    private LoginWxActivity loginScreen(MineFragment mine) {
        click(mine.binding.rlMineLogin);
        return open(LoginWxActivity.class);
    }

    private String lastSmsCode() {
        synchronized (server.state) {
            List<String> log = server.state.smsLog;
            // The second word of the newest smsLog line is the code; it throws if no SMS has been
            // sent yet.
            return log.get(log.size() - 1).split(" ")[1];
        }
    }

    private User tokenUser() {
        synchronized (server.state) {
            // The user the server maps to the token now in prefs, or null if that token is
            // unknown.
            return server.state.tokens.get(SpfUtils.getString2(PrefKeys.keyToken));
        }
    }

    /** Phone login from the my-page login row, then the profile opened from the same row. */
    private PersonalActivity profile(String mobile) {
        MineFragment mine = mineTab();
        click(loginScreen(mine).binding.tvLoginSms);
        LoginPhoneActivity phone = open(LoginPhoneActivity.class);
        phone.binding.etPhone.setText(mobile);
        phone.binding.cbAgreement.setChecked(true);
        click(phone.binding.tvCode);
        await(() -> !phone.binding.tvCode.isEnabled());
        phone.binding.etCode.setText(lastSmsCode());
        click(phone.binding.btLogin);
        await(phone::isFinishing);
        click(mine.binding.rlMineLogin);
        PersonalActivity profile = open(PersonalActivity.class);
        // Every caller passes a 138 number, so this waits until the profile shows the logged-in
        // phone.
        await(() -> profile.binding.tvPhone.getText().toString().startsWith("138"));
        return profile;
    }

    /** A WeChat app with WeChat's signing certificate, which the SDK checks before it sends. */
    private void installWeChat() throws Exception {
        // The expected signature is read from the SDK's own private field, so the installed
        // package matches whatever the SDK checks.
        Field field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        field.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature((String) field.get(null))};
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void minePageShowsTheAccountRefreshesAndCopiesTheId() {
        MineFragment mine = mineTab();
        // Both must hold: the ID row shows only for a loaded account, and the ¥ prefix marks a
        // loaded balance.
        await(() -> mine.binding.tvMinePhone.isShown() && mine.binding.balanceText.getText().toString().startsWith("¥"));
        User visitor = server.state.users.get("100001");
        assertEquals("用户100001", mine.binding.nicknameText.getText().toString());
        assertEquals("ID:100001 复制", mine.binding.tvMinePhone.getText().toString());
        assertEquals(1, mine.binding.adContainer.getChildCount());

        // The values are changed on the server under its lock, then the REFRESH_USER event makes
        // the page reload them.
        synchronized (server.state) {
            visitor.ingot = 12345;
            visitor.cents = 250;
        }
        EventBus.getDefault().post(EventAction.REFRESH_USER);
        await(() -> mine.binding.ingotText.getText().toString().equals("12345"));
        assertEquals("12345", mine.binding.ingotText.getText().toString());
        // 12345 ingots show as ≈1.23元 and 250 cents as ¥2.50, 250 / 100 to two decimals.
        assertEquals("≈1.23元", mine.binding.ingotYuanText.getText().toString());
        assertEquals("¥2.50", mine.binding.balanceText.getText().toString());

        click(mine.binding.tvMinePhone);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("100001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());

        Object[][] rows = {{R.id.ll_ingot, IngotActivity.class}, {R.id.ll_money, WithDrawActivity.class},
                {R.id.rl_mine_praise, PraiseActivity.class}, {R.id.rl_mine_publish, PublishActivity.class},
                {R.id.rl_mine_about, AboutActivity.class}, {R.id.rl_mine_setting, SettingActivity.class},
                {R.id.rl_mine_login, LoginWxActivity.class}};
        for (Object[] row : rows) {
            // performClick without settle records each start in turn, so getNextStartedActivity
            // consumes them in row order.
            mine.getView().findViewById((int) row[0]).performClick();
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        click(mine.binding.rlMineView);
        // A fresh visitor has no browsing history, so the empty message shows.
        assertTrue(screen().contains("暂无浏览记录"));
    }

    @Test
    public void phoneLoginTakesOnlyTheCodeTheServerSent() {
        LoginWxActivity wx = loginScreen(mineTab());
        click(wx.binding.tvLoginSms);
        LoginPhoneActivity phone = open(LoginPhoneActivity.class);
        click(phone.binding.tvCode);
        // With no phone number entered, the tap only toasts.
        assertEquals("请输入手机号", toast());
        phone.binding.etPhone.setText("13800000001");
        phone.binding.cbAgreement.setChecked(true);
        click(phone.binding.tvCode);
        await(() -> !phone.binding.tvCode.isEnabled());
        advance(5_000);
        // Five seconds after sending, the label reads 11 plus one digit and s, so 110 to 119
        // seconds remain on the countdown.
        assertTrue(phone.binding.tvCode.getText().toString().matches("11\\ds"));
        String code = lastSmsCode();

        // Picks a code that surely differs from the sent one: if the real code is 000000 it uses
        // 000001.
        phone.binding.etCode.setText(code.equals("000000") ? "000001" : "000000");
        click(phone.binding.btLogin);
        // Waits until the loading dialog is closed or was never made, meaning the refused answer
        // has been handled.
        await(() -> phone.loadingDialog == null || !phone.loadingDialog.isShowing());
        assertFalse(phone.isFinishing());
        assertEquals("", SpfUtils.getString2(PrefKeys.keyUserId));
        // A refused code leaves no user id and no token stored.
        assertEquals("", SpfUtils.getString2(PrefKeys.keyToken));

        phone.binding.etCode.setText(code);
        click(phone.binding.btLogin);
        await(phone::isFinishing);
        // A successful login closes the phone screen and the login screen under it.
        assertTrue(phone.isFinishing() && wx.isFinishing());
        User user = tokenUser();
        assertEquals("13800000001", user.mobile);
        assertEquals(user.id, SpfUtils.getString2(PrefKeys.keyUserId));
        assertEquals(user.clientId, SpfUtils.getString2(PrefKeys.keyClientId));
    }

    @Test
    public void weChatAnswerLogsInAndThePhoneBindsLater() throws Exception {
        MineFragment mine = mineTab();
        LoginWxActivity wx = loginScreen(mine);
        click(wx.binding.btLogin);
        assertEquals("请先同意协议", toast());
        wx.binding.cbAgreement.setChecked(true);
        click(wx.binding.btLogin);
        // Agreement is checked first; only then does the missing WeChat app show its own toast.
        assertEquals("您未安装微信", toast());

        installWeChat();
        ButtonUtils.lastClickTime = 0; // the next tap comes later than the fast-click guard's two seconds
        click(wx.binding.btLogin);
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // The auth request goes to the WeChat package and carries login_phone as its state, which
        // the answer must echo back.
        assertEquals("login_phone", request.getStringExtra("_wxapi_sendauth_req_state"));

        // Answers as WeChat with code c0de; the server turns it into the open id wx_c0de.
        WXEntryActivityTest.answer("login_phone", "c0de");
        await(wx::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        User user = tokenUser();
        assertEquals("wx_c0de", user.wxOpenId);
        assertEquals(user.id, SpfUtils.getString2(PrefKeys.keyUserId));
        // After this login the stored visitor status is 0.
        assertEquals(0, SpfUtils.getInt2(PrefKeys.keyVisitorStatus, -1));
        synchronized (server.state) {
            // The server must have logged a dun line carrying the open id and the new user id.
            assertTrue(server.state.adLog.toString(), server.state.adLog.contains("dun 2 wx_c0de null " + user.id + " true"));
        }

        click(mine.binding.rlMineLogin);
        PersonalActivity profile = open(PersonalActivity.class);
        await(() -> profile.binding.tvPhone.getText().toString().equals("未绑定"));
        click(profile.binding.rlPhone);
        LoginPhoneActivity bind = open(LoginPhoneActivity.class);
        // Opened from the profile, the phone screen binds instead of logging in, and its button
        // says so.
        assertEquals("绑定", bind.binding.btLogin.getText().toString());
        bind.binding.etPhone.setText("13900000001");
        bind.binding.cbAgreement.setChecked(true);
        click(bind.binding.tvCode);
        await(() -> !bind.binding.tvCode.isEnabled());
        bind.binding.etCode.setText(lastSmsCode());
        click(bind.binding.btLogin);
        // Once bound, the profile shows the number masked, 13900000001 as 139****0001, while the
        // user id stays the same.
        await(() -> profile.binding.tvPhone.getText().toString().equals("139****0001"));
        assertTrue(bind.isFinishing());
        assertEquals("13900000001", tokenUser().mobile);
        assertEquals(user.id, SpfUtils.getString2(PrefKeys.keyUserId));
    }

    @Test
    public void profileChangesReachTheServerAndThePage() {
        PersonalActivity profile = profile("13800000002");
        assertEquals("138****0002", profile.binding.tvPhone.getText().toString());
        // A bound phone row can no longer be tapped.
        assertFalse(profile.binding.rlPhone.isEnabled());

        click(profile.binding.rlPersonalNick);
        NickNameDialog dialog = (NickNameDialog) ShadowDialog.getLatestDialog();
        dialog.binding.nameEdit.setText("  小明 ");
        click(dialog.binding.confirmButton);
        await(() -> profile.binding.tvNickName.getText().toString().equals("小明"));
        // The nickname is trimmed before it is sent, so "  小明 " is stored as "小明".
        assertEquals("小明", tokenUser().nickName);

        click(profile.binding.rlPersonalSex);
        click(profile.sexPopup.binding.secondText);
        await(() -> profile.binding.tvSex.getText().toString().equals("女"));
        // The popup's second choice shows 女 and is stored as sex 2.
        assertEquals(2, tokenUser().sex);

        // a busy server refuses a change: its message shows
        server.failNext("api/user/update", "服务繁忙");
        click(profile.binding.rlPersonalNick);
        dialog = (NickNameDialog) ShadowDialog.getLatestDialog();
        dialog.binding.nameEdit.setText("小红");
        click(dialog.binding.confirmButton);
        assertEquals("服务繁忙", toast());
        // A refused update keeps the earlier nickname on the page.
        assertEquals("小明", profile.binding.tvNickName.getText().toString());
    }

    @Test
    public void avatarAsksForStorageThenUploadsThroughOss() throws Exception {
        PersonalActivity profile = profile("13800000003");
        click(profile.binding.rlPersonal);
        // The first tap shows the storage explanation before the system permission request.
        assertTrue(screen().contains("存储空间权限使用说明："));
        android.app.Fragment asker = profile.getFragmentManager().findFragmentByTag("PermissionRequester");
        String[] asked = shadowOf(profile).getNextStartedActivityForResult().intent
                .getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // Feeds a denial back to the requester fragment as the system would.
        asker.onRequestPermissionsResult(42, asked, new int[]{PackageManager.PERMISSION_DENIED});
        settle();
        assertFalse(screen().contains("存储空间权限使用说明："));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionDeniedDialog);
        // After the denial the explanation is gone and a dialog offering to open settings shows.
        assertTrue(screen().contains("前往设置"));

        shadowOf(app).grantPermissions(asked);
        click(profile.binding.rlPersonal);
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        // With the permission granted, the tap goes straight to the picker.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/5")));
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        byte[] picture = {(byte) 0xff, (byte) 0xd8, 1, 2, 3};
        // The cropped file is written at the activity's filePath before the crop result arrives,
        // so the upload has five bytes to read.
        Files.write(new File(profile.filePath).toPath(), picture);
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent());
        await(() -> !tokenUser().avatar.isEmpty());
        String avatar = tokenUser().avatar;
        // The stored key is the avatar URL from hbao/avatar/ onward, and the file kept under it
        // must be exactly five bytes long.
        String key = avatar.substring(avatar.indexOf("hbao/avatar/"));
        synchronized (server.state) {
            assertNotNull(avatar, server.state.files.get(key));
            assertEquals(picture.length, server.state.files.get(key).length);
        }
    }

    @Test
    public void weChatAndAlipayBindFromTheProfile() throws Exception {
        installWeChat();
        PersonalActivity profile = profile("13800000004");
        click(profile.binding.rlWx);
        assertEquals("bind", shadowOf(app).getNextStartedActivity().getStringExtra("_wxapi_sendauth_req_state"));
        WXEntryActivityTest.answer("bind", "b1nd");
        await(() -> profile.binding.tvWx.getText().toString().equals("已绑定"));
        click(profile.binding.rlZfb);
        await(() -> profile.binding.tvZfb.getText().toString().equals("已绑定"));
        assertEquals("wx_b1nd", tokenUser().wxOpenId);
        // Once bound, both rows are disabled.
        assertFalse(profile.binding.rlWx.isEnabled() || profile.binding.rlZfb.isEnabled());
    }

    @Test
    public void logOutReturnsToAVisitor() {
        PersonalActivity profile = profile("13800000005");
        User user = tokenUser();
        click(profile.binding.rlExit);
        await(profile::isFinishing);
        // Logging out finishes the profile and opens the login screen.
        LoginWxActivity wx = open(LoginWxActivity.class);
        assertEquals("", SpfUtils.getString2(PrefKeys.keyUserId));
        assertEquals(1, SpfUtils.getInt2(PrefKeys.keyVisitorStatus, -1));
        User now = tokenUser();
        // The token now maps to a different, visitor user, not the one that logged out.
        assertTrue(now != user && now.visitorStatus == 1);
        // After a logout the login screen offers a back arrow.
        assertTrue(wx.findViewById(R.id.iv_backBlackBase).isShown());
    }

    @Test
    public void accountCancelEndsTheSession() {
        PersonalActivity profile = profile("13800000006");
        click(profile.binding.rlLogout);
        LogoutActivity logout = open(LogoutActivity.class);
        click(logout.binding.btLogout);
        // Cancelling needs the agreement box checked first.
        assertEquals("请同意注销协议", toast());
        logout.binding.cbAgreement.setChecked(true);
        // the reload after the cancellation fails: its message shows and another tap finishes it
        server.failNext("api/user/info", "网络异常");
        click(logout.binding.btLogout);
        click(((ConfirmDialog) ShadowDialog.getLatestDialog()).binding.confirmButton);
        assertEquals("网络异常", toast());
        // The failed reload shows its message and leaves the screen open for another try.
        assertFalse(logout.isFinishing());
        click(logout.binding.btLogout);
        click(((ConfirmDialog) ShadowDialog.getLatestDialog()).binding.confirmButton);
        await(logout::isFinishing);
        assertEquals("注销成功", toast());
        assertTrue(profile.isFinishing());
        assertEquals(3, tokenUser().status);
        // The cancelled account is stored with status 3 and its phone cleared.
        assertEquals("", tokenUser().mobile);

        LoginWxActivity wx = open(LoginWxActivity.class);
        // After cancellation the login screen offers no way back.
        assertFalse(wx.findViewById(R.id.iv_backBlackBase).isShown());
        // a new start: the cancelled account is answered and its notice is one tap from settings
        wx.finish();
        start(FlashActivity.class);
        MineFragment mine = mineTab(open(MainActivity.class));
        // On a fresh start the cancelled account is not sent to log in.
        assertNull("not sent to log in", shadowOf(app).getNextStartedActivity());
        click(mine.binding.rlMineSetting);
        click(open(SettingActivity.class).binding.rlSettingLogout);
        LogoutInfoActivity info = open(LogoutInfoActivity.class);
        click(info.binding.btLogoutHome);
        // The notice screen's home button closes it.
        assertTrue(info.isFinishing());
    }
}
