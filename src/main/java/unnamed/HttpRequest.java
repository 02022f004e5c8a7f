package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * Extends StateHolder, so each request also carries an enabled flag, a state and a names set.
 */
public class HttpRequest extends StateHolder{
	
	public String url;
	
	public byte[] body;
	
	public Uri uri;
	
	public RequestCallback callback;
	
    public Map<String, String> headers;
	
	public Map<String, String> queryParams;

	public String method;
	
	public ResponseHandler<HttpRequest> responseHandler;
	
	public CacheEntry cacheEntry;
	
	public String tag;

    /**
     * Same as the four-argument constructor with no callback.
     */
    public HttpRequest(String url, String method, String tag) {
        this(url, method, tag, null);
    }
	
	/**
	 * Fields are set through the setters, so a subclass that overrides them changes construction
	 * too.
	 */
	public HttpRequest(String url, String method, String tag, RequestCallback callback) {
		setUrl(url);
		setMethod(method);
		setTag(tag);
		setCallback(callback);
    }
	
	
	
	public String getUrl() {
		return url;
	}

	/**
	 * Headers, params, body, uri, response handler and cache entry stay null until a caller
	 * assigns the public fields.
	 */
	public Map<String, String> getHeaders() {
		return headers;
	}

	public Map<String, String> getParams() {
		return queryParams;
	}
	
	public RequestCallback getCallback() {
		return callback;
	}

	public void setCallback(RequestCallback callback) {
	}
	
	public String getMethod() {
		return method;
	}

	public ResponseHandler<HttpRequest> getResponseHandler() {
		return responseHandler;
	}

	public CacheEntry getCacheEntry() {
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
