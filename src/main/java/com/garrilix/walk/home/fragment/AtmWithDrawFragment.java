package com.garrilix.walk.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.qcjb.SignupActivityBean;
import com.garrilix.common.bean.walk.UserInfo;
import com.garrilix.common.bean.walk.WithdrawResult;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.NewWithDrawDataActivity;
import com.garrilix.walk.home.presenter.WithdrawPresenter;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

/**
 * The ATM withdraw page: the balance, the amounts and pay types to choose from, and the withdraw
 * button. A withdrawal binds the chosen pay account first when it is not bound, passes the
 * captcha when the server asks for it, then submits; {@link WithdrawPresenter} reports back here.
 */
public class AtmWithDrawFragment extends Fragment {

    /** Pay types as the server takes them. */
    private static final String PAY_WX = "1";
    /**
     * Only these two values are ever set; withdraw() reads bind_wx for PAY_WX and bind_ali for
     * anything else.
     */
    private static final String PAY_ALI = "2";

    private WithdrawPresenter presenter;
    private UserInfo userInfo;
    private String[] amounts;
    /**
     * Index into amounts and into amountLayout's children. It starts at 0 and selectAmount(0) runs
     * before any tap.
     */
    private int selected;
    private String payType = PAY_WX;
    /** A withdrawal waiting for its pay account to be bound. */
    private boolean withdrawAfterBind;

    private TextView balanceTv;
    private TextView resultTv;
    private TextView payWxTv;
    private TextView payAliTv;
    private LinearLayout amountLayout;
    private View withdrawBtn;
    private View loading;

    public static AtmWithDrawFragment newInstance() {
        return new AtmWithDrawFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_atm_withdraw, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        balanceTv = view.findViewById(R.id.pages_balance_tv);
        resultTv = view.findViewById(R.id.atm_result_tv);
        payWxTv = view.findViewById(R.id.atm_pay_wx_tv);
        payAliTv = view.findViewById(R.id.atm_pay_ali_tv);
        amountLayout = view.findViewById(R.id.atm_amount_layout);
        withdrawBtn = view.findViewById(R.id.pages_withdraw_btn);
        loading = view.findViewById(R.id.atm_loading);

        view.findViewById(R.id.atm_back_tv).setOnClickListener(v -> requireActivity().finish());
        view.findViewById(R.id.pages_records_tv).setOnClickListener(v ->
                startActivity(new Intent(requireContext(), NewWithDrawDataActivity.class)));
        // Row i is built from amounts[i] and is child i of amountLayout. selectAmount colours
        // children by that index and submit reads amounts[selected] by it, so nothing else may be
        // added to amountLayout.
        amounts = getResources().getStringArray(R.array.atm_amounts);
        for (int i = 0; i < amounts.length; i++) {
            TextView amountTv = new TextView(requireContext());
            amountTv.setText(getString(R.string.atm_amount, amounts[i]));
            amountTv.setPadding(24, 24, 24, 24);
            // The lambda needs a copy of i that does not change.
            int index = i;
            amountTv.setOnClickListener(v -> selectAmount(index));
            amountLayout.addView(amountTv);
        }
        selectAmount(0);
        payWxTv.setOnClickListener(v -> selectPayType(PAY_WX));
        payAliTv.setOnClickListener(v -> selectPayType(PAY_ALI));
        selectPayType(PAY_WX);
        withdrawBtn.setOnClickListener(v -> withdraw());

        // The presenter is made after every view is bound, because its callbacks write to those
        // views.
        presenter = new WithdrawPresenter(requireActivity(), this);
        // The button stays disabled until showUserInfo, handleError or showError hides the loading
        // view.
        setLoadingVisible(true);
        presenter.loadUserInfo();
    }

    private void selectAmount(int index) {
        selected = index;
        for (int i = 0; i < amountLayout.getChildCount(); i++) {
            amountLayout.getChildAt(i).setBackgroundColor(color(i == index ? R.color.atm_chosen : R.color.atm_unchosen));
        }
    }

    private void selectPayType(String type) {
        payType = type;
        payWxTv.setBackgroundColor(color(PAY_WX.equals(type) ? R.color.atm_chosen : R.color.atm_unchosen));
        payAliTv.setBackgroundColor(color(PAY_ALI.equals(type) ? R.color.atm_chosen : R.color.atm_unchosen));
    }

    private int color(int res) {
        return ContextCompat.getColor(requireContext(), res);
    }

    private void withdraw() {
        // Until the first showUserInfo there is nothing to check the bind state against, so a tap
        // does nothing.
        if (userInfo == null) {
            return;
        }
        resultTv.setText("");
        // This disables the button, so a second tap cannot start another withdrawal while this one
        // runs.
        setLoadingVisible(true);
        boolean bound = PAY_WX.equals(payType) ? userInfo.bind_wx : userInfo.bind_ali;
        if (!bound) {
            // onBindSuccess continues only while this is set. handleError clears it, so a failed
            // bind drops the withdrawal.
            withdrawAfterBind = true;
            presenter.requestBindAccount(payType);
            return;
        }
        proceed();
    }

    /** With the pay account bound: the captcha first when the server asks for it, then the withdrawal. */
    private void proceed() {
        // userInfo is not null here: withdraw() checked it, and onBindSuccess only follows a
        // withdraw() that did.
        if (userInfo.is_verify_captcha) {
            startCaptcha();
        } else {
            submit();
        }
    }

    private void startCaptcha() {
        // The same id goes to init and to checkWithdraw, so the server checks the token against
        // the captcha it came from.
        String captchaId = userInfo == null ? "" : userInfo.captcha_id;
        Captcha.getInstance().init(new CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .mode(CaptchaConfiguration.ModeType.MODE_CAPTCHA)
                .listener(new CaptchaListener() {
                    @Override
                    public void onReady() {
                    }

                    @Override
                    public void onValidate(String result, String validate, String msg) {
                        // The server checks a passed captcha (onVerifySuccess / showError); a failed one is
                        // reported (showVerifyError).
                        if (TextUtils.isEmpty(validate)) {
                            // An empty token is not sent for checking; it takes the same path as
                            // onError.
                            presenter.loadWithdrawPre();
                        } else {
                            presenter.checkWithdraw(validate, captchaId);
                        }
                    }

                    @Override
                    public void onClose(Captcha.CloseType closeType) {
                        // Only a close by the user ends the loading state. Other close types leave
                        // it to the validate and error paths.
                        if (closeType == Captcha.CloseType.USER_CLOSE) {
                            setLoadingVisible(false);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        presenter.loadWithdrawPre();
                    }
                })
                .build(requireContext())).validate();
    }

    /** The withdrawal itself; the presenter hands its arguments on as (account, pay type, amount, name, code). */
    private void submit() {
        // Account, name and code are sent empty. The amount is the chosen atm_amounts entry.
        presenter.submitWithdraw("", payType, amounts[selected], "", "");
    }

    private boolean isPageGone() {
        // Presenter answers can arrive after the view is gone. Every callback returns early here
        // rather than touch dead views.
        return !isAdded() || getView() == null;
    }

    // ---- WithdrawPresenter's callbacks ----

    public void onBindSuccess() {
        if (isPageGone()) return;
        // A bind success with no withdrawal waiting does nothing.
        if (withdrawAfterBind) {
            withdrawAfterBind = false;
            proceed();
        }
    }

    public void handleError(int code, String msg) {
        if (isPageGone()) return;
        withdrawAfterBind = false;
        setLoadingVisible(false);
        resultTv.setText(msg);
    }

    /** The task list changed: what can be withdrawn follows the user's data. */
    public void refreshTaskList() {
        if (isPageGone()) return;
        presenter.loadUserInfo();
    }

    public void setLoadingVisible(boolean visible) {
        if (isPageGone()) return;
        loading.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The button is disabled for as long as loading shows.
        withdrawBtn.setEnabled(!visible);
    }

    public void showSignupInfo(SignupActivityBean.Result data) {
        if (isPageGone() || data == null) return;
        resultTv.setText(data.msg);
    }

    public void onWithdrawResult(int type, WithdrawResult data) {
        if (isPageGone()) return;
        setLoadingVisible(false);
        // The server's amount is shown, or the chosen amount when data is null. The user info is
        // then reloaded so the balance follows.
        resultTv.setText(getString(R.string.atm_success, data == null ? amounts[selected] : data.getMoney()));
        presenter.loadUserInfo();
    }

    public void showUserInfo(UserInfo info) {
        if (isPageGone()) return;
        // Replaced on every load, so the next withdraw() reads the latest bind and captcha state.
        userInfo = info;
        setLoadingVisible(false);
        balanceTv.setText(getString(R.string.atm_balance, info.money));
    }

    /** The server accepted the captcha. */
    public void onVerifySuccess() {
        if (isPageGone()) return;
        // Both accepted-captcha paths end in the same submit.
        submit();
    }

    public void showError(String msg, int code) {
        if (isPageGone()) return;
        setLoadingVisible(false);
        resultTv.setText(msg);
    }

    /** The server accepted the captcha (the presenter's verifyYiDun path). */
    public void onVerifyPassed() {
        if (isPageGone()) return;
        submit();
    }

    public void showVerifyError(YiDunVerifyErrorBean bean) {
        if (isPageGone()) return;
        setLoadingVisible(false);
        resultTv.setText(bean.getCaptchaVerifyOutText());
        // This must come after setLoadingVisible(false), which re-enables the button. Once the
        // tries are used up the button stays disabled.
        withdrawBtn.setEnabled(!bean.isCaptchaVerifyOut());
    }

    public void showCodeError(String token, int errorType) {
        if (isPageGone()) return;
        setLoadingVisible(false);
        resultTv.setText(R.string.atm_verify_failed);
    }
}
