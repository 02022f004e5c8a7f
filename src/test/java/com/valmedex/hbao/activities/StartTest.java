package com.valmedex.hbao.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valmedex.hbao.AppTestBase;
import com.valmedex.hbao.R;
import com.valmedex.hbao.utils.SpfUtils;

import org.junit.Test;

import java.util.Arrays;

import unnamed.PrefKeys;

/** The app's start: consent, the server's config, the main tabs. */
public class StartTest extends AppTestBase {

    @Test
    public void consentLeadsToTheTabsTheServerConfigures() {
        MainActivity main = launch();
        assertTrue(SpfUtils.getBoolean2(PrefKeys.AGREED, false));
        assertEquals(Arrays.asList("首页", "发现", "我的"), texts(main.findViewById(R.id.tab_layout)));

        server.state.isEarning = 0;
        main.finish();
        FlashActivity flash = start(FlashActivity.class);
        assertTrue(flash.isFinishing());
        main = open(MainActivity.class);
        assertEquals(Arrays.asList("首页", "我的"), texts(main.findViewById(R.id.tab_layout)));
    }
}
