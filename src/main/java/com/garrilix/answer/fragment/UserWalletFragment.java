/*
 * Runs the wallet screen. A WalletPresenter built in onCreateView supplies the content view, and
 * this fragment, acting as its WalletRouter, opens the rules and failure dialogs and the
 * interstitial ads. EventBus events for the WX bind flow that carry WX_BIND_POSITION are passed to
 * the presenter: a bind code leads to bindWx and a verify event leads to verify. The presenter is
 * released in onDestroy before the fragment unregisters from the bus.
 */
package com.garrilix.answer.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.answer.R;
import com.garrilix.answer.dialog.TxFailDialogFragment;
import com.garrilix.common.base.BaseFragment;
import com.garrilix.common.bean.ccy.RuleBean;
import com.garrilix.common.bean.walk.BindWXEvent;
import com.garrilix.common.bean.walk.UserVerityEvent;
import com.garrilix.common.dialog.RulesH5DialogFragment;
import com.garrilix.common.event.AdConstants;
import com.garrilix.common.utils.ClickUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import unnamed.WalletPresenter;
import unnamed.WalletRouter;
import unnamed.FailDialogCallback;

public class UserWalletFragment extends BaseFragment implements WalletRouter {
    private String tag = "UserWalletFragment";
    private FragmentActivity activity;
    private WalletPresenter walletPresenter;
    private TxFailDialogFragment txFailDialog;


    /**
     * Both handlers drop events once the fragment is invalid. The event position is a string, so
     * WX_BIND_POSITION is turned into text with + "" before comparison. A bind event also needs a
     * non-empty code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindWxEvent(BindWXEvent response) {
        if (isFragmentInvalid()) {
            return;
        }
        if (response != null && !TextUtils.isEmpty(response.getCode()) && TextUtils.equals(response.getPosition(), AdConstants.WX_BIND_POSITION + "")) {
            walletPresenter.bindWx(response.getCode());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserVerityEvent(UserVerityEvent response) {
        if (isFragmentInvalid()) {
            return;
        }
        if (response != null && TextUtils.equals(response.getPosition(), AdConstants.WX_BIND_POSITION + "")) {
            if (walletPresenter != null) {
                walletPresenter.verify(null, 211);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.activity = getActivity();
        FrameLayout view = (FrameLayout) inflater.inflate(R.layout.fragment_answer_layout, container, false);
        getArguments();
        // The presenter is created and initialised before its view is requested. Only that single
        // view is added to the inflated layout.
        walletPresenter = new WalletPresenter(activity, this);
        walletPresenter.init(savedInstanceState);
        View bottomView = walletPresenter.createView();
        if (bottomView != null) {
            view.addView(bottomView);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (walletPresenter != null) {
            walletPresenter.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (walletPresenter != null) {
            walletPresenter.resume();
        }
    }


    @Override
    public void showTxFailDialog(RuleBean ruleBean) {
        if (!ClickUtils.isRulesEnabled()) {
            return;
        }
        if (txFailDialog == null) {
            txFailDialog = TxFailDialogFragment.newInstance();
        }
        if (!txFailDialog.isDialogShowing()) {
            txFailDialog.showWithRule(getChildFragmentManager(), tag, ruleBean);
        }
        txFailDialog.setListener(new FailDialogCallback() {
            @Override
            public void onClose() {
                if (walletPresenter != null) {
                    walletPresenter.retry();
                }
            }
        });
    }

    @Override
    public void setStatusBar() {
        com.gyf.immersionbar.ImmersionBar
                .with(this)
                .ഖ(true)
                .ݘ("#ffffff")
                .ጃ("#ffffff")
                .ዜ(true, 0.2f)
                .init();
    }

    /**
     * Creates a new dialog on every call and does not check whether one is already showing. The
     * title goes in the argument slot that AnswerIdiomNewFragment fills with rule text.
     */
    @Override
    public void showRulesDialog(String title) {
        if (!ClickUtils.isRulesEnabled()) {
            return;
        }
        RulesH5DialogFragment rulesDialog = RulesH5DialogFragment.newInstance();
        rulesDialog.show(getChildFragmentManager(), title, tag);
    }

    /**
     * Ignored once the fragment is invalid; otherwise the shared interstitial presenter is asked
     * to show an ad at position 1003.
     */
    @Override
    public void showInterAd() {
        if (isFragmentInvalid()) {
            return;
        }
        InterFullSinglePresenter.Companion.getInstance(activity).showAd(1003, null, activity);
    }
}
