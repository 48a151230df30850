/*
 * Runs a fill-in-the-idiom answer screen: onCreateView inflates the layout, bindViews wires the
 * widgets and builds a 9-column board of 81 cells, and bindQuestion lays a level's idioms onto
 * that board (setupGrids) and a shuffled 6-column keyboard under it (setupKeys). Tapping a key
 * writes its character into the selected blank cell, and tapping a filled blank clears it and
 * frees its key. Each fill then calls checkIdiomComplete, which marks finished idioms, moves the
 * selection and reports the level once every idiom with blanks is done. Cells are linked to keys
 * through a shared id, and a key holds -1 while it is unused. Results from the presenter
 * (onAnswerResult, onRedPackResult, showRedPack) then drive the reward animation, dialogs and
 * interstitial ads through the navigator.
 */
package com.garrilix.answer.view;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.garrilix.answer.R;
import com.garrilix.common.app.AppManager;
import com.garrilix.common.bean.ccy.AnswerKeyBean;
import com.garrilix.common.bean.ccy.AnswerPageBean;
import com.garrilix.common.bean.ccy.AnswerResultBean;
import com.garrilix.common.bean.ccy.IdiomCharsBean;
import com.garrilix.common.bean.ccy.QuestionIdiomBean;
import com.garrilix.common.bean.ccy.QuestionsBean;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.bean.qcjb.DailyTaskResultBean;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.utils.AdSwitchUtil;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.utils.FlyAnimUtil;
import com.garrilix.common.utils.MoneyFormatUtil;
import com.garrilix.common.utils.ScreenUtils;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.TuiAAdView;
import com.garrilix.common.widget.XGridLayoutManager;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.Analytics;
import unnamed.AdConfig;
import unnamed.AnswerCallback;
import unnamed.AnswerDialogEvent;
import unnamed.AnswerNavigator;
import unnamed.AnswerSoundPlayer;
import unnamed.IdiomGuideComponent;
import unnamed.ImageLoader;
import unnamed.KeyValueStore;
import unnamed.LogUtil;
import unnamed.RunnableTask;
import unnamed.TxGuideComponent;

/**
 * Serves as click listener for its own buttons and as pull-to-refresh listener; getRootView
 * returns null until onCreateView has run.
 */
public class AnswerIdiomView implements View.OnClickListener, PullRefreshLayout.OnRefreshListener {
    private Activity activity;
    private FrameLayout rootLayout;
    private TextView addMoneyText;
    private ImageView tipsImage;
    /**
     * Last question bound by bindQuestion; progress math, level reporting, error handling and
     * updatePageInfo all read or patch it.
     */
    private QuestionIdiomBean questionBean;
    private RecyclerView gridRecycler;
    private RecyclerView answerRecycler;
    private TextView levelText;
    /**
     * Holds the withdrawal progress bar and tips; bindQuestion hides it when withdraw_rate_end is
     * zero or less.
     */
    private View txTargetView;
    private ProgressBar luckyPackProgress;
    private ProgressBar redPackProgress;
    private TextView redPackTipsText;
    private FrameLayout luckyPackLayout;
    private FrameLayout fastPassLayout;
    private PullRefreshLayout refreshLayout;
    private NestedScrollView scrollView;
    private FrameLayout moneyAnimLayout;
    private LottieAnimationView rewardLottie;
    private View toolBarView;
    private TextView txMoneyText;
    //当前关卡的成语
    private List<IdiomCharsBean> idiomList;
    //装有字的网格
    private List<IdiomCharsBean.GridsBean> gridList;
    /**
     * Receives every outgoing request: question loading, level reports, balance, red-packet result
     * and user info.
     */
    private AnswerCallback presenter;
    //键盘字
    private List<AnswerKeyBean> keyList;
    /**
     * Last key tapped; checkIdiomComplete looks up the cell whose id equals this key's id to judge
     * whether that fill was correct.
     */
    private AnswerKeyBean selectedKey;
    private Animation shakeAnim;
    private ScaleAnimation scaleUpAnim;
    /**
     * Correct character of the first blank cell chosen by setupGrids; showTxGuideOnKey matches
     * keyboard text against it.
     */
    private String rightKey;
    private CommonRecyclerAdapter<IdiomCharsBean.GridsBean> gridAdapter;
    //福袋动画
    private ScaleAnimation luckyPackAnim;
    //广告
    private TuiAAdView adView;
    //即答对完成成语数量，统计完成进度
    private int completeCount;
    //飞向福袋动画延迟
    private int animDelay;
    /**
     * Set when a pass red packet plays the reward animation; the animation-end handler reads and
     * clears it to choose which ad switch and storage key apply.
     */
    private boolean passRedPending;
    /**
     * Lets only the first flying cell of a completion schedule the lucky-pack bounce;
     * checkIdiomComplete clears it whenever an idiom completes.
     */
    private boolean luckyAnimPending;
    /**
     * Last answer result; while it is null, hiding the page through setRedPackVisible reloads the
     * question instead of hiding.
     */
    private AnswerResultBean resultBean;
    private AnswerNavigator navigator;
    /**
     * Counts grid guides that passed their checks; the grid adapter posts the guide only while
     * this is 0, so at most one request is made per view instance.
     */
    private int guideStep;
    /**
     * True from a guide's onShown to its onDismiss; both the grid guide and the withdrawal guide
     * check it, so two guides never overlap.
     */
    private boolean guideShowing;
    private CommonRecyclerAdapter<AnswerKeyBean> keyAdapter;


    /**
     * Only stores collaborators; no views exist until onCreateView inflates and binds them.
     */
    public AnswerIdiomView(Activity act, AnswerCallback listener, AnswerNavigator questionRouter) {
        activity = act;
        presenter = listener;
        navigator = questionRouter;
    }

    /**
     * 播放福袋动画
     */
    private void startLuckyPackAnim() {
        if (luckyAnimPending) {
            return;
        }
        // The flag is not cleared here, so the other cells flying from the same completion skip
        // both delayed tasks.
        luckyAnimPending = true;

        // Bounce and drop sound start 750 ms after the first flight begins; the progress update
        // follows at 850 ms and checks the activity state itself.
        ImageLoader.postDelayed(new RunnableTask() {
            @Override
            public void run() {
                if (isActivityGone()) {
                    return;
                }
                LogUtil.d("AnswerIdiomView", "---showLuckyPackAnim---");
                playBounce(luckyPackLayout);
                //播放红包掉落
                AnswerSoundPlayer.INSTANCE.playRedPacketSound();
            }
        }, 750L);

        ImageLoader.postDelayed(new RunnableTask() {
            @Override
            public void run() {
                //福袋进度
                updateLuckyProgress();
            }
        }, 850L);
    }

    /**
     * 加载广告
     */
    private void loadAdView() {
        // The ad id is turned into a string by concatenation; the second argument is passed as
        // given.
        if (adView != null) {
            adView.loadAd(AdConfig.tuiaAdId + "", 5);
        }
    }

    /**
     * 键盘汉字点击事件
     *
     * @param holder    ItemView
     * @param view      View
     * @param position  当前点击的item在列表中的位置
     */
    private void onKeyItemClick(RecyclerView.ViewHolder holder, View view, int position) {
        // 判断是否为快速点击
        if (!ClickUtils.isFastClick()) {
            // The tap is handled only when ClickUtils.isFastClick() returns true; otherwise it is
            // dropped before any sound or state change.
            return;
        }

        if (keyList == null || keyList.size() <= position || position < 0) {
            return;
        }

        //被点击的键盘汉字
        selectedKey = keyList.get(position);
        AnswerSoundPlayer.INSTANCE.playClickSound();

        //找到当前选中的成语框格
        IdiomCharsBean.GridsBean grid = null;
        // A hidden key is already placed in a cell, so tapping its empty slot does nothing.
        if (selectedKey != null && selectedKey.isHide()) {
            return;

        }
        if (gridList == null || gridList.isEmpty() || selectedKey == null) {
            return;
        }

        // Exactly one cell is expected to be selected; with none selected the key is not used.
        for (IdiomCharsBean.GridsBean bean : gridList) {
            if (bean.isSelect()) {
                grid = bean;
                break;
            }
        }
        if (grid == null) {
            return;
        }


        // 成语框格的汉字不为空，把旧值隐藏显示重置
        if (!TextUtils.isEmpty(grid.getIdiom()) && keyList != null && !keyList.isEmpty()) {
            for (AnswerKeyBean bean : keyList) {
                if (bean.getId() == grid.getId()) {
                    bean.setHide(false);
                    bean.setId(-1);
                    break;
                }
            }
            keyAdapter.notifyDataSetChanged();
        }
        //键盘汉字添到成语框格
        grid.setIdiom(selectedKey.getAnswer_str());

        if (gridAdapter != null) {
            // Notifying by cell id works because setupGrids stores each cell in gridList at the
            // index equal to its id.
            gridAdapter.notifyItemChanged(grid.getId());
        }
        // 键盘汉字设置对应格子的id，标识已填充，Hide隐藏
        selectedKey.setHide(true);
        // This id link is how later clears, replacements and the correctness check find the cell a
        // key filled.
        selectedKey.setId(grid.getId());
        keyAdapter.notifyItemChanged(position);
        //同步成语列表中对应格子的汉字
        syncIdiomToList(grid);
        //做答案校验和选中格子下一个设置
        checkIdiomComplete();

    }

    /**
     * 框格汉字点击事件
     *
     * @param holder    ItemView
     * @param view      View
     * @param position  当前点击的item在列表中的位置
     */
    private void onGridItemClick(RecyclerView.ViewHolder holder, View view, int position) {
        if (gridList == null || gridList.size() <= position || position < 0) {
            return;
        }

        IdiomCharsBean.GridsBean bean = gridList.get(position);
        AnswerSoundPlayer.INSTANCE.playClickSound();

        // Prefilled cells (isSpace false) and cells of completed idioms ignore taps; only open
        // blanks can be selected or cleared.
        if (bean == null || bean.isComplete() || !bean.isSpace()) {
            return;
        }

        //框格是空的，选中被点击的框格
        if (TextUtils.isEmpty(bean.getIdiom())) {
            // An empty blank simply becomes the selected cell; selectGridById also flags all cells
            // so completed ones do not replay their animation.
            selectGridById(bean.getId());
            gridAdapter.notifyDataSetChanged();
        } else {
            //框格有汉字，选中并清空汉字，同时让对应的键盘汉字重新显示
            selectGridById(bean.getId());
            bean.setIdiom("");
            gridAdapter.notifyDataSetChanged();
            //同步成语列表中对应格子的汉字
            syncIdiomToList(bean);
            // 键盘汉字重新显示，重置对应格子的id
            if (keyList != null && !keyList.isEmpty()) {
                for (AnswerKeyBean keyBean : keyList) {
                    if (keyBean.getId() == bean.getId()) {
                        keyBean.setHide(false);
                        keyBean.setId(-1);
                        break;
                    }
                }
                if (keyAdapter != null) {
                    keyAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 初始化答题成功Lottie动画
     */
    private void initRewardLottie() {
        if (rewardLottie == null) {
            return;
        }
        rewardLottie.setRenderMode(RenderMode.AUTOMATIC);
        rewardLottie.setImageAssetsFolder("reward_tips");
        rewardLottie.setAnimation("reward_tips.json");
        // Repeat count 0 plays the reward animation once per showAddMoney call.
        rewardLottie.setRepeatCount(0);
        // Added once, from bindViews, so each reward playback triggers this listener a single
        // time.
        rewardLottie.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                if (isActivityGone()) {
                    return;
                }
                if (toolBarView != null) {
                    toolBarView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // After a reward: hide the toolbar and money layer, refresh balance and user info,
                // then 300 ms later maybe show an interstitial.
                if (isActivityGone() || rewardLottie == null || moneyAnimLayout == null) {
                    return;
                }
                if (toolBarView != null) {
                    toolBarView.setVisibility(View.INVISIBLE);
                }

                rewardLottie.cancelAnimation();
                moneyAnimLayout.setVisibility(View.GONE);
                //更新余额数据
                LogUtil.d("AnswerPresenter", "---onAnimationEnd---getUserInfo--");
                requestMoney();
                //更新用户信息
                refreshUserInfo();
                ImageLoader.postDelayed(new RunnableTask() {
                    @Override
                    public void run() {
                        if (isActivityGone()) {
                            return;
                        }
                        // A pass red packet uses switch 8 and key KEY_CP_AD_PASS_RED, any other
                        // reward uses switch 9 and KEY_CP_AD_OPEN_RED; the ad is shown only when
                        // isSwitchOn returns false, and the switch's record value is then stored.
                        if (passRedPending) {
                            passRedPending = false;
                            if (!AdSwitchUtil.isSwitchOn(8) && navigator != null) {
                                navigator.showInterAd();
                                KeyValueStore.INSTANCE.putString("KEY_CP_AD_PASS_RED", AdSwitchUtil.getRecordValue());
                            }
                        } else {
                            if (!AdSwitchUtil.isSwitchOn(9) && navigator != null) {
                                navigator.showInterAd();
                                KeyValueStore.INSTANCE.putString("KEY_CP_AD_OPEN_RED", AdSwitchUtil.getRecordValue());
                            }
                        }
                    }
                }, 300);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });
    }


    /**
     * 整关红包获取
     */
    private void notifyLevelRed(int level, boolean isFirst) {
        if (navigator != null) {
            // The navigator decides how the level red packet is shown; callers pass the level
            // value and whether this is the first red packet.
            navigator.showRandomRedPack(level, isFirst);
        }
    }

    /**
     * 逐字做答案校验和选中格子下一个设置
     */
    private void checkIdiomComplete() {
        if (idiomList == null || idiomList.isEmpty()) {
            return;
        }

        boolean hasMatch;
        boolean levelComplete = true;
        // Recomputed from scratch on every call, so clearing and refilling cells cannot inflate
        // the count.
        completeCount = 0;

        for (IdiomCharsBean bean : idiomList) {
            if (bean.isComplete()) {
                // 已经完整成语
                completeCount++;
                continue;
            }

            // An idiom with no blank cells keeps hasMatch false and is never marked complete here;
            // the final level check skips such idioms through isHasSpace.
            hasMatch = false;

            List<IdiomCharsBean.GridsBean> roundGrids = bean.getGrids();
            for (IdiomCharsBean.GridsBean grid : roundGrids) {
                if (grid != null && grid.isSpace()) {
                    // Each blank must be non-empty and equal to its right key; the loop stops at
                    // the first blank that fails, so one wrong or empty blank leaves the idiom
                    // incomplete.
                    hasMatch = !TextUtils.isEmpty(grid.getIdiom()) && TextUtils.equals(grid.getIdiom(), grid.getRightKey());

                    if (!hasMatch) {
                        break;
                    }
                }
            }

            bean.setComplete(hasMatch);

            //更新总列表中的状态
            if (hasMatch) {
                completeCount++;

                // The idiom's grids are copied onto the board cells with matching ids; showAnim
                // false makes the adapter play the scale and fly animation once for each of those
                // cells.
                if (gridList != null && !gridList.isEmpty()) {
                    for (IdiomCharsBean.GridsBean bean1 : gridList) {
                        for (IdiomCharsBean.GridsBean bean2 : roundGrids) {
                            if (bean2.getId() == bean1.getId()) {
                                bean1.setComplete(true);
                                bean1.setShowAnim(false);
                            }
                        }
                    }
                    //下一个空格选中
                    //已完成的格子取消选中，找出下一个空的格子选中，结束循环
                    for (IdiomCharsBean.GridsBean bean1 : gridList) {
                        if (bean1.isComplete()) {
                            bean1.setSelect(false);
                        }
                        if (bean1.isSpace() && TextUtils.isEmpty(bean1.getIdiom())) {
                            bean1.setSelect(true);
                            break;
                        }
                    }

                    if (gridAdapter != null) {
                        // Resetting animDelay restarts the stagger at 80 ms, and clearing
                        // luckyAnimPending lets this completion trigger one lucky-pack bounce.
                        animDelay = 0;
                        luckyAnimPending = false;
                        gridAdapter.notifyDataSetChanged();
                    }
                }

                if (completeCount == 1) {
                    if (presenter != null) {
                        //缓存广告
                        LogUtil.d("AnswerIdiomView", "cacheFeedAd");
                    }
                }
                //监控进度
                LogUtil.d("AnswerIdiomView", "completeSum = " + completeCount);
            } else {
                //当前成语未完成时
                if (gridList != null && !gridList.isEmpty()) {
                    //如果刚填入的格子答案正确，自动选中下一个框格
                    boolean isCurrentCorrect = true;
                    for (IdiomCharsBean.GridsBean grid : gridList) {
                        if (selectedKey != null && selectedKey.getId() == grid.getId()
                                && !TextUtils.equals(grid.getIdiom(), grid.getRightKey())) {
                            isCurrentCorrect = false;
                            break;
                        }
                    }

                    if (isCurrentCorrect) {
                        //先统一清空selected，再找出下一个空的，赋值selected，结束循环
                        for (IdiomCharsBean.GridsBean bean1 : gridList) {
                            bean1.setSelect(false);
                        }
                        for (IdiomCharsBean.GridsBean bean1 : gridList) {
                            if (bean1.isSpace() && TextUtils.isEmpty(bean1.getIdiom())) {
                                bean1.setSelect(true);
                                break;
                            }
                        }
                    }
                    if (gridAdapter != null) gridAdapter.notifyDataSetChanged();
                }
            }
        }

        // The level is complete when every idiom that has a blank is complete; idioms without
        // blanks never block it.
        for (IdiomCharsBean bean : idiomList) {
            if (bean.isHasSpace() && !bean.isComplete()) {
                levelComplete = false;
                break;
            }
        }

        if (levelComplete) {
            //整关完成
            ImageLoader.postDelayed(new RunnableTask() {
                @Override
                public void run() {
                    if (isActivityGone()) return;
                    reportLevel(0);
                }
            }, 1500L);
        }
    }

    /**
     * 选中指定id的格子，其余格子取消选中
     */
    private void selectGridById(int position) {
        // The argument is compared with cell ids, which match list positions; every cell also gets
        // showAnim true so completed cells do not animate again on the following refresh.
        for (IdiomCharsBean.GridsBean bean1 : gridList) {
            bean1.setShowAnim(true);
            bean1.setSelect(bean1.getId() == position);
        }
    }

    /**
     * 设置键盘汉字
     *
     * @param bean 题目
     */
    private void setupKeys(QuestionsBean bean) {
        // Each string becomes one key, and the list is shuffled so key order does not follow
        // answer order.
        List<String> resultKeys = bean.getAnswer_str();

        if (answerRecycler == null || resultKeys == null) {
            return;
        }

        if (keyList == null) {
            keyList = new ArrayList<>();
        }

        //初始化资源
        keyList.clear();
        for (String s : resultKeys) {
            keyList.add(new AnswerKeyBean(s));
        }

        Collections.shuffle(keyList);

        if (keyAdapter == null) {
            // Created once and reused across questions; complete keys are disabled with hidden
            // text, and used keys (isHide) hide their text while keeping their slot.
            keyAdapter = new CommonRecyclerAdapter<AnswerKeyBean>(activity, R.layout.model_item_answer_idiom_key) {
                @Override
                public void onUpdate(BaseAdapterHelper helper, AnswerKeyBean item, int position) {
                    //显示汉字
                    helper.setText(R.id.idiomKeyTv, item.getAnswer_str());
                    if (item.isComplete()){
                        helper.getView().setEnabled(false);
                        helper.setVisible(R.id.idiomKeyTv, false);

                    }else {
                        //已填充的键盘字不显示
                        helper.setVisible(R.id.idiomKeyTv, !item.isHide());

                    }

                }
            };

        }
        answerRecycler.setAdapter(keyAdapter);
        // The adapter holds the same keyList objects that onKeyItemClick updates, so item
        // notifications redraw them directly.
        keyAdapter.replaceAll(keyList);
        answerRecycler.setVisibility(View.VISIBLE);
        keyAdapter.setOnItemClickListener((holder, view, position) -> {
            //按键位置点击事件，添加对应的Item到格子中
            onKeyItemClick(holder, view, position);

        });
    }

    /**
     * 显示奖励动画
     */
    private void showAddMoney(String money) {
        if (moneyAnimLayout == null || rewardLottie == null || addMoneyText == null) {
            return;
        }

        // Only fills the text and starts the animation; cleanup, refreshes and ads run from the
        // listener set in initRewardLottie.
        addMoneyText.setText("+" + money);
        moneyAnimLayout.setVisibility(View.VISIBLE);
        rewardLottie.playAnimation();
    }


    /**
     * 福袋进度
     */
    private void updateLuckyProgress() {
        if (isActivityGone() || luckyPackProgress == null) {
            return;
        }

        if (idiomList.isEmpty()) {
            return;
        }

        if (questionBean != null) {
            // Progress is scaled by 100 so partial idioms count. Example: start 2, end 5, 3 of 4
            // idioms complete gives rate 2.75, max 500 and progress 275; bindQuestion sets the
            // unscaled 2 of 5, which is the same share.
            float rate = questionBean.getLevel_rate_start() + completeCount * 1f / idiomList.size();
            luckyPackProgress.setMax(questionBean.getLevel_rate_end() * 100);
            luckyPackProgress.setProgress((int) (rate * 100));
        }
    }

    /**
     * 显示如何答题
     */
    private void showHowAnswer() {
        if (navigator != null) {
            navigator.showGuideDialog();
        }
    }


    /**
     * 显示成语框格的引导
     */
    @SuppressLint("ResourceType")
    private void showGridGuide(View target) {
        if (isActivityGone() || target == null) {
            return;
        }
        // Shown at most once across sessions: the stored flag is set when the guide is dismissed.
        boolean isShow = KeyValueStore.INSTANCE.getBoolean("KEY_ANSWER_GUIDE_3", false);
        if (isShow) {
            return;
        }

        if (guideShowing) {
            return;
        }
        // Incremented before the guide appears, so the adapter's guideStep == 0 check stops
        // further requests even if this guide is never shown.
        guideStep++;
        GuideBuilder guideBuilder = new GuideBuilder();
        guideBuilder.setTargetView(target);
        guideBuilder.setAlpha(0);
        guideBuilder.setExitAnimationId(R.anim.anim_fade_out);//动画
        guideBuilder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                guideShowing = true;
            }

            @Override
            public void onDismiss() {
                AnswerIdiomView.this.guideShowing = false;
                // After dismissal the guide is marked as seen and a click is performed on the
                // highlighted cell view.
                KeyValueStore.INSTANCE.putBoolean("KEY_ANSWER_GUIDE_3", true);
                if (target != null) {
                    target.performClick();
                }
            }

            @Override
            public void onTargetClick() {

            }

            @Override
            public void onOutsideClick() {

            }
        });
        guideBuilder.addComponent(new IdiomGuideComponent());
        Guide guide = guideBuilder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(activity);
    }

    /**
     * 设置答题主页格子，成语框（装有字的网格）
     *
     * @param bean 题目
     */
    private void setupGrids(QuestionsBean bean) {
        // idiomList is replaced even when the method returns early below, so later checks see the
        // new, possibly empty, list.
        idiomList = bean.getIdiom();
        if (idiomList == null || idiomList.isEmpty()) {
            return;
        }

        // gridList is created by refreshGridAdapter during bindViews, so bindViews must run before
        // a question is bound.
        if (gridList == null || gridList.isEmpty()) {
            return;
        }

        // Every cell is reset via resetBean before the new level's cells are placed; positions not
        // overwritten below keep these reset objects.
        for (IdiomCharsBean.GridsBean bean1 : gridList) {
            bean1.resetBean();
        }

        for (IdiomCharsBean bean1 : idiomList) {
            List<String> chars = bean1.getChars();
            List<IdiomCharsBean.GridsBean> grids = bean1.getGrids();
            // An idiom whose character count differs from its cell count is skipped entirely, and
            // none of its cells reach the board.
            if (grids == null || grids.isEmpty() || chars == null || grids.size() != chars.size()) {
                continue;
            }

            for (int j = 0, size = grids.size(); j < size; j++) {
                IdiomCharsBean.GridsBean grid = grids.get(j);
                // Blanks start empty and keep their answer in rightKey; other cells show their
                // character and are not tappable.
                grid.setIdiom(grid.isSpace() ? "" : chars.get(j));
                if (grid.isSpace()) {
                    grid.setRightKey(chars.get(j));
                    bean1.setHasSpace(true);
                }
                //按id放到网格对应位置
                gridList.set(grid.getId(), grid);
            }
        }

        //默认选中第一个可用的格子
        for (IdiomCharsBean.GridsBean bean1 : gridList) {
            if (bean1.isSpace()) {
                bean1.setSelect(true);
                rightKey = bean1.getRightKey();
                break;
            }
        }

        refreshGridAdapter();
    }

    /**
     * 界面上滑进入的动画
     */
    private void slideInView(View anchor) {
        if (anchor == null || isActivityGone()) {
            return;
        }
        Animation animIn = AnimationUtils.loadAnimation(activity, R.anim.anim_top_in);
        animIn.setInterpolator(new LinearInterpolator());
        // Clearing first restarts the slide-in if a previous one is still running.
        anchor.clearAnimation();
        anchor.startAnimation(animIn);
    }

    /**
     * 若未显示过，则弹出引导提现红包框
     */
    private void showTxDialogIfNeeded() {
        // The dialog appears only when the stored flag is false; bindQuestion and onAnswerResult
        // set that flag before calling this.
        Boolean isShown = KeyValueStore.INSTANCE.getBoolean("KEY_ANSWER_TX_DIALOG_SHOW", false);
        if (navigator != null && !isShown) {
            navigator.showTxTaskDialog();
        }
    }


    // 绑定控件
    private void bindViews(FrameLayout rootView) {
        //顶部工具条
        ImageView topHomeIv = rootView.findViewById(R.id.topHomeIv);
        levelText = rootView.findViewById(R.id.levelTv);
        //装答案框的网格
        gridRecycler = rootView.findViewById(R.id.recyclerView);
        //底部左侧福袋和右侧红包进度
        luckyPackLayout = rootView.findViewById(R.id.luckyPackFl);
        txTargetView = rootView.findViewById(R.id.txTargetLay);
        luckyPackProgress = rootView.findViewById(R.id.luckyPackPb);
        fastPassLayout = rootView.findViewById(R.id.fastPassFl);
        redPackProgress = rootView.findViewById(R.id.redPackPb);
        redPackTipsText = rootView.findViewById(R.id.redPackTipsText);
        //底部重新查询按钮和解析按钮
        ImageView again = rootView.findViewById(R.id.againAnswerIv);
        ImageView how = rootView.findViewById(R.id.howAnswerIv);
        //答案
        answerRecycler = rootView.findViewById(R.id.answerLLy);
        refreshLayout = rootView.findViewById(R.id.pull_refresh_layout);
        moneyAnimLayout = rootView.findViewById(R.id.moneyAnimLay);
        rewardLottie = rootView.findViewById(R.id.addMoneyLav);
        addMoneyText = rootView.findViewById(R.id.addMoneyTv);
        tipsImage = rootView.findViewById(R.id.luckyPackTipsIv);
        adView = rootView.findViewById(R.id.tui_a);
        toolBarView = rootView.findViewById(R.id.tool_bar_lay);
        txMoneyText = rootView.findViewById(R.id.txMoneyTv);
        scrollView = rootView.findViewById(R.id.scrollView);


        again.setOnClickListener(this);
        how.setOnClickListener(this);
        topHomeIv.setOnClickListener(this);
        luckyPackLayout.setOnClickListener(this);
        fastPassLayout.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Nine columns hold the 81 cells as a 9 × 9 board; the keyboard uses six columns.
        gridRecycler.setLayoutManager(new XGridLayoutManager(activity, 9));
        answerRecycler.setLayoutManager(new XGridLayoutManager(activity, 6));

        // Creates the 81 placeholder cells and the adapter before any question arrives, which
        // setupGrids requires.
        refreshGridAdapter();
        // Called only here, so the reward animation listener is registered once per inflated view.
        initRewardLottie();
    }

    /**
     * 刷新装答案框的网格
     */
    private void refreshGridAdapter() {
        if (gridList == null) {
            gridList = new ArrayList<>();
            // Placeholders have id -1, never equal to a position, so the board shows nothing until
            // setupGrids places real cells.
            for (int i = 0; i < 81; i++) {
                gridList.add(new IdiomCharsBean.GridsBean(-1));
            }
        }

        if (scaleUpAnim == null) {
            // Completed cells grow to 1.08× around their center over 500 ms.
            scaleUpAnim = new ScaleAnimation(1f, 1.08f, 1f, 1.08f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleUpAnim.setDuration(500L);
        }
        if (shakeAnim == null) {
            // The shake moves 10 px sideways, oscillating twice per run, runs twice in total and
            // lasts 300 ms per run.
            shakeAnim = new TranslateAnimation(0F, 10F, 0F, 0F);
            shakeAnim.setInterpolator(new CycleInterpolator(2));
            shakeAnim.setRepeatCount(1);
            shakeAnim.setDuration(300);
        }

        animDelay = 0;
        if (gridAdapter == null) {
            gridAdapter = new CommonRecyclerAdapter<IdiomCharsBean.GridsBean>(activity, R.layout.model_item_answer_idiom) {
                /**
                 * 控制item的显示和隐藏
                 */
                @Override
                public void setVisibility(boolean visible, View viewRoot) {
                    RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) viewRoot.getLayoutParams();
                    if (visible) {
                        param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        viewRoot.setVisibility(View.VISIBLE);
                    } else {
                        viewRoot.setVisibility(View.GONE);
                        param.height = 0;
                        param.width = 0;
                    }
                    viewRoot.setLayoutParams(param);
                }

                @Override
                public void onUpdate(BaseAdapterHelper helper, IdiomCharsBean.GridsBean item, int position) {
                    View convertView = helper.getView();
                    // Only cells stored at their own id are drawn; placeholders and reset cells
                    // collapse.
                    if (item.getId() == position) {
                        setVisibility(true, convertView);
                        convertView.setVisibility(View.VISIBLE);

                        FrameLayout fl = helper.getView(R.id.itemLay);
                        TextView textView = helper.getView(R.id.idiomTv);
                        ImageView img = helper.getView(R.id.animIv);
                        LottieAnimationView selectLav = helper.getView(R.id.selectAnimal);
                        LottieAnimationView errorLav = helper.getView(R.id.errorAnimal);
                        textView.setText(item.getIdiom());
                        if (item.isComplete()) {
                            //成语已完成，切换正确背景，播放动画并飞向福袋
                            textView.setBackgroundResource(R.mipmap.icon_answer_idiom_right);
                            textView.setTextColor(activity.getColor(R.color.white));
                            selectLav.cancelAnimation();
                            selectLav.setVisibility(View.GONE);
                            errorLav.cancelAnimation();
                            errorLav.setVisibility(View.GONE);

                            // showAnim false is set by checkIdiomComplete and switched to true
                            // here, so each completion animates once. Four cells in one refresh
                            // fly at 80, 160, 240 and 320 ms.
                            if (!item.isShowAnim()) {
                                item.setShowAnim(true);
                                textView.startAnimation(scaleUpAnim);
                                animDelay += 80;
                                img.postDelayed(()->{
                                    flyToLuckyPack(img);
                                }, animDelay);
                            }
                        } else if (item.isSpace() && !TextUtils.isEmpty(item.getIdiom())) {
                            // 格子为空格子且汉字内容不为空
                            if (!TextUtils.equals(item.getIdiom(), item.getRightKey())) {
                                //汉字与正确答案不一样，红色字体，错误动画显示，抖动动画
                                textView.setTextColor(activity.getColor(R.color.color_ff2b2b));
                                selectLav.cancelAnimation();
                                selectLav.setVisibility(View.GONE);
                                // Only the selected cell gets the error animation, the shake and
                                // the sound; other wrong cells just show the filled background
                                // with red text.
                                if (item.isSelect()) {
                                    //选中的格子，去掉背景并播放错误动画
                                    textView.setBackgroundResource(0);
                                    errorLav.setVisibility(View.VISIBLE);
                                    errorLav.playAnimation();
                                    fl.startAnimation(shakeAnim);
                                    AnswerSoundPlayer.INSTANCE.playErrorSound();
                                    if (guideStep == 0) {
                                        // Posted so the guide is built after this bind pass;
                                        // showGridGuide itself rejects it if already seen or
                                        // another guide is up.
                                        fl.post(() -> showGridGuide(convertView));

                                    }

                                } else {
                                    //没有选中的格子，显示已填写背景
                                    textView.setBackgroundResource(R.mipmap.icon_answer_idiom_confirmed);
                                    errorLav.cancelAnimation();
                                    errorLav.setVisibility(View.GONE);
                                }

                            } else {
                                //汉字与正确答案一致，显示已填写背景，无动画
                                textView.setTextColor(activity.getColor(R.color.color_482e0c));
                                selectLav.cancelAnimation();
                                selectLav.setVisibility(View.GONE);
                                textView.setBackgroundResource(R.mipmap.icon_answer_idiom_confirmed);
                                errorLav.cancelAnimation();
                                errorLav.setVisibility(View.GONE);
                            }

                        } else if (item.isSpace() && item.isSelect()) {
                            // 格子为空格子且被选中
                            textView.setBackgroundResource(0);
                            errorLav.cancelAnimation();
                            errorLav.setVisibility(View.GONE);
                            // 选中动画显示
                            selectLav.setVisibility(View.VISIBLE);
                            selectLav.playAnimation();
                            textView.setTextColor(activity.getColor(R.color.color_482e0c));
                        } else {
                            //默认背景
                            textView.setBackgroundResource(R.mipmap.icon_answer_idiom_default);
                            textView.setTextColor(activity.getColor(R.color.color_482e0c));
                            selectLav.cancelAnimation();
                            selectLav.setVisibility(View.GONE);
                            errorLav.cancelAnimation();
                            errorLav.setVisibility(View.GONE);
                        }
                    } else {
                        //默认隐藏
                        setVisibility(false, convertView);
                        convertView.setVisibility(View.GONE);
                    }


                }
            };

        }
        gridRecycler.setAdapter(gridAdapter);
        gridAdapter.replaceAll(gridList);
        gridRecycler.setVisibility(View.VISIBLE);
        // Re-registered on every refresh; the listener forwards taps to onGridItemClick.
        gridAdapter.setOnItemClickListener((holder, view, position) -> {
            // 答案框格的点击事件
            onGridItemClick(holder, view, position);

        });
    }

    /**
     * 重新查询，并加载广告
     */
    private void reloadQuestion() {
        // Shared by the retry button, pull-to-refresh, onCreateView and setRedPackVisible; every
        // path also reloads the ad.
        if (presenter != null) {
            presenter.loadQuestion();
        }
        // 加载广告
        loadAdView();
    }


    //上报关卡完成，并加载广告
    private void reportLevel(int complateLevel) {
        // questionBean must already be bound; the question number and level are sent as strings.
        QuestionsBean currentQueationBean = questionBean.getQuestions();
        if (presenter != null && currentQueationBean != null) {
            presenter.reportLevel(currentQueationBean.getQuestion_num() + "", complateLevel + "");
        }

        loadAdView();
    }

    // 飞向福袋
    private void flyToLuckyPack(ImageView view) {
        if (isActivityGone() || luckyPackLayout == null || rootLayout == null) {
            return;
        }
        // The cell's image flies to the lucky pack inside rootLayout; of the several cells flying,
        // only the first actually schedules the bounce.
        FlyAnimUtil.startFlyAnim(view, luckyPackLayout,
                activity, rootLayout, 1);
        // 福袋动画
        startLuckyPackAnim();
    }

    /**
     * 是否Activity已经被销毁
     */
    private boolean isActivityGone() {
        // Checked at the start of delayed tasks and callbacks, which can run after the activity
        // has begun finishing.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * 逐次更新当前成语框格的汉字
     */
    private void syncIdiomToList(IdiomCharsBean.GridsBean current) {
        if (idiomList == null || idiomList.isEmpty()) {
            return;
        }
        for (IdiomCharsBean bean : idiomList) {
            List<IdiomCharsBean.GridsBean> grids = bean.getGrids();
            for (IdiomCharsBean.GridsBean grid : grids) {
                if (grid.getId() == current.getId()) {
                    grid.setIdiom(current.getIdiom());
                }
            }
        }
    }

    /**
     * 请求余额
     */
    private void requestMoney() {
        if (presenter != null) {
            presenter.requestMoney();
        }
    }

    /**
     * 请求红包结果
     */
    private void requestRedPackResult() {
        if (presenter != null) {
            presenter.requestRedPackResult();
        }
    }

    /**
     * 显示键盘字的引导
     * anchor 高亮的引导控件
     * target 引导关闭后点击的控件
     */
    @SuppressLint("ResourceType")
    private void showTxGuide(View anchor, View target) {
        if (isActivityGone()) {
            return;
        }
        if (anchor == null) {
            // With nothing to highlight, the event with false is still posted, so whoever waits
            // for the guide is told it is over.
            EventBus.getDefault().post(new AnswerDialogEvent(false));
            return;
        }
        if (guideShowing) {
            return;
        }

        GuideBuilder guideBuilder = new GuideBuilder();
        guideBuilder.setTargetView(anchor);
        guideBuilder.setAlpha(180);
        guideBuilder.setHighTargetPadding(ScreenUtils.dp2px(activity, 10));
        guideBuilder.setExitAnimationId(R.anim.anim_fade_out);//动画
        guideBuilder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                guideShowing = true;
            }

            @Override
            public void onDismiss() {
                // On dismissal: ask the presenter to update, mark the guide as seen, click the
                // target view, then post the closing event.
                guideShowing = false;
                if (presenter != null) {
                    presenter.notifyUpdate("update");
                }
                KeyValueStore.INSTANCE.putBoolean("KEY_ANSWER_GUIDE_2", true);
                if (target != null) {
                    target.performClick();
                }
                EventBus.getDefault().post(new AnswerDialogEvent(false));

            }

            @Override
            public void onTargetClick() {

            }

            @Override
            public void onOutsideClick() {

            }
        });

        guideBuilder.addComponent(new TxGuideComponent());
        Guide guide = guideBuilder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(activity);
    }


    //===================内部实现=================

    @Override
    public void onClick(View view) {
        // 判断是否为快速点击
        if (!ClickUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        // The lucky-pack tap toggles the tips image; when it shows, it hides itself after 1.5 s
        // unless the activity is gone.
        if (id == R.id.luckyPackFl) {
            if (tipsImage != null) {
                if (tipsImage.getVisibility() != View.VISIBLE) {
                    tipsImage.setVisibility(View.VISIBLE);
                    ImageLoader.postDelayed(new RunnableTask() {
                        @Override
                        public void run() {
                            if (isActivityGone()) {
                                return;
                            }
                            tipsImage.setVisibility(View.GONE);
                        }
                    }, 1500);
                } else {
                    tipsImage.setVisibility(View.GONE);
                }
            }
        } else if (id == R.id.howAnswerIv) {
            //解析跳转
            showHowAnswer();
        } else if (id == R.id.againAnswerIv) {
            //重新查询
            reloadQuestion();
        } else if (id == R.id.topHomeIv) {

            if (activity != null) {
                // The home button goes through the activity's back handling and does not finish it
                // directly.
                activity.onBackPressed();
            }


        } else if (id == R.id.fastPassFl) {
            // Quick pass only records an analytics event.
            Analytics.getInstance().commonEvent(activity, "jdcg_quicklypass_click");
        }
    }

    @Override
    public void onRefresh() {
        reloadQuestion();
    }


    //================外部回调实现==================

    public void showRedPack(RedPackageBean bean) {
        if (isActivityGone()) {
            return;
        }
        showAddMoney(MoneyFormatUtil.format(bean.getRed()));
    }

    /**
     * 设置答题页面显示或隐藏，隐藏时若还没有答题结果则重新请求题目
     *
     * @param visible 是否显示
     */
    public void setRedPackVisible(boolean visible) {
        if (rootLayout == null) {
            return;
        }
        // Hiding before any answer result reloads the question and leaves the page visible.
        if (!visible && resultBean == null) {
            reloadQuestion();
            return;
        }
        if (visible) {
            rootLayout.setVisibility(View.VISIBLE);
            // Showing replays the top slide-in on the scroll view; hiding makes both grids
            // invisible and removes the root from layout.
            slideInView(scrollView);

        } else {
            if (gridRecycler != null && answerRecycler != null) {
                //隐藏页面
                gridRecycler.setVisibility(View.INVISIBLE);
                answerRecycler.setVisibility(View.INVISIBLE);
            }
            rootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 红包结果回调，过关红包直接播放奖励动画，否则交给navigator处理
     */
    public void onRedPackResult(RedPackageBean bean, boolean passRed) {
        if (isActivityGone()) {
            return;
        }
        // A pass red packet plays the reward here and marks which ad rule applies at the end of
        // the animation; any other red packet goes to the navigator.
        if (passRed) {
            passRedPending = true;
            showRedPack(bean);
        } else {
            if (navigator != null) {
                navigator.showRedPack(bean);
            }

        }
    }

    /**
     * 答题主页绑定题目，显示红包提示信息，进度条百分比
     *
     * @param bean 题目
     */
    public void bindQuestion(QuestionIdiomBean bean) {
        if (isActivityGone()) {
            return;
        }
        //关闭下拉刷新
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        if (bean == null || bean.getQuestions() == null) {
            // Without a question the screen cannot work, so a toast is shown and the activity
            // finishes.
            ToastUtils.show("获取题目失败！");
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        questionBean = bean;
        QuestionsBean questions = bean.getQuestions();

        // 提现金额
        txMoneyText.setText(MoneyFormatUtil.formatLimit(bean.getWithdrawal_limit()));

        //显示关卡
        levelText.setText("第" + questions.getQuestion_num() + "关");

        // Grids go first because setupGrids sets idiomList and rightKey, which the keyboard and
        // the guide rely on.
        setupGrids(questions);
        setupKeys(questions);


        // 福袋显示条件
        if (bean.getLevel_rate_start() < 0 || bean.getLevel_rate_end() < 0) {
            luckyPackLayout.setVisibility(View.GONE);
        } else {
            luckyPackLayout.setVisibility(View.VISIBLE);

            luckyPackProgress.setMax(bean.getLevel_rate_end());
            luckyPackProgress.setProgress(bean.getLevel_rate_start());

            // When start equals end the level red packet is due; it is requested only if none is
            // recorded yet and end is positive.
            if (bean.getLevel_rate_start() == bean.getLevel_rate_end()) {
                if (!bean.isQuestion_red_record() && bean.getLevel_rate_end() > 0) {
                    notifyLevelRed(bean.getLevel_rate_start(), bean.isIs_first_get_question_red());
                }
            }
        }

        // 提现红包进度及金额显示
        if (bean.getWithdraw_rate_end() <= 0) {
            txTargetView.setVisibility(View.GONE);
        } else {
            txTargetView.setVisibility(View.VISIBLE);
            redPackProgress.setMax(bean.getWithdraw_rate_end());
            redPackProgress.setProgress(bean.getWithdraw_rate_start());
            redPackTipsText.setText(Html.fromHtml(activity.getString(R.string.answer_red_pack_tips,
                    bean.getWithdraw_rule_num() + "",
                    MoneyFormatUtil.format(bean.getWithdraw_rule_money())),
                    Html.FROM_HTML_MODE_COMPACT));

            // Reached withdrawal target: a new end value is stored and the dialog flag set false
            // so the dialog shows; the same value again sets it true. Example: stored 0, end 10 →
            // show; the next bind with end 10 → no dialog.
            if (bean.getWithdraw_rate_start() == bean.getWithdraw_rate_end()) {
                int txDialogShowIndex = KeyValueStore.INSTANCE.getInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0);
                if (txDialogShowIndex != bean.getWithdraw_rate_end()) {
                    KeyValueStore.INSTANCE.putInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", bean.getWithdraw_rate_end());
                    KeyValueStore.INSTANCE.putBoolean("KEY_ANSWER_TX_DIALOG_SHOW",
                            false);
                } else {
                    KeyValueStore.INSTANCE.putBoolean("KEY_ANSWER_TX_DIALOG_SHOW",
                            true);
                }
                showTxDialogIfNeeded();
            }
        }

        onQuestionBound();

        // Posted to the grid view's queue, so the red-packet request runs after this method
        // returns.
        gridRecycler.post(() -> {
            requestRedPackResult();
        });
    }


    /**
     * 福袋弹跳动画
     */
    public void playBounce(View view) {
        if (luckyPackAnim == null) {
            // Created once and reused; the settings below are applied again on every call.
            luckyPackAnim = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        }
        // One cycle grows to 1.1× and back in 200 ms; three repeats make four bounces, about 800
        // ms.
        luckyPackAnim.setInterpolator(new CycleInterpolator(1));
        luckyPackAnim.setRepeatCount(3);
        luckyPackAnim.setDuration(200L);
        view.startAnimation(luckyPackAnim);
    }


    public void onError(int code, String message) {
        if (isActivityGone()) {
            return;
        }
        //关闭下拉刷新
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        // Code 11007 shows the message and finishes every activity through AppManager.
        if (code == 11007) {
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showMessage(message);
            }
            AppManager.getInstance().finishAllActivity();

            return;
        }

        // Code 3002 opens the add-life dialog, and only when live data is known; other codes just
        // toast a non-empty message.
        if (code == 3002) {
            if (questionBean != null && questionBean.getLive() != null) {
                if (navigator != null) {
                    navigator.showAddLifeDialog(questionBean.getLive());
                }

            }

        } else {
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.show(message);
            }

        }
    }

    /**
     * 更新当前关卡信息
     */
    public void updatePageInfo(AnswerPageBean bean) {
        if (isActivityGone()) {
            return;
        }
        if (bean != null && questionBean != null) {
            // Only the bean is patched; the withdrawal limit text on screen is written by
            // bindQuestion.
            questionBean.setRemove_red_num(bean.getRemove_red_num());
            questionBean.setWithdrawal_limit(bean.getWithdrawalLimit());

            // 更新直播间
            if (bean.getLive() != null) {
                questionBean.setLive(bean.getLive());
            }
        }
    }

    /**
     * 答题结果回调
     */
    public void onAnswerResult(AnswerResultBean resultBean) {
        // The presenter's answer state is reset before the activity check, so this happens even
        // when the screen is gone.
        presenter.resetAnswerState();
        if (isActivityGone()) {
            return;
        }
        if (questionBean == null) {
            return;
        }
        boolean hasTxReward = false;
        this.resultBean = resultBean;
        int startTx = resultBean.getWithdraw_rate_start();
        int endTx = resultBean.getWithdraw_rate_end();
        //弹出提现弹窗
        if (startTx == endTx && startTx >= 0 && endTx > 0) {
            int txDialogShowIndex = KeyValueStore.INSTANCE.getInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0);
            if (txDialogShowIndex != endTx) {
                KeyValueStore.INSTANCE.putInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", endTx);
                KeyValueStore.INSTANCE.putBoolean("KEY_ANSWER_TX_DIALOG_SHOW",
                        false);
            } else {
                KeyValueStore.INSTANCE.putBoolean("KEY_ANSWER_TX_DIALOG_SHOW",
                        true);
            }
            showTxDialogIfNeeded();
            hasTxReward = true;
        }

        // 整关红包获取成功弹窗
        if (resultBean.getLevel_rate_start() == resultBean.getLevel_rate_end() && resultBean.getLevel_rate_end() > 0) {
            // When the withdrawal dialog is also due, the level red packet is only flagged on the
            // presenter instead of being shown now.
            if (!hasTxReward) {
                notifyLevelRed(resultBean.getLevel_rate_start(), resultBean.isIs_first_get_question_red());
            } else {
                // 有提现弹窗时，标记整关红包待弹出
                presenter.levelRedPending = true;
            }
            hasTxReward = true;
        }

        //更新用户信息
        if (!hasTxReward) {
            refreshUserInfo();
        }
    }


    /**
     * 获取用户信息
     */
    public void refreshUserInfo() {
        if (presenter != null) {
            // Passes true to the presenter's user info request.
            presenter.getUserInfo(true);
        }
    }

    /**
     * 释放音效资源
     */
    public void recordPageShow() {

        // Releases every resource of the shared sound player.
        AnswerSoundPlayer.INSTANCE.releaseAll();
    }

    /**
     * 获取创建的View
     */
    public View getRootView() {
        return rootLayout;
    }

    /**
     * 创建视图并加载题目
     */
    public void onCreateView(Bundle savedInstanceState) {
        if (activity == null) {
            return;
        }
        // Inflated without a parent; the caller attaches it using getRootView.
        rootLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.view_answer_idiom, null);
        bindViews(rootLayout);

        reloadQuestion();

    }

    /**
     * 提现任务完成提示
     */
    public void showTaskToast(DailyTaskResultBean.Result taskResult) {
        if (taskResult == null) {
            return;
        }
        DailyTaskResultBean.Result.Task task = taskResult.getCgrwtx();
        if (task == null) {
            return;
        }
        int finished = task.getFinish_num();
        // The toast appears only when a positive finished count equals the needed count and is_tx
        // is false.
        if (finished > 0 && finished == task.getNeed_num() && !task.is_tx()) {
            ToastHelper.showToast("恭喜完成提现任务！\n返回每日任务可领取提现奖励", false, false);
        }
    }

    /**
     * 首次红包条件满足时弹出整关红包，否则刷新用户信息
     */
    public void onExitClick() {
        // Requests the level red packet with the fixed level value 99999999 when this is the first
        // red packet and user_flow_Nums is at most 1; otherwise it refreshes user info.
        if (!isActivityGone() && questionBean != null &&
                questionBean.isIs_first_get_question_red() &&
                questionBean.getUser_flow_Nums() <= 1) {
            notifyLevelRed(99999999, questionBean.isIs_first_get_question_red());
        } else {
            refreshUserInfo();
        }
    }

    /**
     * 在正确答案对应的键盘字上显示引导
     */
    public void showTxGuideOnKey() {
        if (isActivityGone()) {
            return;
        }
        if (answerRecycler == null || answerRecycler.getChildCount() <= 0) {
            EventBus.getDefault().post(new AnswerDialogEvent(false));
            return;
        }
        if (questionBean == null || questionBean.getQuestions() == null) {
            EventBus.getDefault().post(new AnswerDialogEvent(false));
            return;
        }
        View target = null;
        View anchor = null;
        // Scans the visible key views for the text equal to rightKey; without a break on later
        // positions, the last matching view wins.
        for (int i = 0; i < answerRecycler.getChildCount(); i++) {
            if (i >= answerRecycler.getChildCount()) {
                break;
            }
            View childView = answerRecycler.getChildAt(i);
            TextView option = childView.findViewById(R.id.idiomKeyTv);
            if (option == null) {
                continue;
            }

            if (TextUtils.equals(rightKey, option.getText())) {
                // A match in the first slot is swapped in keyList with slot 2, or slot 1 when only
                // two keys are visible, the adapter data is replaced, and that slot's view is
                // used.
                if (i == 0 && answerRecycler.getChildCount() > 2) {
                    Collections.swap(keyList, 0, 2);
                    if (keyAdapter != null) {
                        keyAdapter.replaceAll(keyList);
                    }
                    anchor = answerRecycler.getChildAt(2);
                    target = anchor.findViewById(R.id.idiomKeyTv);

                    break;

                } else if (i == 0 && answerRecycler.getChildCount() > 1) {
                    Collections.swap(keyList, 0, 1);
                    if (keyAdapter != null) {
                        keyAdapter.replaceAll(keyList);
                    }
                    anchor = answerRecycler.getChildAt(1);
                    target = anchor.findViewById(R.id.idiomKeyTv);
                    break;

                } else {
                    anchor = childView;
                    target = option;
                }
            }
        }
        // The key's text view is passed as the view to highlight and its item view as the view
        // clicked after dismissal; with no match both are null and only the closing event is
        // posted.
        showTxGuide(target, anchor);
    }

    public void onStopHook() {

    }

    public void onResumeHook() {

    }


    private void onQuestionBound() {

    }
}
