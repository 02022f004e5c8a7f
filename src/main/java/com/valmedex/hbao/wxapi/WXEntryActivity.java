/*
 * Receives callbacks from the WeChat SDK as a short-lived activity. Each incoming intent is handed
 * to the SDK, which calls onReq or onResp; every path ends in finish, so the activity closes after
 * one callback or when the SDK does not handle the intent.
 */
package com.valmedex.hbao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valmedex.hbao.utils.SpfUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.Defaults;
import unnamed.EventAction;
import unnamed.PrefKeys;

/**
 * WeChat's answer to an authorisation request: a granted code is stored under keyWeixinCode and the
 * screen that asked hears WX_BIND (state "bind") or WX_AUTH_SUCCESS (a login).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per activity from the app id; onNewIntent reuses it.
        api = WXAPIFactory.createWXAPI(this, Defaults.WX_APP_ID, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see this one.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not acted on, only closed.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Failed or cancelled responses, and any that are not authorisation responses, skip
        // storing and posting.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp auth = (SendAuth.Resp) resp;
            SpfUtils.putString2(PrefKeys.keyWeixinCode, auth.code);
            EventBus.getDefault().post("bind".equals(auth.state) ? EventAction.WX_BIND : EventAction.WX_AUTH_SUCCESS);
        }
        finish();
    }
}
