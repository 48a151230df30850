package unnamed;

import com.zzxy.httplibrary.QdHttp;

import java.util.HashMap;
import java.util.Map;

/** Binds the user's withdraw account of a pay type (1 WeChat, 2 Alipay) on the server. */
public class BindAccountModel {

    private final PresenterCallback listener;

    public BindAccountModel(PresenterCallback listener) {
        this.listener = listener;
    }

    /**
     * Unchecked because listener is a raw PresenterCallback. The data goes out as an untyped
     * Object.
     */
    @SuppressWarnings("unchecked")
    public void requestBind(String token, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserManager.getInstance().getUserId());
        params.put("token", token);
        params.put("type", type);
        QdHttp.post("Users/bindAccount", params, Object.class, new QdHttp.Result<Object>() {
            @Override
            public void onSuccess(Object data, int code, String msg) {
                listener.onSuccess(data, code);
            }

            @Override
            public void onFailed(boolean netError, int code, String msg) {
                // Network and server failures alike reach onFailure, with the message and code.
                listener.onFailure(msg, code);
            }
        });
    }
}
