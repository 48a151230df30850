/*
 * Runs a cash-withdrawal dialog over a wallet fetched from the server. It lists withdrawal rules
 * as rows, and a click on a withdrawable row starts an ordered chain of gates: balance, account
 * binding, captcha, phone verification and account status. Submission has two phases: a state "1"
 * request whose prepay answer leads to a state "2" request, sometimes after an ad whose completion
 * arrives as a ContinueEvent. Bindings, captcha and phone checks finish later through presenter
 * callbacks or EventBus events, which call requestWithdraw(1) again when the needed state is
 * present, so the chain resumes with updated flags. selectedRule, userWallet and firstAttempt are
 * the state these steps share, and dismissWithResult reports 0 or 1 to the result listener.
 */
package com.garrilix.answer.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.binioter.guideview.GuideBuilder;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.answer.R;
import com.garrilix.answer.widget.TextProgressBar;
import com.garrilix.common.app.AppManager;
import com.garrilix.common.app.CommonApp;
import com.garrilix.common.auth.yidun.YiDunAuthUtil;
import com.garrilix.common.bean.YiDunVerifyBean;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.ccy.RuleBean;
import com.garrilix.common.bean.tx.UserWalletBean;
import com.garrilix.common.bean.tx.UserWalletRuleListBean;
import com.garrilix.common.bean.tx.UserWithdrawResultBean;
import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.bean.walk.BindWXEvent;
import com.garrilix.common.bean.walk.UserVerityEvent;
import com.garrilix.common.bean.walk.withDrawSuccessEvent;
import com.garrilix.common.dialog.CommonDialog;
import com.garrilix.common.event.AdConstants;
import com.garrilix.common.event.ContinueEvent;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.utils.MoneyFormatUtil;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.widget.StrokeTextView;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonRecyclerAdapter;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.KeyValueStore;
import unnamed.WithdrawPresenter;
import unnamed.AdRequestBuilder;
import unnamed.WithdrawResultListener;
import unnamed.UserWalletPresenter;
import unnamed.WechatBindCallback;
import unnamed.CaptchaVerifyPresenter;
import unnamed.AlipayHelper;
import unnamed.WithdrawViewContract;
import unnamed.WechatInfoPresenter;
import unnamed.FailDialogCallback;
import unnamed.AppConfigHolder;
import unnamed.AdLoadCallback;
import unnamed.PhoneVerifyPresenter;
import unnamed.UserManager;
import unnamed.LogUtil;
import unnamed.WechatBindListener;
import unnamed.WechatBindPresenter;
import unnamed.PresenterCallback;
import unnamed.RewardAdListener;

/**
 * 任务提现弹窗。
 * 流程：展示规则 → 用户点击可提现行 → 微信/支付宝绑定 / 验证码 / 提交提现 → 成功弹窗。
 */
public class TxTaskDialogFragment extends DialogFragment implements View.OnClickListener, PresenterCallback<Object>, WithdrawViewContract {

    /**
     * Tag passed to LogUtil for the captcha and guide debug lines.
     */
    private String logTag = "TxTaskDialogFragment";

    /**
     * Host activity captured in onCreateView; isActivityInvalid reads it, and most callbacks
     * return early when it is null, finishing or destroyed.
     */
    private FragmentActivity activity;
    private Dialog dialog;
    /**
     * showing is true from initViews until dismissal and is exposed by isShowing(); autoGuide is
     * set by showWithGuide and is the first gate in checkGuide.
     */
    private boolean showing , autoGuide;
    /** 当前需要引导的规则 */
    private UserWalletRuleListBean pendingRule;
    /** 当前引导下标，-1 表示无 */
    private int guideIndex;
    /** 引导浮层是否正在展示 */
    private boolean guideShowing;
    /**
     * While true, a captcha-gated check sends a state "1" probe instead of opening the captcha,
     * and a prepay answer may escalate to requestWithdraw(2). The escalation clears it so a
     * repeated prepay answer does nothing, and each requestWithdraw(1) that passes the checks sets
     * it again.
     */
    private boolean firstAttempt = true;
    private WithdrawPresenter withdrawPresenter;
    /**
     * Payout channel sent as the last withdraw parameter and used for the success dialog's icon
     * and wording. 1 is chosen on the WeChat path and 2 on the zfb path; when zfb is already
     * bound, checkWithdrawCondition leaves the previous value, which starts at 2.
     */
    private int withdrawType = 2;
    /**
     * Read once in initViews and sent with withdraw, phone-verify and WeChat-bind requests.
     */
    private String userId;
    /**
     * Created in initViews with this fragment as its listener, so bind results come back through
     * onZfbBindSuccess and onZfbBindFail.
     */
    private AlipayHelper alipayHelper;
    /**
     * Built lazily by retryCaptcha or checkCaptcha with this fragment as callback, so its results
     * land in onSuccess(Object) and onFailure.
     */
    private CaptchaVerifyPresenter captchaPresenter;

    private FrameLayout rootView;
    /** 全屏广告 */
    private BestInterFullRewardAdPresenter adPresenter;

    private TextView userGoldTv;
    private RecyclerView taskRecyclerView;
    private TextView txTargetTextTv;
    private ProgressBar targetProgressBar;
    private View bottomLayout;
    /**
     * Rebuilt on each wallet load in renderRuleList and null until a non-empty rule list arrives;
     * onWithdrawSuccess and scrollToGuideRule check it before notifying.
     */
    private CommonRecyclerAdapter<UserWalletRuleListBean> adapter;
    private IWXAPI wxApi;

    /**
     * Reused across showFailDialog calls and shown under FAIL_DIALOG_TAG in the child fragment
     * manager.
     */
    private TxFailDialogFragment failDialog;

    private UserWalletPresenter userWalletPresenter;
    /**
     * Latest wallet from the server; bind and verification callbacks patch its flags locally
     * instead of refetching, so the next checkWithdrawCondition sees the change.
     */
    private UserWalletBean userWallet;
    private List<UserWalletRuleListBean> ruleList;
    /**
     * Rule the user last clicked; withdraw, captcha, ad and retry callbacks all act on it, so a
     * new click redirects a flow still in progress.
     */
    private UserWalletRuleListBean selectedRule;

    /**
     * Built on the first startCaptchaVerify and reused for later captcha configurations.
     */
    private CaptchaListener captchaListener;
    private final String FAIL_DIALOG_TAG = "TxTaskDialogFragment";
    /** 关闭时回调结果码 */
    private WithdrawResultListener resultListener;
    /**
     * Arguments start as an empty Bundle; behaviour is configured afterwards through showWithGuide
     * and setResultListener.
     */
    public static TxTaskDialogFragment newInstance() {
        TxTaskDialogFragment fragment = new TxTaskDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects registering the same subscriber twice with an exception, so
        // registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialog = getDialog();
        activity = getActivity();
        // Window setup runs only when both dialog and activity exist; top gravity, a 0.7 dim and a
        // transparent background let the inflated layout draw its own frame.
        if (dialog != null && activity != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.TOP;
            window.setAttributes(attributes);
            window.setDimAmount(0.7f);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        rootView = (FrameLayout) inflater.inflate(R.layout.dialog_tx_task, container, false);
        initViews(rootView);
        // The back key is consumed and routed through dismissWithResult(1) so the result listener
        // is notified; other keys fall through to default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissWithResult(1);
                    return true;
                }
                return false; // 不消费
            }
        });
        return rootView;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears the same flags as dismissWithResult for dismissals that bypass it, such as an
        // outside touch; the isRegistered check makes a second unregister harmless.
        super.onDismiss(dialog);
        showing = false;
        CommonApp.setWithdrawing(false);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initViews(View root) {
        showing = true;
        // Starts loading the shared full-screen ad singleton ahead of any requestAd call.
        BestInterFullRewardAdPresenter.Companion.getInstance(activity).loadAd();
        ImageView closeIv = root.findViewById(R.id.closeIv);
        userGoldTv = root.findViewById(R.id.userGoldTv);
        taskRecyclerView = root.findViewById(R.id.taskRecyclerView);
        txTargetTextTv = root.findViewById(R.id.txTargetTextTv);
        targetProgressBar = root.findViewById(R.id.txTargetPb);
        bottomLayout = root.findViewById(R.id.bottomLay);
        closeIv.setOnClickListener(this);
        taskRecyclerView.setLayoutManager(new XLinearLayoutManager(activity));
        userId = UserManager.getInstance().getUserId();
        alipayHelper = new AlipayHelper(activity, this);

        // The rows and the bottom progress stay empty until this fetch succeeds, and a failed
        // fetch closes the dialog with result 1.
        requestUserWallet();

        // The callback given to initCaptcha opens the message auth screen, the same target
        // onAuthFallback uses.
        YiDunAuthUtil.Companion.getInstance().initCaptcha(activity, () -> {

            openMessageAuthActivity();
            return null;
        });

    }

    private void requestUserWallet() {
        // Presenter and callback are built once; later calls, such as after a bind with no wallet
        // held, only trigger a new load.
        if (userWalletPresenter == null) {
            userWalletPresenter = new UserWalletPresenter(new PresenterCallback<UserWalletBean>() {
                @Override
                public void onSuccess(UserWalletBean result, int code) {
                    userWallet = result;
                    updateWalletUi();
                }

                @Override
                public void onFailure(String message, int code) {
                    if (!isActivityInvalid()) {
                        ToastUtils.showToast(message);
                    }
                    // With no wallet, no row can be validated, so a failed load closes the dialog
                    // with result 1.
                    dismissWithResult(1);
                }
            });
        }
        userWalletPresenter.loadUserWallet();
    }

    private void requestWithdraw(int selectState) {
        // Each failing gate shows its own dialog, captcha or verification and returns false; the
        // flow resumes when that step's callback calls requestWithdraw(1) again.
        if (!checkWithdrawCondition()) {
            return;
        }
        // The reset happens only after the checks pass, so checkWithdrawCondition still saw the
        // old value; on the first click of a captcha rule that value is true and a probe is sent
        // instead.
        if (selectState == 1) {
            firstAttempt = true;
        }
        // In phase two, a rule with jlsp_num above zero makes the state "2" request wait for an
        // ad; onContinueEvent sends it once a matching ContinueEvent arrives.
        if (selectState == 2 && selectedRule != null && selectedRule.getJlsp_num() > 0) {
         requestAd(AdConstants.AD_POSITION_WITHDRAW);
            return;
        }
        // Example: a rule with id 7 and no captcha or phone gate sends withdraw("7", "1"); a
        // prepay answer of "1" leads to requestWithdraw(2), which with jlsp_num 0 sends
        // withdraw("7", "2").
        withdrawRequest(selectedRule.getWithdraw_id() + "", "" + selectState);
    }
    private void requestAd(int adPosition) {
        // Reuses the singleton that initViews preloaded; the withdrawal is resumed by
        // onContinueEvent, not here.
        if (adPresenter == null) {
            adPresenter = BestInterFullRewardAdPresenter.Companion.getInstance(activity);
        }
        AdRequestBuilder builder = new AdRequestBuilder(activity , 5000);
        builder.setParams(adPosition, "", "");
        builder.setListener(null);
        adPresenter.showAd(activity,builder.build(), new AdLoadCallback(builder));

    }
    /**
     * Gates run in order and the first failure wins: balance, then zfb binding below 0.3 or WeChat
     * binding at 0.3 and up, then captcha, phone verification and wallet status 2. Only a rule
     * passing all of them returns true, and a null wallet or rule shows the tagId 2 failure
     * dialog.
     */
    private boolean checkWithdrawCondition() {
        UserWalletBean wallet = userWallet;
        if (wallet != null && selectedRule != null) {
            // Example: rule money 0.5 against wallet money 0.3 shows the insufficient-balance
            // dialog (tagId 1).
            if (selectedRule.getMoney() > wallet.getMoney()) {
                showTaskDialog(1);
                return false;
            } else if (!wallet.isBind_zfb()) {
                // 小于 0.3 元走支付宝，否则走微信
                if (!(selectedRule.getMoney() >= 0.3)) {
                    // Example: money 0.1 is below 0.3, so with no zfb binding the type becomes 2
                    // and the bind-zfb dialog (tagId 9) opens; money 1.0 picks type 1 and asks for
                    // a WeChat binding only if it is missing. A bound zfb account skips this
                    // branch entirely.
                    withdrawType = 2;
                    showTaskDialog(9);
                    return false;
                }
                withdrawType = 1;
                if (!wallet.isBind_wx()) {
                    showTaskDialog(0);
                    return false;
                }
            }
            // A captcha rule takes one of three paths. On the first attempt it sends a state "1"
            // probe; otherwise, unless the server has locked captcha out, big rules first show an
            // explanation dialog and others open the captcha directly; when locked out, only the
            // stored lockout text is shown.
            if (selectedRule.isIs_verify_captcha()) {
                if (firstAttempt) {
                    withdrawRequest(selectedRule.getWithdraw_id() + "", "1");
                    return false;
                } else if (!wallet.isCaptcha_verify_out()) {
                    if (selectedRule.isIs_big()) {
                        showCaptchaVerifyDialog();
                    } else {
                        startCaptchaVerify();
                    }
                    return false;
                } else {
                    ToastUtils.showLongToast(wallet.getCaptcha_verify_out_text());
                    return false;
                }
            } else if (selectedRule.getIs_verify_phone() != 0) {
                // Any nonzero is_verify_phone requires verification; onPhoneVerifySuccess sets it
                // to 0 and retries.
                verifyPhone();
                return false;
            } else if (wallet.getStatus() == 2) {
                // Wallet status 2 blocks the withdrawal with the account-abnormal dialog (tagId
                // 5).
                showTaskDialog(5);
                return false;
            } else {
                return true;
            }
        } else {
            showTaskDialog(2);
            return false;
        }
    }

    private void updateWalletUi() {
        // level_withdraw is required because the rule list comes from it; without it, the UI keeps
        // whatever it showed before.
        if (isActivityInvalid() || userWallet == null || userWallet.getLevel_withdraw() == null) {
            return;
        }
        userGoldTv.setText(getString(R.string.money, MoneyFormatUtil.format(userWallet.getMoney())));
        ruleList = userWallet.getLevel_withdraw().getRule_list();
        // The bottom rule is still refreshed when the list is empty, because renderRuleList
        // returning early does not stop updateBottomRule.
        renderRuleList();
        updateBottomRule();
    }

    private void renderRuleList() {
        // 无规则时不构建 adapter
        if (ruleList == null || ruleList.isEmpty()) {
            return;
        }
        // Each wallet load builds a new adapter over the current ruleList rather than updating the
        // old one.
        adapter = new CommonRecyclerAdapter<UserWalletRuleListBean>(activity, R.layout.item_tx_task, ruleList) {

            // Clears the row's flag before showing, so later rebinds of the same row do not raise
            // the overlay again.
            private void applyStateGuide(UserWalletRuleListBean rule, View targetView) {
                if (rule.isShowGuide()) {
                    rule.setShowGuide(false);
                    showGuideView(targetView);
                }
            }

            @Override
            public void onUpdate(BaseAdapterHelper helper, UserWalletRuleListBean item, int position) {
                View itemView = helper.getView(R.id.itemView);
                TextView taskTargetTextTv = (TextView) helper.getView(R.id.taskTargetTextTv);
                TextProgressBar taskTargetPb = (TextProgressBar) helper.getView(R.id.taskTargetPb);
                TextView taskTargetTipsTv = (TextView) helper.getView(R.id.taskTargetTipsTv);

                StrokeTextView txTargetTv = (StrokeTextView) helper.getView(R.id.txTargetTv);

                // Progress is capped at the target: level 10 with user_level 13 draws 10 of 10.
                taskTargetPb.setMax(item.getLevel());
                taskTargetPb.setProgress(Math.min(item.getUser_level(), item.getLevel()));
                taskTargetTextTv.setText(item.getDescribe());

                // Withdrawn (3) and transferring (5) rows disable the button; other statuses stay
                // clickable, though only 1, 2 and 4 act on a click.
                txTargetTv.setEnabled(item.getWithdraw_status() != 3 && item.getWithdraw_status() != 5);

                // Failed rows show failure text; other rows show money_text, with a placeholder
                // when it is empty.
                if (item.getWithdraw_status() == 4) {
                    taskTargetTipsTv.setText("提现失败");
                } else {
                    String moneyText = item.getMoney_text();
                    taskTargetTipsTv.setText(
                            TextUtils.isEmpty(moneyText) ? "???元" : moneyText);
                }

                // Statuses outside 1 to 5 set no stroke colour, label or background.
                if (item.getWithdraw_status() == 1) { // 待提现
                    txTargetTv.setStrokeColor(Color.parseColor("#36A231"));
                    txTargetTv.setText("待提现");
                    txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_green);
                } else if (item.getWithdraw_status() == 2) { // 可提现
                    txTargetTv.setStrokeColor(Color.parseColor("#CD660A"));
                    txTargetTv.setText("立即提现");
                    txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_yellow);
                } else if (item.getWithdraw_status() == 3) { // 已提现
                    txTargetTv.setStrokeColor(Color.parseColor("#A2A2A2"));
                    txTargetTv.setText("已提现");
                    txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_gray);
                } else if (item.getWithdraw_status() == 4) { // 提现失败
                    txTargetTv.setStrokeColor(Color.parseColor("#C01B21"));
                    txTargetTv.setText("查看原因");
                    txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_red);
                } else if (item.getWithdraw_status() == 5) { // 转账中
                    txTargetTv.setStrokeColor(Color.parseColor("#A2A2A2"));
                    txTargetTv.setText("正在转账");
                    txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_gray);
                }
                // The rule is stored on the view, so the click handler reads the item currently
                // bound to this recycled row.
                txTargetTv.setTag(R.id.tagId, item);
                txTargetTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserWalletRuleListBean rule = (UserWalletRuleListBean) v.getTag(R.id.tagId);
                        selectedRule = rule;
                        // Only status 2 starts a withdrawal; status 4 shows the stored error
                        // message, status 1 shows the finish-task dialog (tagId 3), and other
                        // statuses do nothing.
                        if (rule.getWithdraw_status() == 2) {
                            requestWithdraw(1);
                        } else if (rule.getWithdraw_status() == 4) {
                            showWithdrawError(rule.getWithdraw_error_msg());
                        } else if (rule.getWithdraw_status() == 1) {
                            showTaskDialog(3);
                        }
                    }
                });

                // 行布局完成后再判断是否展示引导
                itemView.post(() -> applyStateGuide(item, itemView));
            }
        };
        // checkGuide runs after the adapter is attached so scrollToGuideRule can scroll the list
        // and notify the adapter.
        taskRecyclerView.setAdapter(adapter);
        checkGuide();
    }

    private void verifyPhone() {
        // Returns early when the activity is gone, and continues only when
        // ClickUtils.isFastClick() returns true.
        if (isActivityInvalid()) {
            return;
        }
        if (!ClickUtils.isFastClick()) {
            return;
        }

        // Both strings must be non-empty to go to the server; otherwise the message auth screen
        // opens, and onUserVerityEvent resumes the flow on an event with the TX_POSITION position.
        YiDunAuthUtil.Companion.getInstance().verifyPhone((status, authResult) -> {
            if (!status.isEmpty() && !authResult.isEmpty()) {
                submitPhoneVerify(status, authResult);
            } else {
                onAuthFallback(status, authResult);
            }
            return null;
        });
    }

    /**
     * Used for big captcha rules: shows the wallet's zysm text as HTML, and only the verify button
     * continues to startCaptchaVerify, while closing abandons the attempt.
     */
    private void showCaptchaVerifyDialog() {
        CommonDialog dialog = new CommonDialog(activity, true);
        dialog.setCanceledOnTouchOutside(true);
        View view = View.inflate(activity, R.layout.dialog_withdraw_verify, null);

        TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        Button btnVerify = (Button) view.findViewById(R.id.verify_btn);
        ImageView closeIv = (ImageView) view.findViewById(R.id.closeIv);

        if (userWallet != null && !TextUtils.isEmpty(userWallet.getZysm())) {
            tvMsg.setText(Html.fromHtml(userWallet.getZysm()));
        }
        btnVerify.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            startCaptchaVerify();
        });
        closeIv.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    @SuppressLint("SetTextI18n")
    private void showWithdrawSuccessDialog(UserWithdrawResultBean result) {
        // Shown after the fragment has already dismissed itself with result 0; both buttons also
        // call dismissWithResult(1), so the listener receives 1 after 0.
        CommonDialog dialog = new CommonDialog(activity, true);
        dialog.setCanceledOnTouchOutside(true);
        View mInflate = View.inflate(activity, R.layout.dialog_withdraw_cash_task, null);
        TextView title = mInflate.findViewById(R.id.titleTv);
        TextView moneyTv = mInflate.findViewById(R.id.moneyTv);
        ImageView close_btn = mInflate.findViewById(R.id.close_btn);
        TextView submitBtnTv = mInflate.findViewById(R.id.submitBtnTv);
        TextView targetTv = mInflate.findViewById(R.id.targetTv);
        TextView tipsTv = mInflate.findViewById(R.id.tipsTv);
        TextView desTv = mInflate.findViewById(R.id.desTv);
        ImageView topIv = mInflate.findViewById(R.id.topIv);

        // withdrawType 1 picks the WeChat icon and wording, and any other value picks the zfb
        // ones.
        topIv.setImageResource(withdrawType == 1 ? R.mipmap.dialog_icon_wechat_top :R.drawable.icon_alipay);

        desTv.setText("提现记录可到"+(withdrawType == 1 ?"微信":"支付宝")+"“零钱-零钱记录”中查看");
        title.setText(getString(R.string.app_name)+"提现到账");
        moneyTv.setText("+" + result.getMoney());
        // A non-empty withdraw_tips announces the next task; when it is empty, the text says all
        // withdrawal tasks are complete.
        if (!TextUtils.isEmpty(result.getWithdraw_tips())) {
            tipsTv.setText("收到一个新的提现任务");
            targetTv.setText(result.getWithdraw_tips());
        } else {
            tipsTv.setText("提现任务");
            targetTv.setText("已全部完成");
        }
        close_btn.setOnClickListener(v -> onCloseClicked(dialog, v));
        submitBtnTv.setOnClickListener(v -> dismissAndRetry(dialog, v));
        // When the fragment is detached, the views are inflated but the dialog is never shown.
        if (isDetached()) {
            return;
        }
        dialog.setView(mInflate);
        dialog.show();
    }

    private void onCloseClicked(CommonDialog dialog, View v) {
        dialog.dismiss();

        dismissWithResult(1);
    }

    private void dismissAndRetry(CommonDialog dialog, View v) {
        dialog.dismiss();
        dismissWithResult(1);
    }

    private void updateBottomRule() {
        // Progress shows how much of cashMoney is done: cashMoney 50 with distanceGk 12.5 gives
        // max 50 and progress (int) 37.5 = 37. Both values are truncated to int, so amounts below
        // 1 draw an empty bar.
        UserWalletBean.BottomRuleBean bottomRuleBean = userWallet.getWithdraw_rule();
        if (bottomRuleBean != null) {
            bottomLayout.setVisibility(View.VISIBLE);
            txTargetTextTv.setText(bottomRuleBean.getMsg());
            targetProgressBar.setMax((int) bottomRuleBean.getCashMoney());
            targetProgressBar.setProgress((int) (bottomRuleBean.getCashMoney() - bottomRuleBean.getDistanceGk()));
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onSuccess(Object) when the server accepts the captcha token; clearing
     * is_verify_captcha on the rule lets the next checkWithdrawCondition pass the captcha gate.
     */
    public void onServerVerifySuccess() {
        LogUtil.d(logTag ,"YiDunVerify Success 服务端校验通过 "  );
        if (isActivityInvalid()) {
            return;
        }
        if (selectedRule != null) {
            selectedRule.setIs_verify_captcha(false);
        }
        requestWithdraw(1);
    }

    /**
     * The presenter is built once, and its callback reads firstAttempt and selectedRule when the
     * response arrives, not when the request was sent.
     */
    public void withdrawRequest(String withdrawId, String state) {
        if (withdrawPresenter == null) {
            withdrawPresenter = new WithdrawPresenter(new PresenterCallback<UserWithdrawResultBean>() {

                @Override
                public void onSuccess(UserWithdrawResultBean result, int code) {
                    if (isActivityInvalid()) {
                        return;
                    }
                    // prepay "1" marks the end of phase one; only such an answer while
                    // firstAttempt is true escalates to requestWithdraw(2), and firstAttempt is
                    // cleared first so the escalation cannot loop.
                    if ("1".equals(result.getPrepay())) {
                        if (firstAttempt) {
                            firstAttempt = false;
                            requestWithdraw(2);
                        }
                    } else if (result.getRisk() == 2) {
                        // Risk 2 shows the non-cancelable tagId 4 dialog, whose button exits the
                        // app, with the server's risk tips as its text.
                        showTaskDialog(4, result.getRisk_tips());
                    } else {
                        onWithdrawSuccess(result);
                    }
                }

                @Override
                public void onFailure(String message, int code) {
                    // Code 11007 goes to the same tagId 4 dialog with the server message, ahead of
                    // the activity check that guards other failures.
                    if (code == 11007) {
                        showTaskDialog(4, message);
                        return;
                    }
                    if (isActivityInvalid()) {
                        return;
                    }
                    ToastUtils.showToast(message);
                }
            });
        }
        // All four parameters are sent as strings; withdrawType is whatever the last
        // checkWithdrawCondition chose.
        withdrawPresenter.withdraw(userId, withdrawId, state, "" + withdrawType);
    }

    public void onWithdrawSuccess(UserWithdrawResultBean result) {
        // Marks the row as transferring (5) locally, so its button is disabled without a refetch.
        if (selectedRule != null && adapter != null) {
            selectedRule.setWithdraw_status(5);
            adapter.notifyDataSetChanged();
        }
        // With contact_tips 1, the withdraw dialog closes with result 0 and the success dialog
        // opens; any other value keeps it open under the submitted dialog (tagId 8), whose button
        // closes it with result 1.
        if (result.getContact_tips() == 1) {
            dismissWithResult(0); // 成功先回调
            showWithdrawSuccessDialog(result);
        } else {
            showTaskDialog(8);
        }
        EventBus.getDefault().post(new withDrawSuccessEvent());
    }

    private void showWithdrawError(String message) {
        // Wraps the server's error text in a RuleBean titled as a transfer failure; the fail
        // dialog's retry reruns requestWithdraw(1).
        RuleBean rule = new RuleBean();
        rule.setTitle("转账失败");
        rule.setContent(message);
        showFailDialog(rule);
    }

    @Override
    public void onZfbBindSuccess() {
        if (isActivityInvalid()) {
            return;
        }
        // Patches the local flag and retries at once; with no wallet held, it reloads instead and
        // only confirms with a toast, so the user must click again.
        if (userWallet != null) {
            userWallet.setBind_zfb(true);
            requestWithdraw(1);
        } else {
            requestUserWallet();
            ToastUtils.showSuccessToast("绑定支付宝成功！");
        }
    }

    @Override
    public void onZfbBindFail(String message) {
        if (isActivityInvalid()) {
            return;
        }
        // The message from AlipayHelper is not shown; a fixed failure toast is used instead.
        ToastUtils.showToast("绑定支付宝失败！");
    }

    public void onWechatBindSuccess(WechatBean userInfo) {
        if (isActivityInvalid()) {
            return;
        }
        // Same pattern as the zfb bind: set the local flag and retry, or reload when no wallet is
        // held.
        if (userWallet != null) {
            userWallet.setBind_wx(true);
            requestWithdraw(1);
        } else {
            requestUserWallet();
            ToastUtils.showSuccessToast("绑定微信成功！");
        }
    }

    public void onPhoneVerifySuccess() {
        if (isActivityInvalid()) {
            return;
        }
        // Setting is_verify_phone to 0 lets the retry pass the phone gate; with no rule selected,
        // the wallet is reloaded and the user is asked to continue manually.
        if (selectedRule != null) {
            selectedRule.setIs_verify_phone(0);
            requestWithdraw(1);
        } else {
            requestUserWallet();
            ToastUtils.showLongToast("恭喜认证成功，请继续提现！");
        }
    }

    public void reportVerifyErrorSuccess(YiDunVerifyErrorBean result) {
        LogUtil.d(logTag ,"YiDunVerify reportYiDunVerifyErrorSuccess"  );
        if (isActivityInvalid()) {
            return;
        }
        // Stores the lockout flag so checkWithdrawCondition switches to the lockout toast; on
        // lockout the captcha singleton is also destroyed, with exceptions only logged.
        if (result != null && userWallet != null) {
            userWallet.setCaptcha_verify_out(result.isCaptchaVerifyOut());
            if (result.isCaptchaVerifyOut()) {
                try {
                    Captcha.getInstance().destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Text is stored only when non-empty, so an empty reply keeps the previous lockout
            // text.
            if (!TextUtils.isEmpty(result.getCaptchaVerifyOutText())) {
                userWallet.setCaptcha_verify_out_text(result.getCaptchaVerifyOutText());
                ToastUtils.showLongToast(result.getCaptchaVerifyOutText());
            }
            LogUtil.d(logTag ,"YiDunVerify isCaptchaVerifyOut = " + result.isCaptchaVerifyOut() + " tips = " + result.getCaptchaVerifyOutText());
        }
    }

    private void startCaptchaVerify() {

        // Marks the app as withdrawing while the captcha is up; dismissWithResult and onDismiss
        // clear the flag.
        CommonApp.setWithdrawing(true);
        if (captchaListener == null) {
            captchaListener = new CaptchaListener() {

                @Override
                public void onReady() {
                    LogUtil.d(logTag ,"YiDunVerify onReady"   );
                }

                @Override
                public void onValidate(String result, String validate, String msg) {
                    LogUtil.d(logTag ,"YiDunVerify result = " + result + " validate = " + validate + " msg = " + msg);
                    // A non-empty validate token goes to the server with the rule's captcha_id; an
                    // empty one resets the captcha through the presenter.
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtil.d(logTag ,"YiDunVerify 验证成功 "  );
                        if (selectedRule != null) {
                            checkCaptcha(validate, selectedRule.getCaptcha_id());
                        }
                    } else {
                        LogUtil.d(logTag ,"YiDunVerify 验证失败 "  );
                        retryCaptcha();
                    }
                }

                @Override
                public void onClose(Captcha.CloseType closeType) {
                    // Close and error events are only logged; nothing resumes until the row is
                    // clicked again.
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        LogUtil.d(logTag ,"YiDunVerify onClose 用户关闭验证码 "  );
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        LogUtil.d(logTag ,"YiDunVerify onClose 校验通过，流程自动关闭 "  );
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        LogUtil.d(logTag ,"YiDunVerify onClose loading关闭"  );
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    LogUtil.d(logTag ,"YiDunVerify code = " + code + " msg = " + msg);
                }
            };
        }
        // Without a captcha_id no captcha is shown, and the withdrawal stays blocked at the
        // captcha gate.
        if (selectedRule != null && !TextUtils.isEmpty(selectedRule.getCaptcha_id())) {
            String captchaId = selectedRule.getCaptcha_id();
            // verify_mode must equal the MODE_CAPTCHA enum name to get the visible captcha; any
            // other value, null included, selects the no-sense mode.
            boolean isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString().equals(selectedRule.getVerify_mode());
            LogUtil.d(logTag ,"YiDunVerify captchaId = " + captchaId + " isModeCaptcha = " + isModeCaptcha);
            CaptchaConfiguration config = new CaptchaConfiguration.Builder().captchaId(captchaId).mode(isModeCaptcha ? CaptchaConfiguration.ModeType.MODE_CAPTCHA : CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE).listener(captchaListener).timeout(10000L).build(activity);
            Captcha.getInstance().init(config).validate();
        }
    }

    private void retryCaptcha() {
        // Shares one lazily built presenter with checkCaptcha.
        if (captchaPresenter == null) {
            captchaPresenter = new CaptchaVerifyPresenter(this);
        }
        captchaPresenter.resetCaptcha();
    }

    private void checkCaptcha(String validate, String captchaId) {
        if (captchaPresenter == null) {
            captchaPresenter = new CaptchaVerifyPresenter(this);
        }
        captchaPresenter.verifyCaptcha(validate, captchaId);
    }

    /**
     * Overload with no error text; only tagId 4 reads that text.
     */
    public void showTaskDialog(int tagId) {
        showTaskDialog(tagId , "");
    }
    public void showFailDialog(RuleBean bean) {
        // When ClickUtils.isFailDialogAllowed() returns false, no dialog is shown and no retry
        // callback is set.
        if (!ClickUtils.isFailDialogAllowed()) {
            return;
        }
        if (failDialog == null) {
            failDialog = TxFailDialogFragment.newInstance();
        }
        // An instance already showing is not shown again, but its retry callback is still replaced
        // below, so a retry uses the current selectedRule.
        if (!failDialog.isDialogShowing()) {
            failDialog.showWithRule(getChildFragmentManager(), FAIL_DIALOG_TAG , bean);
        }
        // 重试提现
        failDialog.setCallback(new FailDialogCallback() {
            @Override
            public void onRetry() {
                requestWithdraw(1);
            }
        });
    }
    public boolean isShowing() {
        return showing;
    }
    /**
     * Fallback for show(): sets DialogFragment's private mDismissed and mShownByMe flags by
     * reflection, matching what show() itself sets, then adds the fragment with
     * commitAllowingStateLoss so the add also works after state is saved. A missing field is only
     * logged and the add still proceeds.
     */
    public void showByTransaction(FragmentManager manager, String tag) {
        try {
            Field dismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            dismissedField.setAccessible(true);
            dismissedField.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMeField.setAccessible(true);
            shownByMeField.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Reads the rule from the view tag set in onUpdate; a view without that tag does nothing.
        if (id == R.id.txTargetTv) {
            selectedRule = (UserWalletRuleListBean) v.getTag(R.id.tagId);
            if (selectedRule != null) {
                requestWithdraw(1);
            }
        } else if (id == R.id.closeIv) {
            dismissWithResult(1);
        }
    }

    @Override
    public void onFailure(String message, int code) {
        if (isActivityInvalid()) {
            return;
        }
        ToastUtils.showToast(message);
    }

    @Override
    public void onSuccess(Object result, int code) {
        // Dispatches by result type because one callback serves both captcha token checks
        // (YiDunVerifyBean) and lockout reports (YiDunVerifyErrorBean).
        if (result instanceof YiDunVerifyBean) {
            LogUtil.i("YiDunVerify Model" , " success ");
            YiDunVerifyBean verifyResult = (YiDunVerifyBean) result;
            if (verifyResult.isResult()) {
                onServerVerifySuccess();
            } else {
                onFailure("验证失败，请重新验证!", 101);
            }
        }
        if (result instanceof YiDunVerifyErrorBean) {
            LogUtil.i("YiDunVerify Model" , "reportYiDunVerifyErrorSuccess ");
            reportVerifyErrorSuccess((YiDunVerifyErrorBean) result);
        }
    }

    public void showTaskDialog(int tagId  , String errorMsg) {
        // Each call builds a fresh CommonDialog; tagId 4 ignores back and outside touches, so only
        // its exit button or close icon dismiss it.
        CommonDialog dialog = new CommonDialog(activity, true);
        if (tagId == 4) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        View mInflate = View.inflate(activity, R.layout.dialog_withdraw_task, null);
        TextView title = mInflate.findViewById(R.id.titleTv);
        TextView contentTv = mInflate.findViewById(R.id.contentTv);
        ImageView close_btn = mInflate.findViewById(R.id.close_btn);
        TextView submitBtnTv = mInflate.findViewById(R.id.submitBtnTv);

        // Mapping: 0 bind WeChat, 1 low balance, 2 submit failed, 3 task unfinished, 4 account
        // abnormal, 5 withdrawal blocked, 6 daily limit, 8 request submitted, 9 bind zfb; any
        // other value gets the generic failure text.
        if (tagId == 0) {
            submitBtnTv.setText("立即绑定");
            contentTv.setText("红包直接提现至微信账户\n请先绑定微信");
        } else if (tagId == 1) {
            submitBtnTv.setText("做任务");
            contentTv.setText("账户余额不足");
        } else if (tagId == 3) {
            submitBtnTv.setText("做任务");
            contentTv.setText("请先完成任务");
        } else if (tagId == 2) { //提交失败
            submitBtnTv.setText("知道了");
            contentTv.setText("提交失败，请稍后再试\n如有疑问，可联系客服");
        } else if (tagId == 4) {
            title.setVisibility(View.VISIBLE);
            title.setText("温馨提示");
            submitBtnTv.setText("退出App");
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            if (TextUtils.isEmpty(errorMsg)) {
                contentTv.setText("系统检测账号状态异常");
            } else {
                contentTv.setText(errorMsg);
            }
        } else if (tagId == 5) {
            submitBtnTv.setText("知道了");
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            contentTv.setText("系统检测账号状态异常，提现失败！\n如有疑问请联系软件下方客服QQ反馈。");
        } else if (tagId == 6) {
            submitBtnTv.setText("好的");
            contentTv.setText("今日提现次数超过限制！请明日再来");
        } else if (tagId == 8) {
            submitBtnTv.setText("知道了");
            contentTv.setText("提款申请提交成功\n请稍后查看你的微信余额");
        } else if (tagId == 9) {
            submitBtnTv.setText("立即绑定");
            contentTv.setText("红包直接提现至支付宝账户\n请先绑定支付宝");
        } else {
            submitBtnTv.setText("知道了");
            contentTv.setText("提交失败，请稍后再试\n如有疑问，可联系客服");
        }

        // Button actions: 0 starts WeChat auth, 9 starts zfb binding, 1 and 8 close the withdraw
        // dialog with result 1, and 4 exits the app; the small dialog is dismissed in every case.
        submitBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 if (tagId == 0) {
                    sendWechatAuth();
                } else if (tagId == 1) {
                    dismissWithResult(1);
                } else if (tagId == 4) {
                    AppManager.getInstance().exitApp();
                } else if (tagId == 8) {
                    dismissWithResult(1);
                } else if (tagId == 9) {
                    alipayHelper.bind();
                }
                dialog.dismiss();
            }
        });
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setView(mInflate);
        dialog.show();
    }

    public void dismissWithResult(int result) {
        // Clears state and notifies the listener before dismissing, so the listener runs even if
        // dismissAllowingStateLoss throws; that exception is only logged.
        CommonApp.setWithdrawing(false);
        showing = false;
        if (resultListener != null) {
            resultListener.onResult(result);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the activity, then sends the access code and auth result for server-side phone
     * verification.
     */
    public void submitPhoneVerify(String accessCode, String authResult) {
        if (isActivityInvalid()) {
            return;
        }
        requestPhoneVerify(accessCode, authResult);
    }

    public void onAuthFallback(String message, String error) {
        if (isActivityInvalid()) {
            return;
        }
        openMessageAuthActivity();
    }

    /**
     * Builds a new presenter per request; success is recognised only by code 211, and other
     * success codes are ignored.
     */
    public void requestPhoneVerify(String accessCode, String authResult) {
        new PhoneVerifyPresenter(new PresenterCallback() {
            @Override
            public void onFailure(String message, int code) {
                if (isActivityInvalid()) {
                    return;
                }
                // On failure, the captcha helper is set up again with the message auth fallback,
                // and the server message is shown as a toast.
                YiDunAuthUtil.Companion.getInstance().initCaptcha(activity, () -> {
                    onAuthFallback("", "");
                    return null;
                });
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccess(Object result, int code) {
                if (isActivityInvalid()) {
                    return;
                }
                if (code == 211) {
                    onPhoneVerifySuccess();
                }
            }
        }).request(userId, accessCode, authResult);
    }

    /**
     * 打开弹窗。
     *
     * @param manager FragmentManager
     * @param tag     Fragment 标识
     * @param forcePop 是否检查并展示提现引导
     */
    public void showWithGuide(FragmentManager manager, String tag, boolean forcePop) {
        // Stored before showing so that checkGuide, which runs after the wallet loads, sees it.
        this.autoGuide = forcePop;
        this.show(manager, tag);
    }

    /**
     * 打开弹窗，常规方式失败时改用 showByTransaction。
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Resets guideShowing so a reopened dialog can show the overlay again.
        guideShowing = false;
        try {
            // Removes any earlier add of this instance before showing; if either step throws, as
            // commits do after state is saved, showByTransaction retries with state loss allowed.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            showByTransaction(manager, tag);
        }
    }

    protected boolean isActivityInvalid() {
        // True when the host is null, finishing or destroyed, or this fragment is not added or is
        // detached; callbacks use it to skip UI work.
        return activity == null || activity.isDestroyed() || activity.isFinishing() || !isAdded() || isDetached();
    }
    /**
     * 引导：遍历规则列表，取最后一个 withdraw_status == 2 的规则（可提现），
     * 满足条件时滚动到该行并标记引导。
     */
    private void checkGuide() {
        if (!autoGuide) return;
        int ruleSize = ruleList.size();
        guideIndex = -1;
        // Example: statuses [3, 2, 2, 1] give guideIndex 2, the last withdrawable row; that rule
        // also needs user_level at least equal to level before guiding.
        for (int position = 0; position < ruleSize; position++) {
            UserWalletRuleListBean b = ruleList.get(position);
            if (b.getWithdraw_status() == 2) {
                guideIndex = position;
                pendingRule = b;
            }
        }
        if (pendingRule != null && pendingRule.getUser_level() >= pendingRule.getLevel()) {
            // 控制条件：配置中 is_guide 含 "3" 才处理引导
            String guideIds = KeyValueStore.getString("KEY_ANSWER_GUIDE_5", "");
            // The app config's is_guide must contain "3". Guided rule ids are stored under
            // KEY_ANSWER_GUIDE_5 as "id_" pieces, for example "12_34_", and a substring match
            // skips a rule already guided.
            String is_guide = AppConfigHolder.appConfig.getIs_guide();
            if (!TextUtils.isEmpty(is_guide) && is_guide.contains("3")) {
                // 已引导过的 id 不再引导
                if (guideIds.contains(pendingRule.getWithdraw_id() + "")) return;
                scrollToGuideRule();
            }
        }
    }

    /**
     * 滚动到引导规则所在位置，并刷新该行。
     */
    private void scrollToGuideRule() {
        // Only the guide row gets showGuide true; notifying its position rebinds it, and onUpdate
        // posts applyStateGuide so the overlay appears after layout.
        if (guideIndex >= 0 && ruleList.size() > guideIndex) {
            if (taskRecyclerView != null) {
                taskRecyclerView.scrollToPosition(guideIndex);
            }
            // 仅引导行标记 isShowGuide，供 adapter onUpdate 使用
            for (int i = 0, n = ruleList.size(); i < n; i++) {
                ruleList.get(i).setShowGuide(guideIndex == i);
            }
            if (adapter != null) {
                adapter.notifyItemChanged(guideIndex);
            }
        }
    }

    /**
     * 在 targetView 上展示引导浮层。
     */
    @SuppressLint("ResourceType")
    private void showGuideView(View targetView) {
        LogUtil.d(logTag ,"showGuideView");
        // guideShowing blocks a second overlay while one is visible.
        if (targetView == null || isActivityInvalid() || guideShowing) {
            return;
        }
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView);
        builder.setHighTargetPadding(20);
        builder.setHighTargetCorner(10);
        builder.setExitAnimationId(R.anim.anim_fade_out);
        builder.setAlpha(0);
        builder.setOverlayTarget(true);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                guideShowing = true;
            }
            @Override
            public void onDismiss() {
                // Appends the rule id on dismissal so checkGuide will not guide it again,
                // including in later openings of the dialog.
                guideShowing = false;
                String guideIds = KeyValueStore.getString("KEY_ANSWER_GUIDE_5", "");
                KeyValueStore.putString("KEY_ANSWER_GUIDE_5", guideIds + pendingRule.getWithdraw_id() + "_");
            }
            @Override
            public void onTargetClick() {
            }
            @Override
            public void onOutsideClick() {
            }
        });
        builder.addComponent(new RewardAdListener());
        builder.createGuide().show(activity);
    }

    /**
     * Receives the codes passed to dismissWithResult, 0 or 1; it can be called more than once per
     * dialog, 0 and then 1 after a success dialog.
     */
    public void setResultListener(WithdrawResultListener listener) {
        this.resultListener = listener;
    }

    private void openMessageAuthActivity() {
        try {
            // The activity class is resolved by name at runtime, and any failure, a missing class
            // included, is only logged; the position extra is TX_POSITION, the same value
            // onUserVerityEvent matches.
            Intent intent = new Intent(activity, Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity"));
            intent.putExtra("position", AdConstants.TX_POSITION + "");
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserVerityEvent(UserVerityEvent event) {
        if (isActivityInvalid()) {
            return;
        }
        // Only events with the TX_POSITION position resume the flow, through the same path as a
        // server-side phone verification success.
        if (event != null) {
            String position = event.getPosition();
            if (TextUtils.equals(position, AdConstants.TX_POSITION + "")) {
                onPhoneVerifySuccess();
            }
        }
    }

    private void bindWechat(WechatBean userInfo) {
        new WechatBindPresenter(new WechatBindCallback() {
            @Override
            public void onSuccess(int code, String message) {
                if (isActivityInvalid()) {
                    return;
                }
                // Only code 200 counts as bound; other codes and failures show the same failure
                // toast.
                if (code == 200) {
                    onWechatBindSuccess(userInfo);
                } else {
                    ToastUtils.showToast("绑定微信失败！");
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (isActivityInvalid()) {
                    return;
                }
                ToastUtils.showToast("绑定微信失败！");
            }
        }).bind(userId, userInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueEvent(ContinueEvent event) {
        if (isActivityInvalid()) {
            return;
        }
        // Resumes phase two after the withdraw ad: an event of type 5000 for AD_POSITION_WITHDRAW
        // sends state "2" for the selected rule.
        if (event != null && event.getType() == 5000 && event.getAdPosition() == AdConstants.AD_POSITION_WITHDRAW) {
            withdrawRequest(selectedRule.getWithdraw_id() + "", "2");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindWxEvent(BindWXEvent event) {
        if (isActivityInvalid()) {
            return;
        }
        // The auth code must be non-empty and the position must be TX_POSITION; the code is then
        // exchanged for user info and bound.
        if (event == null || TextUtils.isEmpty(event.getCode())) {
            return;
        }
        if (TextUtils.equals(event.getPosition(), AdConstants.TX_POSITION + "")) {
            fetchWechatInfo(event.getCode());
        }
    }

    /**
     * Chain: auth code, then WechatInfoPresenter user info, then bindWechat, then
     * onWechatBindSuccess and requestWithdraw(1); a failure to get the info is ignored.
     */
    public void fetchWechatInfo(String code) {
        new WechatInfoPresenter(new WechatBindListener() {
            @Override
            public void onWxBindSuccess(WechatBean userInfo) {
                if (isActivityInvalid()) {
                    return;
                }
                bindWechat(userInfo);
            }

            @Override
            public void onWxBindFail(String message) {
            }
        }).getWechatInfo(code);
    }

    private void initWxApi() {
        // The API client is created and registered on the first auth request and reused
        // afterwards.
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void sendWechatAuth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // scope snsapi_userinfo requests user-info access; the state string is a fixed prefix
        // followed by TX_POSITION.
        req.state = "wechat_sdk_bind_" + AdConstants.TX_POSITION;
        if (wxApi == null) {
            initWxApi();
        }
        wxApi.sendReq(req);
        // Set after the request is sent, so the app counts as withdrawing while the user is in the
        // auth flow; dismissal clears the flag.
        CommonApp.setWithdrawing(true);
    }

}
