/*
 * Base for an OkGo request wrapper. loadCache resolves the request's cache key and mode and
 * returns a usable cached entry or null. execute creates the raw OkHttp call once, and enqueueCall
 * sends it. enqueueCall retries socket timeouts and routes each outcome to handleSuccess or
 * handleError, writing converted successful results back to the cache. enqueueCall uses the call
 * field that execute sets, so execute must come first; canceled is checked every time a new raw
 * call is created.
 */
package unnamed;

import android.graphics.Bitmap;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

public abstract class CacheableRequestCallback<T> implements CacheProvider<T> {

    protected volatile boolean canceled;
    protected boolean executed;
    /**
     * Timeouts retried so far. It is compared with request.getRetryCount(), so a limit of 2 allows
     * up to three attempts in total.
     */
    protected volatile int retryCount = 0;
    protected Request<T, ? extends Request> request;
    protected okhttp3.Call call;
    protected CacheEntity<T> cacheEntity;
    protected ResponseCallback<T> responseCallback;

    public CacheableRequestCallback(Request<T, ? extends Request> request) {
        this.request = request;
    }

    private void saveCache(Headers headers, T data) {
        // With NO_CACHE the store is left untouched, including any older entry under this key.
        if (request.getCacheMode() == CacheMode.NO_CACHE) return;

        // TODO: 这里没有处理304的特殊情况
        if (data instanceof Bitmap)
            return;
        // When buildCacheEntity gives no entry, any existing entry under the key is removed rather
        // than left stale.
        CacheEntity<T> entity = CacheHelper.buildCacheEntity(headers, data, request.getCacheMode(), request.getCacheKey());
        if (entity == null) {
            CacheManager.getInstance().remove(request.getCacheKey());
        } else {
            CacheManager.getInstance().put(request.getCacheKey(), entity);
        }
    }


    public synchronized Call execute() throws Throwable {
        // A second call throws. The timeout retries in enqueueCall replace call directly and do
        // not come through here.
        if (executed) throw HttpException.COMMON("Already executed!");
        executed = true;

        call = request.getRawCall();
        // A cancel requested before execution still applies to the newly created call.
        if (canceled) call.cancel();
        return call;
    }



    @Override
    public CacheEntity<T> loadCache() {
        // 确认缓存的key
        if (request.getCacheKey() == null) {
            // Writes the derived key (base URL plus URL params) back into the request, so
            // saveCache later stores under the same key.
            request.cacheKey(CacheKeyUtils.generateKey(request.getBaseUrl(), request.getParams().urlParamsMap));
        }

        // A missing mode is treated as NO_CACHE and stored on the request.
        if (request.getCacheMode() == null) request.cacheMode(CacheMode.NO_CACHE);

        // 获取缓存模式，判断是否读取缓存
        CacheMode cacheMode = request.getCacheMode();
        if (cacheMode != CacheMode.NO_CACHE) { //以下使用缓存
            // 获取缓存的对象
            cacheEntity = (CacheEntity<T>) CacheManager.getInstance().get(request.getCacheKey() );
            CacheHelper.validateCache(request, cacheEntity, cacheMode);

            // 判断缓存的状态，设置对应的标识
            if (cacheEntity != null && cacheEntity.checkExpire(cacheMode, request.getCacheTime(), System.currentTimeMillis())) {
                cacheEntity.setExpire(true);
            }
        }

        // Expired entries, and entries lacking data or headers, count as no cache. The field is
        // cleared too, so it only keeps entries that passed these checks.
        if (cacheEntity == null || cacheEntity.isExpire() || cacheEntity.getData() == null || cacheEntity.getResponseHeaders() == null) {
            cacheEntity = null;
        }

        return cacheEntity;

    }

    protected void enqueueCall() {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only SocketTimeoutException is retried, by building a new raw call and enqueuing
                // this same callback. With getRetryCount() of 2, two timeouts are retried and a
                // third goes to handleError.
                if (e instanceof SocketTimeoutException && retryCount < request.getRetryCount() ) {
                    retryCount++;
                    CacheableRequestCallback.this.call = request.getRawCall();
                    // A cancel seen between attempts ends the chain: the new call is cancelled,
                    // not enqueued, and no error is reported from here.
                    if (CacheableRequestCallback.this.canceled) {
                        CacheableRequestCallback.this.call.cancel();
                    } else {
                        CacheableRequestCallback.this.call.enqueue(this);
                    }
                } else {
                    // Failures of a cancelled call are dropped without calling handleError.
                    if (!call.isCanceled()) {
                        com.lzy.okgo.model.Response<T> httpResponse = com.lzy.okgo.model.Response.error(false, call, null, e);
                        handleError(httpResponse);
                    }
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int respCode = response.code();
                // 404 and every code of 500 or above become NET_ERROR before conversion, so their
                // bodies are never converted or cached; codes such as 403 still go to the
                // converter.
                if (respCode == 404 || respCode >= 500) {
                    com.lzy.okgo.model.Response<T> httpResponse = com.lzy.okgo.model.Response.error(false, call, response, HttpException.NET_ERROR());
                    handleError(httpResponse);
                    return;
                }

                // Subclass hook; returning true stops here, so neither handleSuccess nor
                // handleError runs for this response.
                if (shouldInterceptResponse(call, response)) return;

                // Conversion, cache write and handleSuccess share one try, so an exception from
                // any of them, including handleSuccess itself, is passed to handleError.
                try {
                    T data = request.getConverter().convertResponse(response);
                    saveCache(response.headers(), data);
                    com.lzy.okgo.model.Response<T> httpResponse = com.lzy.okgo.model.Response.success(false, data, call, response);
                    handleSuccess(httpResponse);
                } catch (Throwable t){
                    com.lzy.okgo.model.Response<T> httpResponse = com.lzy.okgo.model.Response.error(false, call, response, t);
                    handleError(httpResponse);
                }


            }
        });
    }


    protected void runOnMainThread (Runnable runnable) {
        // Posts the runnable through OkGo's delivery handler instead of running it on the calling
        // thread.
        com.lzy.okgo.OkGo.getInstance().getDelivery().post(runnable);
    }

    public boolean shouldInterceptResponse(Call call, Response response) {
        // Default lets every response through to conversion.
        return false;
    }
}
