/*
 * Runs the idiom answer screen. The AnswerCallback presenter created in onCreateView builds the
 * screen's views, and this fragment, acting as that presenter's AnswerNavigator, opens dialogs and
 * ads on the presenter's behalf. Rewarded-ad results do not return through the ad call; they
 * arrive later as ContinueEvent posts on the EventBus and are sent on to the presenter according
 * to their ad position. The fields redPackCount, canSkip and pendingAnswer hold state between the
 * call that starts an ad and the event that completes it. Lifecycle callbacks pass pause, resume
 * and release through to the presenter.
 */
package com.garrilix.answer.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.answer.R;
import com.garrilix.answer.dialog.AddLifeDialogFragment;
import com.garrilix.answer.dialog.IdiomGuideDialogFragment;
import com.garrilix.answer.dialog.RandomRedPackDialogFragment;
import com.garrilix.answer.dialog.TxTaskDialogFragment;
import com.garrilix.common.base.BaseFragment;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.ccy.LiveBean;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.dialog.RulesH5DialogFragment;
import com.garrilix.common.dialog.ShowRedPackDialogFragment;
import com.garrilix.common.event.AdConstants;
import com.garrilix.common.event.ContinueEvent;
import com.garrilix.common.utils.AdSwitchUtil;
import com.garrilix.common.utils.ClickUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import unnamed.KeyValueStore;
import unnamed.HomeDataListener;
import unnamed.ImageLoader;
import unnamed.AdRequestBuilder;
import unnamed.WithdrawResultListener;
import unnamed.AnswerNavigator;
import unnamed.RunnableTask;
import unnamed.AnswerCallback;
import unnamed.FailDialogCallback;
import unnamed.AdLoadCallback;
import unnamed.LogUtil;
import unnamed.AnswerSoundPlayer;

/**
 * 成语答题（新版）
 */
public class AnswerIdiomNewFragment extends BaseFragment implements AnswerNavigator {
    private String tag = "AnswerFragment";
    private FragmentActivity activity;
    private View contentView;
    private View presenterView;
    private AddLifeDialogFragment addLifeDialog;
    private RulesH5DialogFragment rulesDialog;
    private RandomRedPackDialogFragment randomRedPackDialog;
    /**
     * Copied from withoutVideo in showRandomRedPack. It is read again when a skipped or failed
     * video reopens the red pack dialog, and the dialog receives its negation as the last
     * argument.
     */
    private boolean canSkip;
    /**
     * Amount of the current random red pack. dismissRedPack reports it once and then resets it to
     * 0, so a second dismiss reports nothing.
     */
    private int redPackCount;
    //存储提交的答案
    private String pendingAnswer;
    private TxTaskDialogFragment txTaskDialog;
    IdiomGuideDialogFragment guideDialog;

    /**
     * Handles the TxTaskDialogFragment result. A result of 0 is ignored. Any other result shows a
     * queued random red pack first and clears its flag, and only when no pack is queued does
     * answering resume. Example: needShowRandomRedPack true with redPackCount 3 shows a pack for 3
     * and returns without calling resumeAnswer.
     */
    private void onTaskDialogResult(int result) {
        if (result == 0) {
            return;
        }
        //有待弹出的随机红包时先弹红包
        if (answerPresenter.needShowRandomRedPack) {
            showRandomRedPack(redPackCount, canSkip);
            answerPresenter.needShowRandomRedPack = false;
            return;
        }
        if (answerPresenter != null) {
            answerPresenter.resumeAnswer();
        }
    }

    /**
     * Expects randomRedPackDialog to have been created by showRandomRedPack. The count is reported
     * as a string, so 12 becomes "12".
     */
    private void dismissRedPack() {
        randomRedPackDialog.dismissAllowingStateLoss();
        if (answerPresenter != null && redPackCount != 0) {
            answerPresenter.reportRedPack(redPackCount + "");
            redPackCount = 0;
        }
    }

    private void reloadQuestion() {
        if (answerPresenter != null) {
            answerPresenter.loadQuestion();
        }
    }

    private void hideAdView() {
        if (answerPresenter != null) {
            answerPresenter.hideAds();
        }
    }

    private BestInterFullRewardAdPresenter rewardAdPresenter;

    /**
     * Plays a rewarded ad of the given type through a presenter created on first use. A completed
     * reward is not handled here; it comes back as a ContinueEvent with the same position. This
     * listener acts only for RANDOM_RED_PACK_AD. When the video was skipped or could not be shown,
     * it reopens the red pack dialog if that dialog is not already showing, so the user can try
     * again.
     */
    private void showVideoAd(int adType) {
        if (rewardAdPresenter == null) {
            rewardAdPresenter = BestInterFullRewardAdPresenter.Companion.getInstance(activity);
        }
        AdRequestBuilder builder = new AdRequestBuilder(activity, 5000);
        builder.setParams(adType, "", "");
        builder.setListener(new HomeDataListener() {
            @Override
            public void onLoadError(String event) {
                if (adType == AdConstants.RANDOM_RED_PACK_AD) {
                    if (TextUtils.equals(event, "onSkippedVideo") || TextUtils.equals(event, "RewardVideoErrorFull")) {
                        if (!randomRedPackDialog.isDialogShowing()) {
                            randomRedPackDialog.showWithTitle(getChildFragmentManager(), tag, "\u95ef\u5173\u7ea2\u5305", !canSkip);
                        }
                    }
                }

            }

            @Override
            public void onGoldLoaded(GoldBean goldBean, String event) {
            }
        });
        rewardAdPresenter.showAd(activity, builder.build(), new AdLoadCallback(builder));
    }

    /**
     * Delivered on the main thread. Only events of type 5000 are handled, and every event is
     * ignored once the page has finished. Each branch matches an ad type that showVideoAd was
     * asked to play.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueEvent(final ContinueEvent event) {
        if (isPageFinished()) {
            return;
        }
        if (event != null && event.getType() == 5000) {
            if (event.getAdPosition() == AdConstants.ADD_LIFE_AD) {
                if (answerPresenter != null) {
                    answerPresenter.onAddLifeRewarded();
                }
            } else if (event.getAdPosition() == AdConstants.RANDOM_RED_PACK_AD) {
                dismissRedPack();
            } else if (event.getAdPosition() == AdConstants.PENDING_ANSWER_AD) {
                if (answerPresenter != null && !TextUtils.isEmpty(pendingAnswer)) {
                    answerPresenter.submitAnswer(pendingAnswer);
                    // Clearing the answer makes a repeated event for this position fail the
                    // isEmpty check, so the same answer is not submitted twice.
                    pendingAnswer = "";
                }
            } else if (event.getAdPosition() == AdConstants.NEXT_QUESTION_AD) {
                reloadQuestion();
                hideAdView();
                answerPresenter.setAnswerEnabled(true);
            }
        }
    }

    /**
     * Null until onCreateView runs, which is why most callers check it first.
     */
    private AnswerCallback answerPresenter;
    private ShowRedPackDialogFragment showRedPackDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so events keep arriving across view
        // recreation until the fragment is destroyed.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.activity = getActivity();
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.fragment_answer_layout, container, false);
        getArguments();

        // The presenter receives savedInstanceState before building its views. The top view is
        // added after the bottom view, so in the RelativeLayout it is drawn above it.
        answerPresenter = new AnswerCallback(activity, this);
        answerPresenter.init(savedInstanceState);

        contentView = answerPresenter.createTopView();
        presenterView = answerPresenter.createBottomView();
        if (presenterView != null) {
            view.addView(presenterView);
        }

        if (contentView != null) {
            view.addView(contentView);
        }
        registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (answerPresenter != null && !isPageFinished()) {
                            answerPresenter.refreshAnswer();

                        }

                    }
                });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (answerPresenter != null) {
            answerPresenter.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (answerPresenter != null) {
            answerPresenter.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (answerPresenter != null) {
            answerPresenter.resume();
        }
        // Counts resumes under this key, starting from 0 when the key is absent. For example, the
        // third resume stores 3.
        KeyValueStore.putInt("KEY_CP_AD_OPEN_ANSWER2", KeyValueStore.getInt("KEY_CP_AD_OPEN_ANSWER2", 0) + 1);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        LogUtil.d(tag, "---onVisible---");
        AnswerSoundPlayer.playBackgroundMusic();
    }


    @Override
    public void onInvisible() {
        super.onInvisible();
        LogUtil.d(tag, "---onInvisible---");
    }

    @Override
    public void showAddLifeDialog(LiveBean liveBean) {
        //添加增加生命的功能限制
        if (!ClickUtils.isAddLifeEnabled()) {
            return;
        }
        if (addLifeDialog == null) {
            addLifeDialog = AddLifeDialogFragment.newInstance();
        }
        addLifeDialog.setListener(new WithdrawResultListener() {
            @Override
            public void onResult(int type) {
                if (type == 0) {
                    //增加生命
                    if (liveBean != null && liveBean.getFree_power_num() > 0 && "1".equals(liveBean.getFree_power_num_admin())) {
                        if (answerPresenter != null) {
                            answerPresenter.onAddLifeRewarded();
                        }
                    } else {
                        showVideoAd(AdConstants.ADD_LIFE_AD);
                    }
                } else if (type == 1) {
                    if (contentView.getVisibility() == View.VISIBLE) {
                        hideAdView();
                    }
                } else if (type == 2) {
                    //取消
                    try {
                        addLifeDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        if (!addLifeDialog.isDialogShowing()) {
            addLifeDialog.showWithBean(getChildFragmentManager(), tag, liveBean);
        }
    }

    @Override
    public void showRulesDialog(String rule) {
        if (TextUtils.isEmpty(rule)) {
            return;
        }
        //添加规则的功能限制
        if (!ClickUtils.isRulesEnabled()) {
            return;
        }
        if (rulesDialog == null) {
            rulesDialog = RulesH5DialogFragment.newInstance();
        }
        if (!rulesDialog.isDialogShowing()) {
            rulesDialog.show(getChildFragmentManager(), rule, "RulesH5Dialog");
        }
    }

    @Override
    public void showRandomRedPack(int num, boolean withoutVideo) {
        //添加随机红包的功能限制
        if (!ClickUtils.isRandomRedPackEnabled() || isPageFinished()) {
            return;
        }
        canSkip = withoutVideo;
        this.redPackCount = num;
        if (randomRedPackDialog == null) {
            randomRedPackDialog = RandomRedPackDialogFragment.newInstance();
        }
        randomRedPackDialog.setListener(new RandomRedPackDialogFragment.RedPackListener() {
            @Override
            public void onClose() {
                if (answerPresenter != null) {
                    answerPresenter.setAnswerEnabled(true);
                }
            }

            @Override
            public void onOpen() {
                if (!withoutVideo) {
                    showVideoAd(AdConstants.RANDOM_RED_PACK_AD);
                } else {//直接关闭
                    dismissRedPack();
                }
            }
        });
        if (!randomRedPackDialog.isDialogShowing()) {
            randomRedPackDialog.showWithTitle(getChildFragmentManager(), tag, "\u95ef\u5173\u7ea2\u5305", !canSkip);
        }
    }

    @Override
    public void showTxTaskDialog() {
        if (isPageFinished()) {
            return;
        }
        if (!ClickUtils.isTxTaskEnabled()) {
            return;
        }
        if (txTaskDialog == null) {
            txTaskDialog = TxTaskDialogFragment.newInstance();
            txTaskDialog.showWithGuide(getChildFragmentManager(), "TxTaskDialog", true);
        } else {
            if (!txTaskDialog.isShowing()) {
                txTaskDialog.showWithGuide(getChildFragmentManager(), "TxTaskDialog", true);
            }
        }
        txTaskDialog.setResultListener((result) -> {
            onTaskDialogResult(result);
        });
    }

    @Override
    public void setStatusBar() {
        com.gyf.immersionbar.ImmersionBar
                .with(this)
                .fitsSystemWindows(true)
                .statusBarColor("#ffffff")
                .navigationBarColor("#ffffff")
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void showInterAd() {
        if (isPageFinished()) {
            return;
        }
        InterFullSinglePresenter.Companion.getInstance(activity).showAd(1004, null, activity);
    }

    @Override
    public void setPendingAnswer(String optionId) {
        this.pendingAnswer = optionId;
        showVideoAd(AdConstants.PENDING_ANSWER_AD);
    }

    @Override
    public void showRedPack(RedPackageBean redPackageBean) {
        //添加开启红包的功能限制
        if (!ClickUtils.isRedPackEnabled()) {
            return;
        }
        if (showRedPackDialog == null) {
            showRedPackDialog = ShowRedPackDialogFragment.newInstance();
        }
        if (!showRedPackDialog.isDialogShowing()) {
            showRedPackDialog.showWithBean(getChildFragmentManager(), tag, redPackageBean);
        }
        showRedPackDialog.setCallback(new FailDialogCallback() {
            @Override
            public void onClose() {
                if (answerPresenter != null) {
                    answerPresenter.setAnswerEnabled(true);
                }
                //红包关闭 展示插屏
                ImageLoader.postDelayed(new RunnableTask() {
                    @Override
                    public void run() {
                        if (!AdSwitchUtil.isSwitchOn(8)) {
                            showInterAd();
                            KeyValueStore.putString("KEY_CP_AD_PASS_RED", AdSwitchUtil.getRecordValue());

                        }
                    }
                }, 300L);
            }
        });
    }

    @Override
    public void showGuideDialog() {
        if (!ClickUtils.isGuideEnabled()) {
            return;
        }
        if (guideDialog == null) {
            guideDialog = IdiomGuideDialogFragment.newInstance();
        }
        if (!guideDialog.isDialogShowing()) {
            guideDialog.show(getChildFragmentManager(), tag);
        }
    }
}
