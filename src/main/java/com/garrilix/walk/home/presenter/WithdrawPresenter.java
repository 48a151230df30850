/*
 * Handles the withdraw screen for an AtmWithDrawFragment. It loads user info, submits withdrawals,
 * runs the YiDun verification, binds payout accounts, checks the task list and loads signup info.
 * The user token is read once in the constructor and reused for every request. The presenter is
 * its own PresenterCallback for the user-info, withdraw, YiDun and verify models. Other requests
 * use inline callbacks. Results reach the fragment through handler methods, which filter some of
 * them by type codes such as 111 and 211, and each handler skips the fragment when it is null.
 */
package com.garrilix.walk.home.presenter;

import android.app.Activity;

import com.garrilix.common.bean.BaseRequestModel;
import com.garrilix.common.bean.YiDunVerifyBean;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.qcjb.SignupActivityBean;
import com.garrilix.common.bean.walk.UserInfo;
import com.garrilix.common.bean.walk.WithdrawResult;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.walk.home.fragment.AtmWithDrawFragment;
import com.garrilix.walk.home.model.HomeRequestModel;
import com.garrilix.walk.home.model.SignupModel;
import com.garrilix.walk.home.model.TaskListModel2;
import com.garrilix.walk.home.model.TypeRequestModel;
import com.garrilix.walk.home.model.WithdrawModel2;
import com.garrilix.walk.home.model.YiDunVerifyModel;

import unnamed.BindAccountModel;
import unnamed.PresenterCallback;
import unnamed.UserManager;
import unnamed.YiDunModel;

public class WithdrawPresenter implements PresenterCallback<WithdrawResult> {
    private final WithdrawModel2 withdrawModel;
    private YiDunVerifyModel withdrawPreModel;
    private TypeRequestModel smsCodeModel;
    /**
     * Captured once when the presenter is built, so a token that changes afterwards is not picked
     * up.
     */
    private final String userToken;
    private HomeRequestModel userInfoModel;
    private AtmWithDrawFragment fragment;
    private TaskListModel2 taskListModel;
    private YiDunModel yiDunModel;

    public WithdrawPresenter(Activity activity,AtmWithDrawFragment fragment) {
        this.fragment = fragment;
        userInfoModel = new HomeRequestModel(this);
        withdrawModel = new WithdrawModel2(this);
        yiDunModel = new YiDunModel(this);
        withdrawPreModel = new YiDunVerifyModel(this);
        // smsCodeModel and taskListModel are not created here; their methods create them on first
        // use.
        userToken = UserManager.getInstance().getToken();
    }

    public void loadUserInfo() {
        if (userInfoModel != null) {
            userInfoModel.requestHome(userToken, "1");
        }
    }

    public void submitWithdraw(String userPayAccount, String exchange, String amount, String realName, String msg) {
        if (withdrawModel != null) {
            // The user token is added as the first argument. The outcome comes back through
            // onSuccess or onFailure.
            withdrawModel.submitWithdraw(userToken, userPayAccount, exchange, amount, realName, msg);
        }
    }

    public void loadWithdrawPre() {
        if (withdrawPreModel != null) {
            withdrawPreModel.requestVerify();
        }
    }

    public void checkWithdraw(String stClh, String ebId) {
        if (withdrawPreModel != null) {
            withdrawPreModel.reportVerifyError(stClh, ebId);
        }
    }

    public void requestSmsCode(String type) {
        if (smsCodeModel == null) {
            // Created on first use and reused. Both success and failure reload user info, so the
            // fragment shows fresh data either way.
            smsCodeModel = new TypeRequestModel(new PresenterCallback<BaseRequestModel>() {
                @Override
                public void onSuccess(BaseRequestModel data, int type) {
                    loadUserInfo();
                }

                @Override
                public void onFailure(String error, int code) {
                    loadUserInfo();
                }
            });
        }
        smsCodeModel.requestByType(type);
    }

    public void requestBindAccount(String type) {
        // A new model is built for each call. Success reloads user info, then tells the fragment
        // the bind succeeded. Failure passes the code and the message to handleError.
        new BindAccountModel(new PresenterCallback() {
            @Override
            public void onSuccess(Object data, int type) {
                loadUserInfo();
                if (fragment != null) {
                    fragment.onBindSuccess();
                }
            }

            @Override
            public void onFailure(String error, int code) {
                if (fragment != null) {
                    fragment.handleError(code, error);
                }
            }
        }).requestBind(userToken, type);
    }

    public void checkWithdrawAvailable() {
        if (taskListModel == null) {
            // Created once and reused. Success refreshes the fragment's task list. Failure shows a
            // toast and hides the loading indicator.
            taskListModel = new TaskListModel2(new PresenterCallback<Object>() {
                @Override
                public void onSuccess(Object data, int type) {
                    if (fragment != null) {
                        fragment.refreshTaskList();
                    }
                }

                @Override
                public void onFailure(String error, int code) {
                    ToastUtils.showToast(error);
                    fragment.setLoadingVisible(false);
                }
            });
        }
        taskListModel.requestTaskList();
    }

    public void loadSignupInfo() {
        new SignupModel(new PresenterCallback<SignupActivityBean.Result>() {
            @Override
            public void onSuccess(SignupActivityBean.Result data, int code) {
                if (fragment != null) {
                    fragment.showSignupInfo(data);
                }
            }

            @Override
            public void onFailure(String error, int code) {
                // Failures only show an error toast; the fragment is not notified.
                ToastUtils.showErrorToast(error);
            }
        }).requestSignup();
    }

    public void verifyYiDun(String token, String validate) {
        if (yiDunModel != null) {
            // Sends the stored user token together with the verification token and validate value
            // from the caller.
            yiDunModel.verify(userToken, token, validate);
        }
    }

    @Override
    public void onSuccess(WithdrawResult data, int type) {
        if (fragment != null) {
            fragment.onWithdrawResult(type, data);
        }
    }

    public void onUserInfoLoaded(Object data, int type) {
        // Only type 111 with a UserInfo payload is shown. Any other type or payload is ignored.
        if (type == 111) {
            if (data instanceof UserInfo) {
                if (fragment != null) {
                    fragment.showUserInfo((UserInfo) data);
                }
            }
        }
    }

    public void onYiDunVerify(YiDunVerifyBean data) {
        // Only a non-null fragment and a true result count as success. A false result shows a
        // retry message with code 101.
        if (fragment != null && data.isResult()) {
            fragment.onVerifySuccess();
        } else {
            if (fragment != null) {
                fragment.showError("验证失败，请重新验证!", 101);
            }
        }
    }

    public void onVerifyPassed(Object data, int type) {
        // Only type 211 is forwarded. Other types are ignored.
        if (type == 211) {
            if (fragment != null) {
                fragment.onVerifyPassed();
            }
        }
    }

    @Override
    public void onFailure(String message, int code) {
        if (fragment != null) {
            fragment.handleError(code, message);
        }
    }

    public void onYiDunVerifyError(YiDunVerifyErrorBean bean) {
        if (fragment != null) {
            fragment.showVerifyError(bean);
        }
    }

    public void onCodeError(String token, int errorType) {
        if (fragment != null) {
            fragment.showCodeError(token, errorType);
        }
    }

    public void onError(String message, int code) {
        if (fragment != null) {
            fragment.handleError(code, message);
        }
    }

    /**
     * Passes straight through to the fragment, unlike onError, which routes to handleError.
     */
    public void showError(String error, int code) {
        if (fragment != null) {
            fragment.showError(error, code);
        }
    }
}
