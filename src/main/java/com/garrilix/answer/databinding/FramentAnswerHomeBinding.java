package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.LoadingState;
import com.garrilix.common.network.PageState;
import com.garrilix.common.widget.PullRefreshLayout;

/**
 * Binding for frament_answer_home, the answer home ("千元闯关"): the top bar, the rolling broadcast,
 * the challenge's progress and notice, the start button, the rank, task and un-withdrawn entries, and
 * the page's load state. Variables: the rank click handler, the page (retry) and its load state.
 */
public abstract class FramentAnswerHomeBinding extends ViewDataBinding {
    /**
     * Read by the rank entry's listener at tap time. Setting it queues no rebind.
     */
    @Bindable
    protected AnswerHomeFragment.RankClickHandler mClick;
    /**
     * Reaches the included load-state page through its setTaskStatus.
     */
    @Bindable
    protected PageState mPageState;
    /**
     * Reaches the included load-state page through its setTaskItem.
     */
    @Bindable
    protected LoadingState mLoadingState;

    /**
     * The three included layouts' bindings, rebound with this one.
     */
    @NonNull
    public final AnswerHomeTopBarBinding includeHomeTopBar;
    @NonNull
    public final AnswerPassProgressBarBinding includePassProgressBar;
    @NonNull
    public final LayoutDefaultPageBinding includePageState;
    /**
     * The rank entry, the only view that gets a listener from the binding.
     */
    @NonNull
    public final AppCompatTextView tvRank;
    @NonNull
    public final FrameLayout flStatusBar;
    @NonNull
    public final PullRefreshLayout srlRefresh;
    @NonNull
    public final NestedScrollView nsvContent;
    @NonNull
    public final ViewFlipper vfRollingInfo;
    @NonNull
    public final AppCompatTextView tvThousandsYuanTip;
    @NonNull
    public final View answerEntryView;
    @NonNull
    public final AppCompatTextView tvNoticeInfo;
    @NonNull
    public final AppCompatImageView ivStartUp;
    @NonNull
    public final View animStartView;
    @NonNull
    public final AppCompatImageView lavTask;
    @NonNull
    public final AppCompatImageView lavTaskLookup;
    @NonNull
    public final AppCompatImageView lavTaskTakeAward;
    @NonNull
    public final AppCompatImageView lavUnWithdraw;
    /**
     * A constraint Group: visibility set on it applies to every view it references.
     */
    @NonNull
    public final Group gpNoWithdraw;

    protected FramentAnswerHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AnswerHomeTopBarBinding includeHomeTopBar, AnswerPassProgressBarBinding includePassProgressBar,
            LayoutDefaultPageBinding includePageState, AppCompatTextView tvRank, FrameLayout flStatusBar,
            PullRefreshLayout srlRefresh, NestedScrollView nsvContent, ViewFlipper vfRollingInfo,
            AppCompatTextView tvThousandsYuanTip, View answerEntryView, AppCompatTextView tvNoticeInfo,
            AppCompatImageView ivStartUp, View animStartView, AppCompatImageView lavTask,
            AppCompatImageView lavTaskLookup, AppCompatImageView lavTaskTakeAward,
            AppCompatImageView lavUnWithdraw, Group gpNoWithdraw) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeHomeTopBar = includeHomeTopBar;
        this.includePassProgressBar = includePassProgressBar;
        this.includePageState = includePageState;
        this.tvRank = tvRank;
        this.flStatusBar = flStatusBar;
        this.srlRefresh = srlRefresh;
        this.nsvContent = nsvContent;
        this.vfRollingInfo = vfRollingInfo;
        this.tvThousandsYuanTip = tvThousandsYuanTip;
        this.answerEntryView = answerEntryView;
        this.tvNoticeInfo = tvNoticeInfo;
        this.ivStartUp = ivStartUp;
        this.animStartView = animStartView;
        this.lavTask = lavTask;
        this.lavTaskLookup = lavTaskLookup;
        this.lavTaskTakeAward = lavTaskTakeAward;
        this.lavUnWithdraw = lavUnWithdraw;
        this.gpNoWithdraw = gpNoWithdraw;
    }

    /**
     * Takes effect at the next tap. With null, taps do nothing.
     */
    public abstract void setClick(@Nullable AnswerHomeFragment.RankClickHandler click);

    /**
     * Marks the page dirty and queues a rebind.
     */
    public abstract void setPageState(@Nullable PageState pageState);

    /**
     * Marks the load state dirty and queues a rebind.
     */
    public abstract void setLoadingState(@Nullable LoadingState loadingState);
}
