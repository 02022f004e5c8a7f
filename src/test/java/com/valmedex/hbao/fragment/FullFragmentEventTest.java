/*
 * Checks that a REFRESH_USER event posted on a worker thread reaches the home fragment only
 * through the main looper. The fragment then reloads its ring from the preference key built from
 * the stored user id.
 */
package com.valmedex.hbao.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.valmedex.hbao.utils.SpfUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.EventAction;
import unnamed.PrefKeys;

/**
 * A login posts REFRESH_USER (from any thread); the home tab hears it on the main thread and shows
 * the watch-time progress stored for the user now logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class FullFragmentEventTest {

    @Test
    public void refreshUserReloadsTheNewUsersProgressOnTheMainThread() throws Exception {
        // A bare FragmentActivity is enough, because the fragment is added straight into its
        // content view.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FullFragment home = new FullFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        assertEquals(0, home.binding.progressView.getProgress());

        SpfUtils.putString2(PrefKeys.keyUserId, "u7");
        // Progress is stored per user under the user id followed by keyRoundProgress, so 40 can
        // only be found after the fragment reads the new id "u7".
        SpfUtils.putInt2("u7" + PrefKeys.keyRoundProgress, 40);
        Thread poster = new Thread(() -> EventBus.getDefault().post(EventAction.REFRESH_USER));
        poster.start();
        poster.join(5000);
        // The value is still 0 after the poster thread has finished: delivery waits for the main
        // thread, whose looper has not run yet.
        assertEquals(0, home.binding.progressView.getProgress());

        // Idling the main looper runs the queued delivery, and only then does the ring show 40.
        shadowOf(getMainLooper()).idle();
        assertEquals(40, home.binding.progressView.getProgress());
        assertEquals("u7", home.userKey);
        activity.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
    }
}
