package unnamed;

import com.baidu.oauth.sdkbqt.auth.i;

import java.util.Map;

public class SsoHashCallback extends ResultListener {

    public final Map params;
    public final i webView;
    public final String url;

    public SsoHashCallback(i webView, Map params, String url) {
        this.webView = webView;
        this.params = params;
        this.url = url;
    }

    /**
     * Puts the hash into the shared params map before the query is built, so the loaded URL
     * carries oauth_sso_hash; the caller's map is changed in place.
     */
    public void onSsoHash(SsoHashResult response) {
        LogUtils.log(i.x(), "generate sso_hash success, which is " + response.ssoHash);
        params.put("oauth_sso_hash", response.ssoHash);
        webView.loadUrl(url + i.d(params, true));
    }

    @Override
    public void onSuccess(SdkResult object) {
        // Any result that is not an SsoHashResult throws ClassCastException here.
        onSsoHash((SsoHashResult) object);
    }
}
