/*
 * Checks the WeChat auth callback path end to end. answer() builds a SendAuth.Resp, writes it into
 * a bundle, and sends it through the OpenSDK's MMessageActV2 to this app's WXEntryActivity. It
 * then builds that activity from the started intent Robolectric recorded. The test subscribes
 * itself to the default EventBus for String actions and expects three things: the code saved in
 * preferences, state "bind" posting WX_BIND and "login_phone" WX_AUTH_SUCCESS, and both entry
 * screens finishing.
 */
package com.valmedex.hbao.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valmedex.hbao.utils.SpfUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventAction;
import unnamed.PrefKeys;

/** WeChat's answer reaches the screen that asked: a bind request hears WX_BIND, a login WX_AUTH_SUCCESS. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * Filled in delivery order. The assertion compares the whole list, so any other String event
     * posted while registered makes the test fail.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * EventBus picks subscribers by parameter type, so this receives every String event posted to
     * the default bus during registration.
     */
    @Subscribe
    public void on(String action) {
        heard.add(action);
    }

    /** Sends the answer the way the WeChat app does and opens the entry screen with it (AccountTest and WalletTest use it too). */
    public static WXEntryActivity answer(String state, String code) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXEntryActivity";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // MMessageActV2.send starts an activity, which Robolectric records instead of launching.
        // The recorded intent gets a wx_token_key extra before the activity is built from it.
        Intent intent = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
    }

    @Test
    public void authCodeIsStoredAndRoutedByTheRequestState() {
        EventBus.getDefault().register(this);
        try {
            WXEntryActivity bind = answer("bind", "code-bind");
            // The code is stored under keyWeixinCode and overwritten by the next answer, as the
            // second check shows.
            assertEquals("code-bind", SpfUtils.getString2(PrefKeys.keyWeixinCode));
            WXEntryActivity login = answer("login_phone", "code-login");
            assertEquals("code-login", SpfUtils.getString2(PrefKeys.keyWeixinCode));
            assertEquals(List.of(EventAction.WX_BIND, EventAction.WX_AUTH_SUCCESS), heard);
            assertTrue(bind.isFinishing() && login.isFinishing());
        } finally {
            // Unregistering in finally keeps this instance off the shared default bus even when an
            // assertion fails.
            EventBus.getDefault().unregister(this);
        }
    }
}
