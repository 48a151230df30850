package com.garrilix.common.network;

import com.garrilix.common.bean.walk.TabConfigList;
import com.zzxy.httplibrary.QdHttp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import unnamed.UserManager;

/**
 * Requests of the walk pages, each a form POST to the server; {@link #cancel()} drops every
 * request of this client still running, so its callbacks no longer come.
 */
public class RequestClient {

    /** Where an answer goes; serverError is true when no valid answer came. */
    public interface RequestCallback<T> {
        void onSuccess(T result, int status, String msg);

        void onFailed(boolean serverError, int code, String msg);
    }

    private final List<Call> calls = new ArrayList<>();

    /** The tab config of the main page for the account. */
    public void requestTabConfig(String accountId, RequestCallback<TabConfigList> callback) {
        post("Index/tabConfig", TabConfigList.class, callback, "user_id", accountId);
    }

    public void cancel() {
        for (Call call : calls) {
            call.cancel();
        }
        calls.clear();
    }

    /** Posts the key/value pairs (and the user's token) to path, reading the answer's data as type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void post(String path, Type type, RequestCallback callback, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        calls.add(QdHttp.post(path, params, type, new QdHttp.Result<Object>() {
            @Override
            public void onSuccess(Object data, int code, String msg) {
                callback.onSuccess(data, code, msg);
            }

            @Override
            public void onFailed(boolean netError, int code, String msg) {
                callback.onFailed(netError, code, msg);
            }
        }));
    }
}
