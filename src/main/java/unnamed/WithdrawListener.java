package unnamed;

import com.garrilix.common.bean.walk.WithdrawResult;

/** The outcome of a withdrawal: its result, or the failure's message. */
public interface WithdrawListener {
    void onSuccess(WithdrawResult result);

    /**
     * msg may be null; StepPageCallback turns a null into "".
     */
    void onFailure(String msg);
}
