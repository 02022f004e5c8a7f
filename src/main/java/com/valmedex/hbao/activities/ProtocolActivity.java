/*
 * Shows an agreement page in a WebView. The string extra "protocolType" picks which document is
 * loaded. The request URL also carries Defaults.APP_ID, Defaults.CHANNEL_ID and the app version
 * from ToolUtils.getAppVersion(false).
 */
package com.valmedex.hbao.activities;

import android.view.LayoutInflater;
import android.view.View;

import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.databinding.ActivityProtocolBinding;
import com.valmedex.hbao.utils.ToolUtils;

import unnamed.Defaults;

public class ProtocolActivity extends BaseActivity {

    public String protocolType;

    public ActivityProtocolBinding binding;

    @Override
    public View getContentViewId() {
        binding=ActivityProtocolBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initUI() {

        setBaseTopTitle(false, View.VISIBLE, R.string.empty, 0, View.GONE);

        protocolType = getIntent().getStringExtra("protocolType");
        binding.webView.setLongClickable(true);
        // Returning true consumes long presses, so the WebView's own long-press handling, such as
        // starting a text selection, does not run.
        binding.webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        String appVersion = ToolUtils.getAppVersion(false);
        // protocolType is concatenated as it is. If the extra was not set, getStringExtra gives
        // null and the query ends with code=null.
        String url = "https://protocol.example/aggreement?appid=" + Defaults.APP_ID + "&channelid=" + Defaults.CHANNEL_ID
                + "&versionno=" + appVersion + "&code=" + protocolType;
        binding.webView.loadUrl(url);

    }

    @Override
    public void initViewListener() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_backBlackBase) {
            finish();
        }
    }
}
