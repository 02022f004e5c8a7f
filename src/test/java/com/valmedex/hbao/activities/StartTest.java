/*
 * Checks the app's start-up path end to end. It covers the consent screen and the flag it stores,
 * tabs built from the server's config, and the splash shown when the app returns after a pause. It
 * also covers the new-user gift and version prompts on the main screen, the login screen on an
 * unknown token, back-to-exit timing, and tab changes driven by EventBus events. Tests change
 * server.state or SpfUtils preferences first and then start activities, so that the next start
 * reads the new values.
 */
package com.valmedex.hbao.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.viewpager2.widget.ViewPager2;

import com.valmedex.hbao.AppTestBase;
import com.valmedex.hbao.R;
import com.valmedex.hbao.networds.requests.EventBusRequest;
import com.valmedex.hbao.utils.SpfUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.State;
import unnamed.EventAction;
import unnamed.PrefKeys;
import unnamed.VersionUpdateDialog;

/** The app's start: consent, the server's config, the main tabs and their popups. */
public class StartTest extends AppTestBase {

    @Test
    public void consentLeadsToTheTabsTheServerConfigures() {
        // After launch() the consent flag is stored, and the server's default config yields three
        // tabs.
        MainActivity main = launch();
        assertTrue(SpfUtils.getBoolean2(PrefKeys.AGREED, false));
        assertEquals(Arrays.asList("首页", "发现", "我的"), texts(main.findViewById(R.id.tab_layout)));

        // With isEarning set to 0, a fresh start drops the middle tab. The consent panel stays
        // hidden because the flag is already stored.
        server.state.isEarning = 0;
        main.finish();
        FlashActivity flash = start(FlashActivity.class);
        assertFalse("consent asked once", flash.binding.llConsent.isShown());
        main = open(MainActivity.class);
        assertEquals(Arrays.asList("首页", "我的"), texts(main.findViewById(R.id.tab_layout)));
    }

    @Test
    public void decliningTheConsentLeaves() {
        FlashActivity flash = start(FlashActivity.class);
        // Declining finishes the flash screen, starts no other activity and leaves the consent
        // flag unset.
        click(flash.binding.tvDisagree);
        assertTrue(flash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(SpfUtils.getBoolean2(PrefKeys.AGREED, false));
    }

    @Test
    public void returningAfterMoreThan30sShowsTheSplash() {
        // Consent is written straight to preferences, skipping the consent panel.
        SpfUtils.putBoolean2(PrefKeys.AGREED, true);
        app.onCreate(); // the next process start reads the stored consent
        start(FlashActivity.class);
        open(MainActivity.class);
        assertNull("no splash over the launch", shadowOf(app).getNextStartedActivity());

        // A stop followed by a restart within the limit starts nothing.
        front().pause().stop();
        front().restart().resume();
        assertNull("back within 30 s", shadowOf(app).getNextStartedActivity());

        front().pause().stop();
        // Moving the stored stop time back by 31 s makes the next resume count as more than 30 s
        // away, so a SplashActivity is started.
        app.stopTime -= 31_000;
        front().restart().resume();
        SplashActivity splash = open(SplashActivity.class);
        assertTrue("the splash ad shows", splash.binding.flFlashAd.getChildCount() > 0);
        assertTrue("closed after the ad", splash.isFinishing());
    }

    @Test
    public void newGiftPopupUntilTakenCreditsTheAccount() {
        launch();
        // The gift popup is looked for after 100 ms of the test clock.
        advance(100);
        click(find(R.id.confirm_view));
        assertTrue(screen().contains("开心收下"));
        State.User user = server.state.users.values().iterator().next();
        // Taking the gift credits the first server user with bean 500, ingot 1000 and cents 30.
        assertEquals(500, user.bean);
        assertEquals(1000, user.ingot);
        assertEquals(30, user.cents);
        click(find(R.id.sure_button));

        // The second start runs from the flash screen and finds no gift popup, because the gift
        // was taken.
        front().get().finish();
        start(FlashActivity.class);
        open(MainActivity.class);
        advance(100);
        assertNull("gift taken", find(R.id.confirm_view));
    }

    @Test
    public void closingTheGiftAsksOnceMoreAndGivingUpEndsIt() {
        launch();
        advance(100);
        advance(3_000); // an ad gift's close shows after 3 s
        click(find(R.id.close_view));
        assertTrue(screen().contains("确定放弃新人礼？"));
        // Cancel in the confirm step gives up the gift. The server marks newGiftDone, credits
        // nothing, and the take text is gone from the screen.
        click(find(R.id.cancel_text));
        State.User user = server.state.users.values().iterator().next();
        assertTrue(user.newGiftDone);
        assertEquals(0, user.bean);
        assertFalse(screen().contains("开心收下"));
    }

    @Test
    public void anotherServerVersionWithADownloadIsOffered() {
        // A different version alone prompts nothing. A prompt needs a download URL as well.
        server.state.versionNo = "1.0.1";
        launch();
        advance(100);
        assertNull("no download, no prompt", find(R.id.confirm_text));

        server.state.downloadUrl = unnamed.Defaults.API_BASE_URL + "hbao.apk";
        front().get().finish();
        start(FlashActivity.class);
        open(MainActivity.class);
        advance(100);
        assertTrue(screen().contains("发现新版本 1.0.1"));

        server.state.forceUpdate = 1; // a forced update stays up and opens its download
        front().get().finish();
        start(FlashActivity.class);
        MainActivity main = open(MainActivity.class);
        advance(100);
        // Picks the last VersionUpdateDialog shown, which is the one from this start; dialogs from
        // earlier starts are also in ShadowDialog's shown list.
        Dialog prompt = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof VersionUpdateDialog).reduce((a, b) -> b).get();
        // Back is pressed first. The final assert shows that the forced prompt still shows, and
        // confirm starts an activity with the download URL as its data.
        prompt.onBackPressed();
        click(prompt.findViewById(R.id.confirm_button));
        assertEquals(server.state.downloadUrl, shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(prompt.isShowing());
    }

    @Test
    public void anUnknownTokenOpensTheLoginScreenOnce() {
        // The server does not know this token, so the start opens LoginWxActivity. A REQUIRE_LOGIN
        // event while that screen is open starts no second one.
        SpfUtils.putString2(PrefKeys.keyToken, "expired");
        launch();
        advance(100);
        open(LoginWxActivity.class);
        EventBus.getDefault().post(EventAction.REQUIRE_LOGIN);
        settle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backTwiceWithin3sLeaves() {
        MainActivity main = launch();
        advance(5_000); // the device clock counts from boot
        // The first back press only toasts. A second press 3.5 s later is outside the 3 s window,
        // so the screen does not finish. A third press 2 s after that falls inside the window and
        // finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出", toast());
        advance(3_500);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        advance(2_000);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void tabsChangeAndRebuildWithTheirPages() {
        MainActivity main = launch();
        ViewPager2 pager = main.findViewById(R.id.view_pager);
        // CHANGE_TAB carries the page index as a string, so "2" selects the third page, where the
        // publish entry shows.
        EventBus.getDefault().post(new EventBusRequest(EventAction.CHANGE_TAB, "2"));
        settle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(screen().contains("我的发布"));

        // A stored teen password makes RESET_TABS drop the middle tab. The pager stays on the same
        // page, now at index 1.
        SpfUtils.putString2(PrefKeys.ADOLESCENT_PASSWORD, "1234");
        EventBus.getDefault().post(new EventBusRequest(EventAction.RESET_TABS, ""));
        settle();
        assertEquals(Arrays.asList("首页", "我的"), texts(main.findViewById(R.id.tab_layout)));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(screen().contains("我的发布"));

        // The teen-mode dialog is shown and closed by events alone; its confirm button is used to
        // check whether it is up.
        EventBus.getDefault().post(new EventBusRequest(EventAction.SHOW_ADOLESCENT_DIALOG, ""));
        settle();
        assertNotNull("teen-mode dialog", find(R.id.confirm_button));
        EventBus.getDefault().post(new EventBusRequest(EventAction.CLOSE_ADOLESCENT_DIALOG, ""));
        settle();
        assertNull(find(R.id.confirm_button));

        front().recreate(); // the rebuilt activity's new fragments take the saved pages' place
        settle();
        assertTrue(texts(front().get().findViewById(R.id.view_pager)).contains("我的发布"));
    }
}
