/*
 * Opens AboutActivity directly and checks its title. It taps the privacy row, builds the
 * ProtocolActivity from the captured intent to read the URL its WebView loaded, then taps the back
 * arrow and expects the screen to be finishing.
 */
package com.valmedex.hbao.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.valmedex.hbao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About us: a titled screen whose rows open their agreement pages and whose back arrow closes it. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void rowOpensItsAgreementPageAndBackCloses() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_baseTopTitleMiddle)).getText().toString());

        about.findViewById(R.id.rl_about_private).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        // The intent is built into an activity by hand because Robolectric only records a start
        // and does not launch it.
        ProtocolActivity page = Robolectric.buildActivity(ProtocolActivity.class, next).setup().get();
        String url = shadowOf(page.binding.webView).getLastLoadedUrl();
        // The URL must carry appid=hbao as a query pair and end with code=privacy, the page this
        // row selects.
        assertTrue(url, url.contains("appid=hbao&") && url.endsWith("&code=privacy"));

        about.findViewById(R.id.iv_backBlackBase).performClick();
        assertTrue(about.isFinishing());
    }
}
