/*
 * Connects a network request for CashRedFirstBean data to a PresenterCallback. requestData starts
 * the call on the held NetworkRequest and passes this object as the callback. onSuccess and
 * onFailed then forward the result to the presenter, and drop it when no presenter was given.
 */
package unnamed;

import com.garrilix.common.bean.yd.CashRedFirstBean;
import com.garrilix.common.network.NetworkRequest;

public class CashRedFirstCallback implements NetworkRequest.RequestCallback<CashRedFirstBean> {
    private PresenterCallback<CashRedFirstBean> callback;
    private NetworkRequest client = new NetworkRequest();

    public CashRedFirstCallback(PresenterCallback<CashRedFirstBean> presenterCallback) {
        this.callback = presenterCallback;
    }

    public void requestData(String str) {
        NetworkRequest request = this.client;
        if (request != null) {
            request.getCashRedFirst(str, this);
        }
    }

    @Override
    public void onFailed(boolean z, int i, String str) {
        // The boolean first argument is not forwarded; the presenter receives only the message and
        // the code, in that order.
        PresenterCallback<CashRedFirstBean> presenterCallback = this.callback;
        if (presenterCallback != null) {
            presenterCallback.onFailure(str, i);
        }
    }

    @Override
    public void onSuccess(CashRedFirstBean cashRedFirstBean, int i, String str) {
        // The message string of a successful response is dropped; only the bean and the code reach
        // the presenter.
        PresenterCallback<CashRedFirstBean> presenterCallback = this.callback;
        if (presenterCallback != null) {
            presenterCallback.onSuccess(cashRedFirstBean, i);
        }
    }
}
