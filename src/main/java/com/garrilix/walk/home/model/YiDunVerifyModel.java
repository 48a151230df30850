/*
 * Runs a verification request and an error report for the current user, and routes each reply by
 * its runtime type. Each constructor sets only one receiver, either a WithdrawPresenter or a
 * ResultCallback, so only that receiver is notified. In onSuccess, a YiDunVerifyBean goes to the
 * verify handlers tagged verifyModelType, and a YiDunVerifyErrorBean goes to the error handlers
 * tagged verifyErrorModelType. Any other result type is ignored. Failures from both requests share
 * one path.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.YiDunVerifyBean;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.walk.consdef.ModelRequestType;
import com.garrilix.walk.home.presenter.WithdrawPresenter;

import unnamed.LogUtil;
import unnamed.ResultCallback;
import unnamed.UserManager;

public class YiDunVerifyModel implements com.garrilix.common.network.RequestClient.RequestCallback {



    /**
     * 易盾验证的回调
     */
    public int verifyModelType = ModelRequestType.NEW_YI_DUN_VERIFY_MODEL.ordinal();

    /**
     * 易盾验证错误信息上报
     */
    public int verifyErrorModelType = ModelRequestType.NEW_YI_DUN_VERIFY_ERROR_MODEL.ordinal();

    private com.garrilix.common.network.RequestClient requestClient;

    private WithdrawPresenter presenter;

    private ResultCallback callback;

    public YiDunVerifyModel(WithdrawPresenter presenter) {
        this.presenter = presenter;
        requestClient = new com.garrilix.common.network.RequestClient();
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        LogUtil.d("YiDunVerifyModel", "onFailed serverError = " + serverError + " errCode = " + errCode + " errMsg = " + errMsg);
        if (presenter != null) {
            // Failures from either request, verify or error report, arrive here, and the callback
            // always receives verifyModelType, never verifyErrorModelType.
            presenter.showError(errMsg, errCode);
        }

        if (callback != null) {
            callback.onFailure(errMsg, verifyModelType);
        }
    }


    @Override
    public void onSuccess(Object result, int status, String msg) {
        LogUtil.d("YiDunVerify Model", " status = " + status);
        if (result == null) {
            return;
        }

        // These are separate instanceof checks rather than else-if, so a result matching neither
        // class produces no callback at all.
        if (result instanceof YiDunVerifyBean) {
            LogUtil.d("YiDunVerify Model"," success ");
            YiDunVerifyBean yiDunVerifyBean = (YiDunVerifyBean) result;
            if (presenter != null) {
                presenter.onYiDunVerify(yiDunVerifyBean);
            }

            if (callback != null) {
                callback.onSuccess(result, verifyModelType);
            }
        }

        if (result instanceof YiDunVerifyErrorBean){
            LogUtil.d("YiDunVerify Model","reportYiDunVerifyErrorSuccess ");
            YiDunVerifyErrorBean yiDunVerifyErrorBean = (YiDunVerifyErrorBean) result;
            if (presenter != null) {
                presenter.onYiDunVerifyError(yiDunVerifyErrorBean);
            }
            if (callback != null) {
                callback.onSuccess(result, verifyErrorModelType);
            }
        }
    }

    /**
     * 请求网易易盾验证 网络请求
     */
    public void requestVerify(){
        if (requestClient != null) {
            // The user ID is read from UserManager at send time, so it belongs to whichever user
            // is current at that moment.
            requestClient.requestYiDunVerify(UserManager.getInstance().getUserId(), this);
        }
    }

    /**
     * 网易易盾验证错误上报
     * @param error_code 错误code
     * @param error_message 错误message
     */
    public void reportVerifyError(String error_code,String error_message){
        if (requestClient!=null){
            // The report reply comes back through the same onSuccess, and the YiDunVerifyErrorBean
            // branch tells it apart.
            requestClient.reportYiDunVerifyError(UserManager.getInstance().getUserId(), error_code, error_message,this);
        }
    }



    /**
     * This constructor leaves presenter null, so only callback is notified; the other constructor
     * does the reverse.
     */
    public YiDunVerifyModel(ResultCallback callback) {
        this.callback = callback;
        requestClient = new com.garrilix.common.network.RequestClient();
    }


}
