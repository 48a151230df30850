package unnamed;

/** The outcome of an account request: the server's status and message, or the failure's. */
public interface WechatBindCallback {
    /**
     * A success may carry an empty message, as WechatBindPresenter sends.
     */
    void onSuccess(int status, String msg);

    void onFail(int code, String msg);
}
