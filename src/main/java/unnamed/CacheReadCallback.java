/*
 * Delivers an OkGo request's result to a ResponseCallback on the main thread, preferring a cached
 * entry over the network. onCacheSuccess stores the callback, signals start and runs execute(),
 * then reports the cache hit or falls through to enqueueCall(). The network result comes back
 * through onSuccess or onError, and every path ends with onFinish.
 */
package unnamed;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class CacheReadCallback<T> extends CacheableRequestCallback<T> {

    public CacheReadCallback(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public void onCacheSuccess(final CacheEntity<T> cacheEntity, ResponseCallback<T> responseCallback) {
        this.responseCallback = responseCallback;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                CacheReadCallback.this.responseCallback.onStart(request);

                try {
                    execute();
                } catch (Throwable e) {
                    // If execute throws, the error response goes to onError, followed by onFinish,
                    // and the cache check is skipped.
                    Response<T> error = Response.error(false, call, null, e);
                    CacheReadCallback.this.responseCallback.onError(error);
                    CacheReadCallback.this.responseCallback.onFinish();
                    return;
                }
                // A non-null entry counts as a complete answer: its data is wrapped as a
                // from-cache success (first argument true) and no network call is made.
                if (cacheEntity != null) {
                    Response<T> success = Response.success(true, cacheEntity.getData(), call, null);
                    CacheReadCallback.this.responseCallback.onCache(success);
                    CacheReadCallback.this.responseCallback.onFinish();
                } else {
                    // On a cache miss the call is issued, and its result arrives later through
                    // onSuccess or onError.
                    enqueueCall();
                }
            }
        });
    }

    /**
     * This method and onSuccess use the responseCallback field that onCacheSuccess assigns.
     */
    @Override
    public void onError(final Response<T> httpResponse) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                responseCallback.onError(httpResponse);
                responseCallback.onFinish();
            }
        });
    }

    @Override
    public void onSuccess(final Response<T> httpResponse) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                responseCallback.onSuccess(httpResponse);
                responseCallback.onFinish();
            }
        });
    }
}
