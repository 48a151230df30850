package unnamed;

import com.garrilix.common.bean.qcjb.YiDunVerifyBean;
import com.garrilix.common.network.ApiClient;
import com.garrilix.walk.home.presenter.WithdrawPresenter;

import kotlin.Unit;

/**
 * Checks a passed captcha's validate token with the server for the withdraw page; a pass reaches
 * the presenter as type 211, a refused token as a code error.
 */
public class YiDunModel {

    /** The type the presenter takes as a passed verification. */
    public static final int VERIFY_PASSED_TYPE = 211;

    private final WithdrawPresenter presenter;

    public YiDunModel(WithdrawPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * @param userToken the user's token
     * @param token     the captcha's id
     * @param validate  the captcha's validate token
     */
    public void verify(String userToken, String token, String validate) {
        // The repository takes validate before the captcha id, the reverse of this method's
        // parameters.
        ApiClient.getRepository(this).verifyYiDun(userToken, validate, token, new ResultCallback2<YiDunVerifyBean.Result>(
                data -> {
                    // A null answer, or a result other than true, counts as a refused token, not
                    // as an error.
                    if (data != null && Boolean.TRUE.equals(data.result)) {
                        presenter.onVerifyPassed(data, VERIFY_PASSED_TYPE);
                    } else {
                        presenter.onCodeError(token, 1);
                    }
                    // From Java, a Kotlin lambda returning Unit must return Unit.INSTANCE.
                    return Unit.INSTANCE;
                },
                error -> {
                    // A request failure goes to onError with the error's code and message.
                    presenter.onError(error.getErrMsg(), error.getCode());
                    return Unit.INSTANCE;
                }));
    }
}
