/*
 * Sends a mobile number, SMS code and token through HttpClient and relays the outcome to a
 * PresenterCallback. The presenter passes itself to send as the response callback. Success and
 * failure both reach the listener tagged with the requestId set in request.
 */
package unnamed;

import com.garrilix.common.network.HttpClient;

public class PhoneVerifyPresenter implements HttpClient.ResponseCallback<Object> {
    private int requestId;
    private PresenterCallback listener;
    private HttpClient networkClient;

    public PhoneVerifyPresenter(PresenterCallback listener) {
        this.listener = listener;
        this.networkClient = new HttpClient();
    }

    @Override
    public void onSuccess(Object responseData, int requestType, String url) {
        if (listener != null) {
            // The requestType from HttpClient is not passed on; the listener gets the stored
            // requestId instead.
            listener.onSuccess(responseData, requestId);
        }
    }

    @Override
    public void onFailed(boolean isOffline, int requestType, String message) {
        if (listener != null) {
            // isOffline is dropped; only the message reaches the listener.
            listener.onFailure(message, requestId);
        }
    }

    public void request(String mobile, String smsCode, String token) {
        // Set before sending so both callbacks report 211 for this request.
        requestId = 211;
        if (networkClient != null) {
            networkClient.send(mobile, smsCode, token, this);
        }
    }
}
