/*
 * Walks through the settings screens reached from the last tab. It sets a teen-mode password on
 * two screens, which stores it in SpfUtils and trims the tabs to two. It then unlocks after the
 * next start, which clears the password and restores three tabs. It also toggles the personalised
 * content and ad switches and reads them back on later visits. Open screens live in the base
 * class's stack of ActivityControllers; back() pops the finished front one and resumes the one
 * beneath.
 */
package com.valmedex.hbao.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.material.tabs.TabLayout;
import com.valmedex.hbao.AppTestBase;
import com.valmedex.hbao.R;
import com.valmedex.hbao.utils.SpfUtils;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import unnamed.PrefKeys;

/** Settings' teen mode and personalised switches. */
public class TeenSettingsTest extends AppTestBase {

    /**
     * The last tab holds the settings row whatever the tab count, so this works with two tabs or
     * three.
     */
    private SettingActivity openSettings(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        settle();
        click(main, R.id.rl_mine_setting);
        return open(SettingActivity.class);
    }

    /** Back to the screen below the front one, which has finished. */
    private void back() {
        // The front controller is taken down fully before the screen under it is restarted and
        // resumed; front() then returns that lower screen.
        stack.remove(stack.size() - 1).pause().stop().destroy();
        front().restart().resume();
        settle();
    }

    @Test
    public void teenPasswordLocksAndUnlocksAndTheTabsFollow() {
        MainActivity main = launch();
        ActivityController<MainActivity> first = front();
        advance(100);
        // Dismisses the latest popup window shown after the 100 ms, before settings are opened.
        shadowOf(app).getLatestPopupWindow().dismiss();
        SettingActivity setting = openSettings(main);
        click(setting, R.id.rl_setting_adolescent);
        // The first password screen takes 1234 from its text alone and opens a second one that
        // asks for confirmation.
        open(AdolesscentActivity.class).binding.editPassword.setText("1234");
        AdolesscentActivity confirm = open(AdolesscentActivity.class);
        // A mismatch toasts and stores nothing. The matching text then stores 1234, finishes the
        // screen and leaves two tabs on the main screen.
        confirm.binding.editPassword.setText("1243");
        settle();
        assertEquals("两次密码不统一", toast());
        assertEquals("", SpfUtils.getString2(PrefKeys.ADOLESCENT_PASSWORD));
        confirm.binding.editPassword.setText("1234");
        settle();
        assertEquals("1234", SpfUtils.getString2(PrefKeys.ADOLESCENT_PASSWORD));
        assertTrue(confirm.isFinishing());
        assertEquals(Arrays.asList("首页", "我的"), texts(main.findViewById(R.id.tab_layout)));

        // next start: no gift popup, the teen prompt; its button asks for the password
        first.destroy();
        // The first main screen is destroyed, then the app starts again from the flash screen.
        start(FlashActivity.class);
        main = open(MainActivity.class);
        ActivityController<MainActivity> second = front();
        advance(100);
        assertEquals(Arrays.asList("首页", "我的"), texts(main.findViewById(R.id.tab_layout)));
        assertFalse(screen().contains("新人礼包"));
        assertTrue(screen().contains("关闭青少年模式"));
        // The teen prompt's confirm button opens the password screen in unlock mode.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        AdolesscentActivity unlock = open(AdolesscentActivity.class);
        // A wrong password toasts and keeps the screen open. The right one clears the stored
        // password and finishes the screen.
        unlock.binding.editPassword.setText("4321");
        settle();
        assertEquals("密码错误", toast());
        assertFalse(unlock.isFinishing());
        unlock.binding.editPassword.setText("1234");
        settle();
        assertEquals("", SpfUtils.getString2(PrefKeys.ADOLESCENT_PASSWORD));
        assertTrue(unlock.isFinishing());
        // The intent the unlock started is handed to the running main screen as a new intent,
        // which brings back all three tabs.
        second.newIntent(shadowOf(app).getNextStartedActivity());
        settle();
        assertEquals(Arrays.asList("首页", "发现", "我的"), texts(main.findViewById(R.id.tab_layout)));
    }

    @Test
    public void personalisedSwitchesAreStoredAndReadBack() {
        SettingActivity setting = openSettings(launch());
        click(setting, R.id.rl_setting_personalized);
        PersonalizedPushActivity content = open(PersonalizedPushActivity.class);
        // The switch is checked before any toggle. After one toggle the stored flag reads true,
        // and the next visit shows the switch unchecked.
        assertTrue(content.binding.switchPersonalized.isChecked());
        content.binding.switchPersonalized.performClick(); // a switch has no click listener
        assertTrue(SpfUtils.getBoolean2(PrefKeys.keyPersonalizedPush, false));
        click(content, R.id.iv_backBlackBase);
        assertTrue(content.isFinishing());
        back();

        click(setting, R.id.rl_setting_personalized);
        assertFalse(open(PersonalizedPushActivity.class).binding.switchPersonalized.isChecked());
        click(front().get(), R.id.iv_backBlackBase);
        back();
        // The ad row opens the same activity with its own title, and its switch is still checked
        // after the content switch was toggled.
        click(setting, R.id.rl_setting_ad);
        PersonalizedPushActivity ads = open(PersonalizedPushActivity.class);
        assertTrue(screen().contains("个性化广告展示"));
        assertTrue(ads.binding.switchPersonalized.isChecked());
    }
}
