/*
 * Drives the wallet withdrawal screen: it inflates the layout, asks the presenter for wallet data,
 * and renders the balance plus two rule lists (a grid of fixed amounts and a list of level-gated
 * rows). A tap funnels into requestWithdraw, which runs checkWithdrawCondition against the shared
 * walletBean and selectedRule. Each failed gate opens a dialog, a captcha, phone verification or a
 * pre-pay call, and the presenter's result callbacks (onYiDunSuccess, onPhoneVerified,
 * onWechatBound, onWithdrawResult) clear the gate they handled and call requestWithdraw again. The
 * expected order is constructor, onCreateView, then presenter callbacks; most callbacks return
 * early once the activity is finishing or destroyed.
 */
package com.garrilix.answer.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.answer.widget.TextProgressBar;
import com.garrilix.common.app.AppManager;
import com.garrilix.common.app.CommonApp;
import com.garrilix.common.auth.yidun.YiDunAuthUtil;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.ccy.RuleBean;
import com.garrilix.common.bean.tx.UserWalletBean;
import com.garrilix.common.bean.tx.UserWalletItemBean;
import com.garrilix.common.bean.tx.UserWalletRuleListBean;
import com.garrilix.common.bean.tx.UserWithdrawResultBean;
import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.bean.walk.withDrawSuccessEvent;
import com.garrilix.common.dialog.CommonDialog;
import com.garrilix.common.event.AdConstants;
import com.garrilix.common.utils.AdSwitchUtil;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.utils.MoneyFormatUtil;
import com.garrilix.common.utils.RouterUtil;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.StrokeTextView;
import com.garrilix.common.widget.XGridLayoutManager;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonRecyclerAdapter;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import unnamed.KeyValueStore;
import unnamed.LogUtil;
import unnamed.WalletPresenter;
import unnamed.WalletRouter;

/**
 * Acts as the click listener for the header, rules link and both withdraw buttons; the per-row
 * listeners live inside the two adapters.
 */
public class WithdrawWalletView implements View.OnClickListener {


    private WalletPresenter presenter;
    private WalletRouter router;

    private Activity activity;
    private StrokeTextView withdrawButton;


    private FrameLayout rootLayout;
    private RecyclerView gridRecyclerView;
    private RecyclerView speedRecyclerView;
    private CommonRecyclerAdapter<UserWalletRuleListBean> gridAdapter;
    private CommonRecyclerAdapter<UserWalletRuleListBean> speedAdapter;

    private TextView titleTv;
    private TextView subtitleTv;
    private TextView goldTv;
    /**
     * Points at the normal withdraw rule list from walletBean, so setSelect on its items changes
     * the beans themselves.
     */
    private List<UserWalletRuleListBean> normalRules;
    private TextView normalTxTv;
    private TextView normalTitleTv;
    private TextView levelTitleTv;
    private TextView levelDescTv;
    private List<UserWalletRuleListBean> speedRules;
    private View speedTxLayout;

    private UserWalletBean walletBean;
    /**
     * Rule the next withdrawal applies to, shared by both lists: a speed-row tap assigns it
     * directly, and the grid assigns it while binding whichever row is selected. Captcha, phone
     * and retry callbacks all act on it.
     */
    private UserWalletRuleListBean selectedRule;
    private PullRefreshLayout refreshLayout;
    private String tag = "UserWalletView";
    private CaptchaListener captchaListener;
    /**
     * Starts true so a captcha-gated rule first sends a pre-pay request (prePay "1") before any
     * captcha is shown; onWithdrawResult clears it when that pre-pay answer arrives, and
     * requestWithdraw(1) sets it again on the next passing check.
     */
    private boolean prepayPending = true;


    public WithdrawWalletView(Activity activity, WalletPresenter presenter, WalletRouter router) {
        this.activity = activity;

        this.presenter = presenter;
        this.router = router;
    }


    /**
     * Shown before the captcha for rules marked big; the message is the server's zysm text parsed
     * as HTML, and the verify button dismisses the dialog before opening the captcha.
     */
    private void showVerifyDialog() {
        CommonDialog dialog = new CommonDialog(activity, true);
        dialog.setCanceledOnTouchOutside(true);
        View dialogView = View.inflate(activity, R.layout.dialog_withdraw_verify, null);
        TextView tvMsg = dialogView.findViewById(R.id.tv_msg);
        Button btnVerify = dialogView.findViewById(R.id.verify_btn);
        ImageView closeIv = dialogView.findViewById(R.id.closeIv);
        if (walletBean != null && !TextUtils.isEmpty(walletBean.getZysm())) {
            String zysm = walletBean.getZysm();
            tvMsg.setText(Html.fromHtml(zysm));
        }
        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showCaptcha();
            }
        });
        closeIv.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        dialog.setView(dialogView);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * Guard used by nearly every public callback, since presenter results can arrive after the
     * activity has started finishing.
     */
    private boolean isActivityInvalid() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Each bind marks the first normal rule selected, so after a refresh the grid starts again at
     * its first amount. The first call creates the adapter; later calls only swap the list in with
     * replaceAll.
     */
    private void bindNormalRules() {
        if (normalRules != null && !normalRules.isEmpty()) {
            normalRules.get(0).setSelect(true);
        }
        if (gridAdapter == null) {
            gridAdapter = new CommonRecyclerAdapter<UserWalletRuleListBean>(activity, R.layout.item_wallet_normal, normalRules) {
                @Override
                public void onUpdate(BaseAdapterHelper helper, UserWalletRuleListBean item, int position) {
                    final TextView goldTv = helper.getView(R.id.goldTv);
                    goldTv.setSelected(item.isSelect());
                    goldTv.setText(MoneyFormatUtil.format(item.getMoney()) + "元");
                    // selectedRule is set as a side effect of binding, so it only tracks a grid
                    // tap after notifyDataSetChanged rebinds the rows.
                    if (item.isSelect()) {
                        selectedRule = item;
                    }
                    goldTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Makes the tapped row the single selected one; position is the one
                            // captured when this row was last bound.
                            int size = normalRules.size();
                            for (int i = 0; i < size; i++) {
                                if (position == i) {
                                    normalRules.get(i).setSelect(true);
                                } else {
                                    normalRules.get(i).setSelect(false);

                                }
                            }
                            gridAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };
            gridRecyclerView.setAdapter(gridAdapter);
        } else {
            gridAdapter.replaceAll(normalRules);
        }
    }


    /**
     * Counts page resumes under KEY_AD_USERWALLETVIEW_NUM, which reads as 1 when unset. With
     * switch 6 open: first resume reads 1 and stores 2, second reads 2, shows the ad and stores 3,
     * later resumes keep counting past 2 and show none. With it closed, the count is written back
     * and the timestamp key refreshed before the same increment.
     */
    private void updateAdCounter() {
        if (!AdSwitchUtil.isOpen(6)) {
            KeyValueStore.putInt("KEY_AD_USERWALLETVIEW_NUM", KeyValueStore.getInt("KEY_AD_USERWALLETVIEW_NUM", 1));
            KeyValueStore.put("KEY_AD_USERWALLETVIEW", AdSwitchUtil.getStamp());

        }
        if (AdSwitchUtil.isOpen(6)
                && KeyValueStore.getInt("KEY_AD_USERWALLETVIEW_NUM", 1) == 2) {
            router.showAd();
            KeyValueStore.putInt("KEY_AD_USERWALLETVIEW_NUM", KeyValueStore.getInt("KEY_AD_USERWALLETVIEW_NUM", 1) + 1);
            return;
        }
        KeyValueStore.putInt("KEY_AD_USERWALLETVIEW_NUM", KeyValueStore.getInt("KEY_AD_USERWALLETVIEW_NUM", 1) + 1);

    }

    /**
     * Returns Unit for the Kotlin callback passed to YiDunAuthUtil.prepare in onCaptchaTip; it
     * opens the message auth page.
     */
    private Unit onAuthRequested() {
        openAuthPage("", "");
        return null;
    }

    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Starts the message auth activity by class name, so a missing class only prints a stack trace
     * and nothing opens.
     */
    private void startMessageAuth() {
        try {
            Intent intent = new Intent(activity, Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity"));
            intent.putExtra("position", "" + AdConstants.AD_DXZ_CO);
            activity.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gates a withdrawal and returns true only when the request may go out; every false branch has
     * already shown a dialog, toast, captcha or auth flow, or sent a pre-pay request. Order of
     * checks: data present, balance, WeChat bound, captcha, phone, account status. Example:
     * selected 5 with a balance of 3 gives status 1, the insufficient-balance dialog.
     */
    private boolean checkWithdrawCondition() {
        if (walletBean == null || selectedRule == null || walletBean.getNormal_withdraw() == null) {
            showStatus(2);
            return false;
        }
        final UserWalletItemBean normalWithdraw = walletBean.getNormal_withdraw();
        List<UserWalletRuleListBean> normalItems = normalWithdraw.getRule_list();
        final double money = selectedRule.getMoney();
        if (normalItems == null || normalItems.isEmpty()) {
            showStatus(2);
            return false;
        }
        if (money > walletBean.getMoney()) {
            showStatus(1);
            return false;
        } else if (!walletBean.isBind_wx()) {
            showStatus(0);
            return false;

        } else {
            // The captcha gate takes three passes: while prepayPending, send a pre-pay request and
            // wait for onWithdrawResult; once verification is marked out, only show the server
            // tip; otherwise show the captcha, behind the verify dialog for big rules.
            // onYiDunSuccess clears is_verify_captcha so later checks skip this block.
            if (selectedRule.isIs_verify_captcha()) {
                if (prepayPending) {
                    if (presenter != null) {
                        String id = selectedRule.getWithdraw_id() + "";
                        String prePay = "1";
                        presenter.withdraw(id, prePay);
                    }

                    return false;
                } else if (walletBean.isCaptcha_verify_out()) {
                    ToastUtils.showTips(walletBean.getCaptcha_verify_out_text());
                    return false;
                } else {
                    if (selectedRule.isIs_big()) {
                        showVerifyDialog();
                    } else {
                        showCaptcha();
                    }
                    return false;
                }
            }
            // Any non-zero phone flag starts carrier verification; onPhoneVerified resets it to 0
            // and retries.
            if (selectedRule.getIs_verify_phone() != 0) {
                startAuthVerify();
                return false;
            }
            // Account status 2 blocks the withdrawal with the status 5 dialog even after every
            // other check passes.
            if (walletBean.getStatus() == 2) {
                showStatus(5);
                return false;
            }
            return true;
        }

    }

    /**
     * Shows the server's failure message for a failed level row in the router's rule dialog.
     */
    private void showWithdrawError(String msg) {
        if (router != null) {
            RuleBean ruleBean = new RuleBean();
            ruleBean.setTitle("转账失败");
            ruleBean.setContent(msg);
            router.showRuleDialog(ruleBean);
        }
    }

    private void startAuthVerify() {
        if (isActivityInvalid()) {
            return;
        }
        // Verification only proceeds when isFastClick returns true.
        if (!ClickUtils.isFastClick()) {
            return;
        }

        // The result goes to onYiDunValidated, which either submits it or falls back to message
        // auth.
        YiDunAuthUtil.Companion.getInstance().verify((s, s2) -> onYiDunValidated(s, s2));
    }

    /**
     * isPrePay 1 re-arms prepayPending and sends a pre-pay request; onWithdrawResult answers it
     * with requestWithdraw(2), which sends the real withdrawal. Both go through
     * checkWithdrawCondition, so gates passed in between are checked again.
     */
    private void requestWithdraw(int isPrePay) {

        if (checkWithdrawCondition()) {
            if (presenter != null) {
                if (isPrePay == 1) {
                    prepayPending = true;
                }
                String id = selectedRule.getWithdraw_id() + "";
                String prePay = isPrePay + "";
                presenter.withdraw(id, prePay);
            }

        }

    }

    /**
     * Reloads the wallet from the presenter; the fresh data comes back through updateWallet.
     */
    private void dismissLoading() {
        if (presenter != null) {
            presenter.loadWallet();
        }

    }

    /**
     * Marks the captcha as showing app-wide (onPagePause clears it), builds the listener once and
     * reuses it, and then shows the captcha only when the selected rule has a captcha id.
     */
    private void showCaptcha() {
        CommonApp.Companion.setShowingCaptcha(true);
        if (captchaListener == null) {
            captchaListener = new CaptchaListener() {
                @Override
                public void onClose(Captcha.CloseType closeType) {
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        LogUtil.d(tag,"YiDunVerify onClose 用户关闭验证码 ");

                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        LogUtil.d(tag,"YiDunVerify onClose 校验通过，流程自动关闭 ");

                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        LogUtil.d(tag,"YiDunVerify onClose loading关闭");

                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    LogUtil.d(tag,"YiDunVerify code = " + errorCode + " msg = " + msg);
                }

                @Override
                public void onReady() {
                    LogUtil.d(tag,"YiDunVerify onReady");
                }

                @Override
                public void onValidate(String result, String validate, String msg) {
                    LogUtil.d(tag,"YiDunVerify result = " + result + " validate = " + validate + " msg = " + msg);
                    // A non-empty validate token goes to the server with the rule's captcha id,
                    // which answers through onYiDunSuccess; an empty one is reported, and the
                    // answer comes back through onYiDunVerifyError.
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtil.d(tag,"YiDunVerify 验证成功 ");
                        if (presenter != null && selectedRule != null) {
                            presenter.checkCaptcha(validate, selectedRule.getCaptcha_id());

                        }
                    } else {
                        LogUtil.d(tag,"YiDunVerify 验证失败 ");
                        if (presenter != null) {
                            presenter.reportCaptchaError();

                        }
                    }
                }
            };
        }

        if (selectedRule != null) {
            String captchaId = selectedRule.getCaptcha_id();
            boolean hasCaptchaId = !TextUtils.isEmpty(captchaId);

            if (!hasCaptchaId) {
                return;
            }
            // The rule's verify_mode is compared with the enum constant's name: an exact match
            // gives the challenge mode, and any other value, null included, gives the no-sense
            // mode.
            boolean isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString().equals(selectedRule.getVerify_mode());
            LogUtil.d(tag,"YiDunVerify captchaId = " + captchaId + " isModeCaptcha = " + isModeCaptcha);
            CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                    .captchaId(captchaId)
                    .mode(isModeCaptcha ? CaptchaConfiguration.ModeType.MODE_CAPTCHA : CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                    .listener(captchaListener)
                    .timeout(10 * 1000)
                    .build(activity);
            Captcha.getInstance().init(configuration).validate();
        }

    }

    /**
     * Renders the level rows: progress is capped at the level, so user level 7 against level 5
     * shows a full 5/5 bar. withdraw_status drives the button: 1 pending tasks, 2 ready, 3 done, 4
     * failed, anything else in transfer. Statuses 3 and 5 disable it.
     */
    private void bindSpeedRules() {
        if (speedAdapter == null) {
            speedAdapter = new CommonRecyclerAdapter<UserWalletRuleListBean>(activity, R.layout.item_wallet_speed, speedRules) {
                @Override
                public void onUpdate(BaseAdapterHelper helper, UserWalletRuleListBean item, int position) {
                    final TextView taskTargetTextTv = helper.getView(R.id.taskTargetTextTv);
                    final TextProgressBar taskTargetPb = helper.getView(R.id.taskTargetPb);
                    final TextView taskTargetTipsTv = helper.getView(R.id.taskTargetTipsTv);
                    final StrokeTextView txTargetTv = helper.getView(R.id.txTargetTv);
                    taskTargetPb.setMax(item.getLevel());
                    taskTargetPb.setProgress(Math.min(item.getUser_level(), item.getLevel()));
                    taskTargetTextTv.setText(item.getDescribe());
                    txTargetTv.setEnabled(item.getWithdraw_status() != 3 && item.getWithdraw_status() != 5);
                    if (item.getWithdraw_status() == 4) {
                        taskTargetTipsTv.setText("提现失败");
                    } else {
                        taskTargetTipsTv.setText(MoneyFormatUtil.format(item.getMoney()) + "元");

                    }
                    if (item.getWithdraw_status() == 1) {
                        txTargetTv.setStrokeColor(Color.parseColor("#36A231"));
                        txTargetTv.setText("待提现");
                        txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_green);
                    } else if (item.getWithdraw_status() == 2) {
                        txTargetTv.setText("立即提现");
                        txTargetTv.setStrokeColor(Color.parseColor("#CD660A"));
                        txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_yellow);
                    } else if (item.getWithdraw_status() == 3) {
                        txTargetTv.setText("已提现");
                        txTargetTv.setStrokeColor(Color.parseColor("#A2A2A2"));
                        txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_gray);
                    } else if (item.getWithdraw_status() == 4) {
                        txTargetTv.setText("查看原因");
                        txTargetTv.setStrokeColor(Color.parseColor("#C01B21"));
                        txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_red);
                    } else {
                        txTargetTv.setText("正在转账");
                        txTargetTv.setStrokeColor(Color.parseColor("#A2A2A2"));
                        txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_gray);
                    }
                    // The row bean is stored on the button so the click handler acts on the row
                    // that was bound to it, even after views are recycled.
                    txTargetTv.setTag(R.id.tagId, item);
                    txTargetTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserWalletRuleListBean tag = (UserWalletRuleListBean) v.getTag(R.id.tagId);
                            selectedRule = tag;
                            // Ready rows start a withdrawal, failed rows show the server reason,
                            // and pending rows show the finish-tasks dialog; other statuses do
                            // nothing.
                            if (tag.getWithdraw_status() == 2) {
                                requestWithdraw(1);
                            } else if (tag.getWithdraw_status() == 4) {
                                showWithdrawError(tag.getWithdraw_error_msg());
                            } else if (tag.getWithdraw_status() == 1) {
                                showStatus(3);
                            }
                        }
                    });
                }
            };
            speedRecyclerView.setAdapter(speedAdapter);
        } else {
            speedAdapter.replaceAll(speedRules);
        }
    }

    /**
     * Stops the refresh spinner after a fixed 4000 ms, whether or not the wallet has loaded by
     * then.
     */
    private void onPullRefresh() {
        dismissLoading();
        refreshLayout.postDelayed(() -> stopRefreshing(), 4000);
    }

    /**
     * Expects walletBean and both its normal and level withdraw objects to be non-null, since all
     * three are dereferenced without checks. An empty or null level list hides the speed section.
     */
    private void bindWalletData() {
        goldTv.setText(MoneyFormatUtil.format(walletBean.getMoney()));
        final UserWalletItemBean normalWithdraw = walletBean.getNormal_withdraw();
        final UserWalletItemBean levelWithdraw = walletBean.getLevel_withdraw();
        normalTitleTv.setText(normalWithdraw.getTitle());
        levelTitleTv.setText(levelWithdraw.getTitle());
        levelDescTv.setText(levelWithdraw.getDesc());
        normalRules = normalWithdraw.getRule_list();
        bindNormalRules();
        speedRules = levelWithdraw.getRule_list();
        if (speedRules != null && !speedRules.isEmpty()) {
            bindSpeedRules();
        } else {
            speedTxLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An empty code or token falls back to the SMS-style message auth page; otherwise the pair is
     * sent to the presenter for phone verification.
     */
    private Unit onYiDunValidated(String code, String validate) {
        if (code.isEmpty() || validate.isEmpty()) {
            openAuthPage("", "");
        } else {
            submitCaptchaResult(code, validate);
        }
        return null;
    }

    private Unit onAuthCancelled() {
        openAuthPage("", "");
        return null;
    }


    /**
     * Also prepares YiDun carrier auth up front, with onAuthCancelled (open message auth) as its
     * callback, so startAuthVerify can verify later.
     */
    private void initViews(FrameLayout rootView) {
        final ImageView backIv = rootView.findViewById(R.id.backIv);
        titleTv = rootView.findViewById(R.id.titleTv);
        subtitleTv = rootView.findViewById(R.id.subtitleTv);
        goldTv = rootView.findViewById(R.id.goldTv);
        normalTxTv = rootView.findViewById(R.id.normalTxTv);
        gridRecyclerView = rootView.findViewById(R.id.gridView);
        speedRecyclerView = rootView.findViewById(R.id.recyclerView);
        normalTitleTv = rootView.findViewById(R.id.des2Tv);
        levelTitleTv = rootView.findViewById(R.id.des3Tv);
        levelDescTv = rootView.findViewById(R.id.des4Tv);
        speedTxLayout = rootView.findViewById(R.id.speedTxLay);
        withdrawButton = rootView.findViewById(R.id.tv_btn_withdraw);

        refreshLayout = rootView.findViewById(R.id.pull_refresh_layout);
        // Three columns for the fixed amounts, a vertical list for the level rows.
        gridRecyclerView.setLayoutManager(new XGridLayoutManager(activity, 3));
        speedRecyclerView.setLayoutManager(new XLinearLayoutManager(activity));
        titleTv.setText("我的钱包");
        subtitleTv.setText("提现规则");
        refreshLayout.setOnRefreshListener(() -> onPullRefresh());
        backIv.setOnClickListener(this);
        subtitleTv.setOnClickListener(this);
        normalTxTv.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        YiDunAuthUtil.Companion.getInstance().prepare(activity, () -> onAuthCancelled());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backIv) {
            if (activity != null) {
                activity.onBackPressed();
            }
        } else if (id == R.id.subtitleTv) {
            if (router != null && walletBean != null) {
                router.openRulePage(walletBean.getWithdraw_rule_url());
            }
        } else if (id == R.id.normalTxTv) {
            // The normal button withdraws the normal amount selected in the grid, not a level row
            // tapped before it.
            if (normalRules != null) {
                for (UserWalletRuleListBean rule : normalRules) {
                    if (rule.isSelect()) selectedRule = rule;
                }
            }
            requestWithdraw(1);
        } else if (id == R.id.tv_btn_withdraw) {
            // Opens the ATM-style withdraw page by route instead of using this screen's flow.
            RouterUtil.navigate("/b_walk_feed/AtmWithDrawActivity",null);
        }

    }

    /**
     * Does nothing without an activity; otherwise builds the view tree and starts the first wallet
     * load. getRootView returns null until this has run.
     */
    public void onCreateView(Bundle savedInstanceState) {
        if (activity == null) {
            return;
        }
        rootLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.view_user_wallet, null);
        initViews(rootLayout);
        dismissLoading();
    }

    /**
     * Shows the status dialog with no custom message, so each status uses its built-in text.
     */
    public void showStatus(int status) {
        showStatusDialog(status, "");
    }

    /**
     * Stores the fresh wallet and rebinds everything, which resets the grid selection to its first
     * amount.
     */
    public void updateWallet(UserWalletBean data) {
        if (isActivityInvalid()) {
            return;
        }
        walletBean = data;
        bindWalletData();
    }

    public void onWithdrawError(int code, String msg) {
        if (isActivityInvalid()) {
            return;
        }
        // 11007 账号状态异常
        if (code == 11007) {
            showStatusDialog(4, msg);
        } else if (code == 11004) {
            // 11004 每日已超过提现次数限制
            showStatusDialog(6, msg);
        } else {
            ToastUtils.showToast(msg);
        }
    }

    public View getRootView() {
        return rootLayout;
    }

    /**
     * The passed phone check is recorded on the rule so the next check skips it; without a
     * selected rule the wallet is reloaded instead.
     */
    public void onPhoneVerified() {
        if (isActivityInvalid()) {
            return;
        }
        if (selectedRule != null) {
            selectedRule.setIs_verify_phone(0);
            requestWithdraw(1);
        } else {
            dismissLoading();
            ToastUtils.showTips("恭喜认证成功，请继续提现！");
        }
    }

    /**
     * A pre-pay answer ("1") only triggers the real request while prepayPending, which is cleared
     * first, so a repeated pre-pay answer sends nothing. A real answer checks risk, marks the row
     * in transfer (status 5, which disables its button), shows the success or failure dialog, and
     * posts a success event.
     */
    public void onWithdrawResult(UserWithdrawResultBean data) {
        if (isActivityInvalid()) {
            return;
        }
        if ("1".equals(data.getPrepay())) {
            if (prepayPending) {
                prepayPending = false;
                requestWithdraw(2);
            }
            return;
        }
        if (data.getRisk() == 2) {
            showStatusDialog(4, data.getRisk_tips());
            return;
        }
        if (selectedRule != null && speedAdapter != null) {
            selectedRule.setWithdraw_status(5);
            speedAdapter.notifyDataSetChanged();
        }
        if (data.getContact_tips() == 1) {
            showStatus(8);
        } else {
            showStatus(2);
        }
        EventBus.getDefault().post(new withDrawSuccessEvent());
    }

    /**
     * Status picks text and behaviour: 0 offers WeChat binding, 4 cannot be cancelled and its
     * button exits the app, 8 confirms submission and goes back; other statuses just dismiss. Any
     * unlisted status shows the same text as 2. The dialog is built even when the activity is
     * gone, but it is only shown while the activity is valid.
     */
    public void showStatusDialog(int status, String msg) {
        final CommonDialog dialog = new CommonDialog(activity, true);
        if (status == 4) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        View dialogView = View.inflate(activity, R.layout.dialog_withdraw_status, null);
        TextView titleTv = dialogView.findViewById(R.id.titleTv);
        TextView contentTv = dialogView.findViewById(R.id.contentTv);
        ImageView closeBtn = dialogView.findViewById(R.id.close_btn);
        final TextView submitBtn = dialogView.findViewById(R.id.submitBtnTv);
        if (status == 0) {
            submitBtn.setText("立即绑定");
            contentTv.setText("红包直接提现至微信账户\n请先绑定微信");
        } else if (status == 1) {
            submitBtn.setText("做任务");
            contentTv.setText("账户余额不足");
        } else if (status == 3) {
            submitBtn.setText("做任务");
            contentTv.setText("请先完成任务");
        } else if (status == 2) {
            submitBtn.setText("知道了");
            contentTv.setText("提交失败，请稍后再试\n如有疑问，可联系客服");
        } else if (status == 4) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText("温馨提示");
            submitBtn.setText("退出App");
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            if (TextUtils.isEmpty(msg)) {
                contentTv.setText("系统检测账号状态异常");

            } else {
                contentTv.setText(msg);

            }
        } else if (status == 5) {
            submitBtn.setText("知道了");
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            contentTv.setText("系统检测账号状态异常，提现失败！\n如有疑问请联系软件下方客服QQ反馈。");
        } else if (status == 6) {
            submitBtn.setText("好的");
            contentTv.setText(TextUtils.isEmpty(msg) ? "今日提现次数超过限制！请明日再来" : msg);

        } else if (status == 8) {
            submitBtn.setText("知道了");
            contentTv.setText("提款申请提交成功\n请稍后查看你的微信余额");

        } else {
            submitBtn.setText("知道了");
            contentTv.setText("提交失败，请稍后再试\n如有疑问，可联系客服");
        }
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == 0) {
                    if (presenter != null) {
                        presenter.bindWechat();
                    }
                } else if (status == 4) {
                    AppManager.getInstance().exitApp();
                } else if (status == 8) {
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
                dialog.dismiss();
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setView(dialogView);
        if (isActivityInvalid()) {
            return;
        }
        dialog.show();
    }

    /**
     * Public entry for a retry of the full flow, pre-pay step included.
     */
    public void retryWithdraw() {
        requestWithdraw(1);

    }

    /**
     * Records the server's verify-out flag on walletBean so the next check shows its tip instead
     * of another captcha, and tears down the captcha instance once verification is out.
     */
    public void onYiDunVerifyError(YiDunVerifyErrorBean errorBean) {
        LogUtil.d(tag,"YiDunVerify reportYiDunVerifyErrorSuccess");
        if (isActivityInvalid()) {
            return;
        }
        if (errorBean != null && walletBean != null) {
            boolean isCaptchaVerifyOut = errorBean.isCaptchaVerifyOut();
            walletBean.setCaptcha_verify_out(isCaptchaVerifyOut);
            if (isCaptchaVerifyOut) {
                try {
                    Captcha.getInstance().destroy();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(errorBean.getCaptchaVerifyOutText())) {
                String tips = errorBean.getCaptchaVerifyOutText();
                walletBean.setCaptcha_verify_out_text(tips);
                ToastUtils.showTips(tips);
            }

            LogUtil.d(tag,"YiDunVerify isCaptchaVerifyOut = " + isCaptchaVerifyOut + " tips = " + errorBean.getCaptchaVerifyOutText());
        }
    }

    /**
     * The server accepted the captcha, so the flag is cleared on the rule and the whole check runs
     * again, pre-pay step included.
     */
    public void onYiDunSuccess() {
        LogUtil.d(tag,"YiDunVerify Success 服务端校验通过 ");
        if (isActivityInvalid()) {
            return;
        }
        if (selectedRule != null) {
            selectedRule.setIs_verify_captcha(false);

        }
        requestWithdraw(1);
    }

    /**
     * Re-prepares carrier auth with a callback that opens message auth, then shows the server's
     * message.
     */
    public void onCaptchaTip(String message, int code) {
        if (isActivityInvalid()) {
            return;
        }
        YiDunAuthUtil.Companion.getInstance().prepare(activity, () -> onAuthRequested());

        ToastUtils.showToast(message);
    }

    public void onBindFailed() {
        if (isActivityInvalid()) {
            return;
        }
        ToastUtils.showToast("绑定失败！");
    }

    /**
     * Forwards the carrier verification pair; the presenter's success comes back through
     * onPhoneVerified.
     */
    public void submitCaptchaResult(String code, String validate) {
        if (isActivityInvalid()) {
            return;
        }
        if (presenter != null) {
            presenter.verifyPhone(code, validate);

        }
    }

    /**
     * Both arguments are ignored; this only opens the message auth page when the activity is still
     * valid.
     */
    public void openAuthPage(String data, String blackData) {
        if (isActivityInvalid()) {
            return;
        }
        startMessageAuth();

    }

    public void onPageResume() {
        updateAdCounter();
    }

    /**
     * Marks WeChat as bound locally so the binding gate passes, then retries the withdrawal;
     * without wallet data it reloads and shows a success tip.
     */
    public void onWechatBound(WechatBean wechatBean) {
        if (isActivityInvalid()) {
            return;
        }
        if (walletBean != null) {
            walletBean.setBind_wx(true);
            requestWithdraw(1);
        } else {
            dismissLoading();
            ToastUtils.showSuccess("绑定成功！");
        }
    }

    /**
     * Clears the app-wide captcha flag that showCaptcha set.
     */
    public void onPagePause() {

        CommonApp.Companion.setShowingCaptcha(false);


    }
}
