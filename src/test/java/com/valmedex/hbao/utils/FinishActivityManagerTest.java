/*
 * Checks under Robolectric that FinishActivityManager.finishActivity(Class) finishes only the
 * registered activities of that class. A plain Activity and a ListActivity are both registered
 * with the singleton, and after the call only the ListActivity reports isFinishing().
 */
package com.valmedex.hbao.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Logging in closes the login screens by class: only the screens of that class finish. */
@RunWith(RobolectricTestRunner.class)
public class FinishActivityManagerTest {

    @Test
    public void finishActivityClosesOnlyScreensOfThatClass() {
        Activity kept = Robolectric.buildActivity(Activity.class).create().get();
        ListActivity closed = Robolectric.buildActivity(ListActivity.class).create().get();
        // Both registrations go through the same getInstance() object, and neither is removed
        // before finishActivity runs, so that call sees both.
        FinishActivityManager.getInstance().addActivity(kept);
        FinishActivityManager.getInstance().addActivity(closed);

        FinishActivityManager.getInstance().finishActivity(ListActivity.class);

        assertTrue(closed.isFinishing());
        assertFalse(kept.isFinishing());
    }
}
