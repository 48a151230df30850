package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment;
import com.garrilix.common.network.LoadingState;
import com.garrilix.common.network.PageState;

/**
 * Binding for frament_answer_home: the rank entry's tap goes to the click handler; the page and its
 * load state go to the included load-state page.
 */
public class FramentAnswerHomeBindingImpl extends FramentAnswerHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) includes the top bar (slot 3) and the load-state page (slot 5); the
        // content (slot 1) includes the progress bar (slot 4).
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0,
            new String[] {"answer_home_top_bar", "layout_default_page"},
            new int[] {3, 5},
            new int[] {R.layout.answer_home_top_bar, R.layout.layout_default_page});
        sIncludes.setIncludes(1,
            new String[] {"answer_pass_progress_bar"},
            new int[] {4},
            new int[] {R.layout.answer_pass_progress_bar});
        // Views with ids take slots 6 to 19. The rank entry, slot 2, has no id entry and is found
        // by its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 6);
        sViewsWithIds.put(R.id.srl_refresh, 7);
        sViewsWithIds.put(R.id.nsv_content, 8);
        sViewsWithIds.put(R.id.vf_rolling_info, 9);
        sViewsWithIds.put(R.id.tv_thousands_yuan_tip, 10);
        sViewsWithIds.put(R.id.answer_entry_view, 11);
        sViewsWithIds.put(R.id.tv_notice_info, 12);
        sViewsWithIds.put(R.id.iv_start_up, 13);
        sViewsWithIds.put(R.id.anim_start_view, 14);
        sViewsWithIds.put(R.id.lav_task, 15);
        sViewsWithIds.put(R.id.lav_task_lookup, 16);
        sViewsWithIds.put(R.id.lav_task_take_award, 17);
        sViewsWithIds.put(R.id.lav_un_withdraw, 18);
        sViewsWithIds.put(R.id.gp_no_withdraw, 19);
    }

    /**
     * Every bit is set until invalidateAll in the constructor narrows this to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public FramentAnswerHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 20 slots (0 to 19). The count must match the size given to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FramentAnswerHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AnswerHomeTopBarBinding) bindings[3]
            , (AnswerPassProgressBarBinding) bindings[4]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (com.garrilix.common.widget.PullRefreshLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.ViewFlipper) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (View) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (View) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            );
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        // The rank entry's binding tag is cleared, like those of the root and the content.
        this.tvRank.setTag(null);
        setContainedBinding(this.includeHomeTopBar);
        setContainedBinding(this.includePassProgressBar);
        setContainedBinding(this.includePageState);
        setRootTag(root);
        // The rank entry's tap reaches the handler set when it happens; with none set it does nothing.
        this.tvRank.setOnClickListener(v -> {
            // The handler is copied to a local, so a setClick(null) between the check and the call
            // cannot cause a null call.
            AnswerHomeFragment.RankClickHandler click = mClick;
            if (click != null) click.onRankClick();
        });
        // Runs last, after the listener and the included bindings are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the page, 0x4 the load state and 0x8 a full rebind. 0x8 is in both masks
            // below.
            mDirtyFlags = 0x8L;
        }
        includeHomeTopBar.invalidateAll();
        includePassProgressBar.invalidateAll();
        includePageState.invalidateAll();
        // Included layouts are invalidated first, so the full rebind refreshes them too.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if this binding or any of its three includes has dirty bits.
        return includeHomeTopBar.hasPendingBindings() || includePassProgressBar.hasPendingBindings()
                || includePageState.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeHomeTopBar.setLifecycleOwner(lifecycleOwner);
        includePassProgressBar.setLifecycleOwner(lifecycleOwner);
        includePageState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variables are not taken by id here; the typed setters are the way in.
        return false;
    }

    @Override
    public void setClick(@Nullable AnswerHomeFragment.RankClickHandler click) {
        // Sets no dirty bit and queues no rebind, because the listener reads the field when
        // tapped.
        this.mClick = click;
    }

    @Override
    public void setPageState(@Nullable PageState pageState) {
        this.mPageState = pageState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setLoadingState(@Nullable LoadingState loadingState) {
        this.mLoadingState = loadingState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (local field count 0), so only the setters cause a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared in one locked step, so a setter racing with this pass
            // queues a new pass.
            mDirtyFlags = 0;
        }
        // 0xA is the page bit 0x2 or the full bit 0x8.
        if ((dirtyFlags & 0xAL) != 0) {
            includePageState.setTaskStatus(mPageState);
        }
        // 0xC is the load-state bit 0x4 or the full bit 0x8.
        if ((dirtyFlags & 0xCL) != 0) {
            includePageState.setTaskItem(mLoadingState);
        }
        // Includes run after the load-state page has its new values.
        executeBindingsOn(includeHomeTopBar);
        executeBindingsOn(includePassProgressBar);
        executeBindingsOn(includePageState);
    }
}
