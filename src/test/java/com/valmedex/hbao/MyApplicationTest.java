/*
 * Checks that the refresh header and footer defaults set up by the application reach any
 * SmartRefreshLayout. A layout built in a bare FragmentActivity, with only a RecyclerView child,
 * must end up with a ClassicsHeader and a ClassicsFooter.
 */
package com.valmedex.hbao;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every pull-to-refresh list gets the classic header and footer that the application sets up. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void refreshListsGetTheClassicHeaderAndFooter() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        // The layout is given a content child only; nothing here sets a header or footer, so
        // whatever appears comes from the global defaults.
        layout.addView(new RecyclerView(activity));
        activity.setContentView(layout);
        // Idling runs the work queued while the layout attaches, before the header and footer are
        // read.
        shadowOf(getMainLooper()).idle();
        assertTrue(layout.getRefreshHeader() instanceof ClassicsHeader);
        assertTrue(layout.getRefreshFooter() instanceof ClassicsFooter);
    }
}
