/*
 * Launches the web screen with a "url" extra and drives its WebView through Robolectric's shadow.
 * The page loads that address, and a link is loaded in the same view. The chrome client's title
 * fills the title bar, full progress hides the progress layout, and the back icon finishes the
 * activity.
 */
package com.valmedex.hbao.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.valmedex.hbao.AppTestBase;
import com.valmedex.hbao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import unnamed.Defaults;

/** A web page opened by its address. */
public class WebActivityTest extends AppTestBase {

    @Test
    public void opensTheUrlItIsGivenAndFollowsLinksInPlace() {
        String url = Defaults.API_BASE_URL + "hbao/page.html";
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("url", url));
        stack.add(controller);
        WebActivity web = controller.setup().get();
        ShadowWebView page = shadowOf(web.binding.webView);
        assertEquals(url, page.getLastLoadedUrl());
        // A true return means the client handled the link itself; the next assertion shows it did
        // so by loading the link into this same WebView.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web.binding.webView, url + "#next"));
        assertEquals(url + "#next", page.getLastLoadedUrl());
        page.getWebChromeClient().onReceivedTitle(web.binding.webView, "页面标题");
        // At 100, the completed value, the progress layout must be gone.
        page.getWebChromeClient().onProgressChanged(web.binding.webView, 100);
        assertEquals("页面标题", web.titleMiddle.getText().toString());
        assertEquals(View.GONE, web.binding.progressLayout.getVisibility());
        click(web, R.id.iv_backBlackBase);
        assertTrue(web.isFinishing());
    }
}
