/*
 * Adapts HttpClient results for a red-list request to a PresenterCallback. requestRedList issues a
 * GET with this object as the handler; a success forwards the bean and code, and a failure
 * forwards the message and code.
 */
package unnamed;

import com.garrilix.common.bean.ccy.RedListBean;
import com.garrilix.common.network.HttpClient;

public class RedListCallback implements HttpClient.ResponseCallback<RedListBean> {

    private PresenterCallback<RedListBean> callback;
    private HttpClient httpClient;

    public RedListCallback(PresenterCallback<RedListBean> callback) {
        this.callback = callback;
        httpClient = new HttpClient();
    }

    @Override
    public void onSuccess(RedListBean redListBean, int code, String msg) {
        // With a null presenter callback the results are discarded; msg and isParseException are
        // never passed on.
        if (callback != null) {
            callback.onSuccess(redListBean, code);
        }
    }

    @Override
    public void onFailed(boolean isParseException, int code, String msg) {
        if (callback != null) {
            callback.onError(msg, code);
        }
    }

    /**
     * 红包列表
     */
    public void requestRedList(String url) {
        if (httpClient != null) {
            httpClient.get(url, this);
        }
    }
}
