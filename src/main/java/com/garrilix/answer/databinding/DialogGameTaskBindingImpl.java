/*
 * Fills the game-task dialog's views from its variables. type selects which of two tabs looks
 * active, loadState and pageState go down to an included default-page binding, and the two tab
 * labels send clicks to a TabClickHandler. Setters store the value, set a bit in mDirtyFlags and
 * request a rebind. executeBindings takes and clears the bits, updates only the affected views,
 * then runs the included binding's own pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach the included binding, so the two stay in step.
 */
package com.garrilix.answer.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;

import unnamed.PositionClickListener;

public class DialogGameTaskBindingImpl extends DialogGameTaskBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has 8 binding slots. Slot 4, the FrameLayout, includes layout_default_page,
        // whose binding goes into slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(4, 
            new String[] {"layout_default_page"},
            new int[] {5},
            new int[] {com.garrilix.common.R.layout.layout_default_page});
        sViewsWithIds = new android.util.SparseIntArray();
        // The refresh layout and the RecyclerView are found by id and placed in slots 6 and 7.
        sViewsWithIds.put(R.id.pull_refresh_layout, 6);
        sViewsWithIds.put(R.id.rv_task, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout frameContainer;
    /**
     * Binding of the included default page, which shares invalidation, pending state and lifecycle
     * owner with this binding through the overrides below.
     */
    @Nullable
    private final com.garrilix.common.databinding.LayoutDefaultPageBinding defaultPageBinding;
    /**
     * Dirty bits as laid out in the flag mapping at the end, guarded by synchronized(this); the
     * constructor's invalidateAll replaces the all-ones start value with 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public DialogGameTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogGameTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Zero local fields: this binding observes no LiveData, and onFieldChange accordingly
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (com.garrilix.common.widget.PullRefreshLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.tabLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameContainer = (android.widget.FrameLayout) bindings[4];
        this.frameContainer.setTag(null);
        this.defaultPageBinding = (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[5];
        // Makes this binding the container of the included one, so rebind requests from the
        // included page go through this binding.
        setContainedBinding(this.defaultPageBinding);
        this.leftTabText.setTag(null);
        this.rightTabText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        // Ids 1 and 2 select the left and right tab in onItemClick.
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets 0x20, which every mask in executeBindings includes, and invalidates the included page
     * as well, so the next pass refreshes both.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        defaultPageBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding has dirty bits or the included page has bindings of its own waiting.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (defaultPageBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the same owner to the included binding, so both follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        defaultPageBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Five variable ids are accepted. Unknown ids return false, and a value of the wrong type
     * fails its cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel) variable);
        }
        else if (BR.pageState == variableId) {
            setPageState((com.garrilix.common.network.PageState) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabClickHandler) variable);
        }
        else if (BR.type == variableId) {
            setType((java.lang.Integer) variable);
        }
        else if (BR.loadState == variableId) {
            setLoadState((com.garrilix.common.network.LoadingState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel ViewModel) {
    }
    /**
     * The 0x4 bit is tested by no mask; onItemClick reads mListener when a tab is clicked, so no
     * view changes.
     */
    @Override
    public void setListener(@Nullable com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabClickHandler Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    /**
     * 0x10 is tested only in mask 0x30, so a new load state reaches only setTaskItem on the
     * included page.
     */
    @Override
    public void setLoadState(@Nullable com.garrilix.common.network.LoadingState LoadState) {
        this.mLoadState = LoadState;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.loadState);
        super.requestRebind();
    }
    /**
     * 0x2 is tested only in mask 0x22, so a new page state reaches only setTaskStatus.
     */
    @Override
    public void setPageState(@Nullable com.garrilix.common.network.PageState PageState) {
        this.mPageState = PageState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.pageState);
        super.requestRebind();
    }
    /**
     * 0x8 is tested in mask 0x28, which recomputes both tab text colors and the tab row
     * background.
     */
    @Override
    public void setType(@Nullable java.lang.Integer Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so bits set during this pass schedule another
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.common.network.PageState pageState = mPageState;
        int rightTabTextColor = 0;
        java.lang.Integer type = mType;
        android.graphics.drawable.Drawable tabLayoutBackground = null;
        int leftTabTextColor = 0;
        com.garrilix.common.network.LoadingState loadState = mLoadState;
        boolean typeInt1 = false;
        boolean typeInt2 = false;

        if ((dirtyFlags & 0x28L) != 0) {

                // A null type counts as neither tab: both labels get color_896433 and the row gets
                // pic_tab_right_game.
                if (type == null) {
                    typeInt1 = false;
                    typeInt2 = false;
                }
                else {
                    // The Integer is unboxed, so values compare by number, and a type other than 1
                    // or 2 looks like null. Type 2 gives typeInt2 true: the right label turns
                    // white, the left stays color_896433, and the background is
                    // pic_tab_right_game. Type 1 turns the left label white and uses
                    // pic_tab_left_game.
                    typeInt1 = (type) == (1);
                    typeInt2 = (type) == (2);
                }
            // mark the dependent expressions dirty
            if((dirtyFlags & 0x28L) != 0) {
                if(typeInt1) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x28L) != 0) {
                if(typeInt2) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // type == 1 ? white : color_896433
            leftTabTextColor = typeInt1 ? getColorFromResource(leftTabText, R.color.white) : getColorFromResource(leftTabText, R.color.color_896433);
            // type == 2 ? white : color_896433
            rightTabTextColor = typeInt2 ? getColorFromResource(rightTabText, R.color.white) : getColorFromResource(rightTabText, R.color.color_896433);
            // type == 1 ? pic_tab_left_game : pic_tab_right_game
            tabLayoutBackground = typeInt1 ? AppCompatResources.getDrawable(tabLayout.getContext(), R.drawable.pic_tab_left_game) : AppCompatResources.getDrawable(tabLayout.getContext(), R.drawable.pic_tab_right_game);
        }
        // Applies the values computed above under the same mask, so it runs exactly when they were
        // computed.
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tabLayout, tabLayoutBackground);
            this.leftTabText.setTextColor(leftTabTextColor);
            this.rightTabText.setTextColor(rightTabTextColor);
        }
        // The included binding receives these values as its own variables and binds them in its
        // pass at the end of this method.
        if ((dirtyFlags & 0x30L) != 0) {

            this.defaultPageBinding.setTaskItem(loadState);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.defaultPageBinding.setTaskStatus(pageState);
        }
        // The click listeners depend on no variable, so they are attached only on a full
        // invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            this.leftTabText.setOnClickListener(mCallback1);
            this.rightTabText.setOnClickListener(mCallback2);
        }
        // Runs the included page's pending bindings after its variables were set above, so it
        // applies them in this same pass.
        executeBindingsOn(defaultPageBinding);
    }
    // callbacks
    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabClickHandler listener = mListener;

        // sourceId 1 is the left tab and 2 the right; if no listener is set, the click is ignored.
        switch(sourceId) {
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onFirstTabClick();
                }
                break;
            }
            case 2: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onSecondTabClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 1 (0x2L): pageState
        flag 2 (0x4L): listener
        flag 3 (0x8L): type
        flag 4 (0x10L): loadState
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
