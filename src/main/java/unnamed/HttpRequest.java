/*
 * Carries the parts of one HTTP request: address, method, tag, headers, query parameters, body,
 * and the related OSS callbacks and metadata. It inherits the enabled flag, state and name set
 * from StateHolder. Only url, method and tag have setters; every other field is public and is set
 * by direct assignment.
 */
package unnamed;

import android.net.Uri;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.callback.OSSRetryCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;

import java.util.Map;

public class HttpRequest extends StateHolder{
	
	public String url;
	
	public byte[] body;
	
	public Uri uri;
	
	public OSSRetryCallback callback;
	
    /**
     * Null until assigned; getHeaders returns this map itself, so changes a caller makes to it
     * affect this request.
     */
    public Map<String, String> headers;
	
	public Map<String, String> queryParams;

	public String method;
	
	public OSSProgressCallback<HttpRequest> responseHandler;
	
	public ObjectMetadata cacheEntry;
	
	public String tag;

    /**
     * Delegates to the full constructor with a null retry callback.
     */
    public HttpRequest(String url, String method, String tag) {
        this(url, method, tag, null);
    }
	
	public HttpRequest(String url, String method, String tag, OSSRetryCallback callback) {
		setUrl(url);
		setMethod(method);
		setTag(tag);
		setCallback(callback);
    }
	
	
	
	public String getUrl() {
		return url;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public Map<String, String> getParams() {
		return queryParams;
	}
	
	public OSSRetryCallback getCallback() {
		return callback;
	}

	public void setCallback(OSSRetryCallback callback) {
	}
	
	public String getMethod() {
		return method;
	}

	public OSSProgressCallback<HttpRequest> getResponseHandler() {
		return responseHandler;
	}

	public ObjectMetadata getCacheEntry() {
		return cacheEntry;
	}

	public byte[] getBody() {
		return body;
	}

	public String getTag() {
		return tag;
	}

	public Uri getUri() {
		return uri;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
	
	
	
}
