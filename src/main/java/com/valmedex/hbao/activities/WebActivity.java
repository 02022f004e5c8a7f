/*
 * Shows one web page, passed in as the "url" intent extra, inside an embedded WebView with a
 * progress bar and the page title in the top bar. initUI sets up the WebView, attaches a chrome
 * client for progress and title and a view client that keeps navigation in place, then loads the
 * URL.
 */
package com.valmedex.hbao.activities;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.databinding.ActivityWebBinding;

public class WebActivity extends BaseActivity {
    public ActivityWebBinding binding;
    public String url = "";

    @Override
    public View getContentViewId() {
        binding = ActivityWebBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initUI() {
        setBaseTopTitle(false, View.VISIBLE, R.string.empty, 0, View.GONE);
        // getStringExtra gives null when the extra is absent, which replaces the "" default, and
        // that value goes straight to loadUrl below.
        url = getIntent().getStringExtra("url");
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The progress layout is hidden once progress reaches exactly 100, and nothing
                // here shows it again on later page loads.
                if (binding.progressBar != null) {
                    binding.progressBar.setProgress(newProgress);
                    if (newProgress == 100) {
                        binding.progressLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty title is skipped so the title already in the top bar stays.
                if (!TextUtils.isEmpty(title)) {
                    titleMiddle.setText(title);
                }
            }
        });
        binding.webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        binding.webView.loadUrl(url);
    }

    @Override
    public void initViewListener() {
        binding.ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Either back icon id finishes the screen, but initViewListener registers only iv_back.
        if (v.getId() == R.id.iv_back || v.getId() == R.id.iv_backBlackBase) {
            finish();
        }
    }
}
