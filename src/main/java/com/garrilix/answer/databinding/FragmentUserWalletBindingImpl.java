package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.common.network.LoadingState;

/**
 * Slot 0 is the root (it holds the title bar's include, slot 2), slot 1 the page's content (it
 * holds the default page's include, slot 3); the views come from sViewsWithIds (4 to 14).
 */
public class FragmentUserWalletBindingImpl extends FragmentUserWalletBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so bindings are pending until invalidateAll in the constructor
     * narrows this to the full-rebind bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // There are 15 slots: root, content, two includes and eleven views (0 to 14). The count
        // must equal the one passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[] {"layout_base_titlebar"}, new int[] {2},
                new int[] {com.garrilix.common.R.layout.layout_base_titlebar});
        sIncludes.setIncludes(1, new String[] {"layout_default_page"}, new int[] {3},
                new int[] {com.garrilix.common.R.layout.layout_default_page});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.tv_withdraw_detail, 6);
        sViewsWithIds.put(R.id.refresh_layout, 7);
        sViewsWithIds.put(R.id.tv_money, 8);
        sViewsWithIds.put(R.id.tv_btn_withdraw, 9);
        sViewsWithIds.put(R.id.tv_level_title, 10);
        sViewsWithIds.put(R.id.tv_level_desc, 11);
        sViewsWithIds.put(R.id.tv_no_data, 12);
        sViewsWithIds.put(R.id.fl_rule_list, 13);
        sViewsWithIds.put(R.id.recycler_view, 14);
    }

    public FragmentUserWalletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array by slot, and the private constructor reads it by those same
        // indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentUserWalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.garrilix.common.databinding.LayoutBaseTitlebarBinding) bindings[2]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.garrilix.common.widget.PullRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            );
        // Registers the includes as children of this binding, so they are tied to its rebinds.
        setContainedBinding(this.titleBar);
        setContainedBinding(this.defaultPage);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        // Stores this binding on the root view, where a later bind or DataBindingUtil.getBinding
        // finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the state, 0x2 the fragment and 0x4 a full rebind. 0x4 is in both masks
            // below, so a full invalidation rebinds both.
            mDirtyFlags = 0x4L;
        }
        // Includes are invalidated too, or a full rebind would leave them showing old values.
        titleBar.invalidateAll();
        defaultPage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if this binding or either include has dirty bits.
        return titleBar.hasPendingBindings() || defaultPage.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variables are not taken by id here; setState and setFragment are the way in.
        return false;
    }

    @Override
    public void setState(@Nullable LoadingState state) {
        this.mState = state;
        synchronized(this) {
            // Only the flag is set under the lock. The field is written first, so the rebind reads
            // the new value.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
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
        // Flags are read and cleared in one locked step. A setter racing with this pass sets its
        // bit again and queues a new pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The page's load state goes to the included default page (loading, empty, failed), and
        // the fragment as the page it retries.
        if ((dirtyFlags & 0x5L) != 0) {
            // Mask 0x5 is the state bit 0x1 or the full bit 0x4.
            this.defaultPage.setTaskItem(mState);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Mask 0x6 is the fragment bit 0x2 or the full bit 0x4.
            this.defaultPage.setTaskStatus(mFragment);
        }
        // The includes run after they have been handed the state, so they show it in this same
        // pass.
        executeBindingsOn(titleBar);
        executeBindingsOn(defaultPage);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is passed down so the includes observe with the same owner.
        titleBar.setLifecycleOwner(lifecycleOwner);
        defaultPage.setLifecycleOwner(lifecycleOwner);
    }
}
