/*
 * Binds the ranking dialog: it maps 23 views, one of them a nested default-page binding, and
 * attaches three click listeners. On each rebind it sets the tab background and colors from type,
 * the avatar, name and rank from rankItem, and the nested page from commonInfo and userInfo. Each
 * setter stores its value, ORs in its own bit (userInfo 0x2, type 0x4, commonInfo 0x8, listener
 * 0x10, rankItem 0x20) and requests a rebind. invalidateAll sets 0x40, which every executeBindings
 * block accepts. The nested binding is invalidated, polled, given the lifecycle owner and executed
 * with this one.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;

public class DialogRankBindingImpl extends DialogRankBinding implements unnamed.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Of the 23 slots, the view in slot 5 contains one included layout_default_page, whose
        // binding is stored in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(5
            , new String[] {"layout_default_page"}
            , new int[] {9}
            , new int[] {com.garrilix.common.R.layout.layout_default_page});
        // Views found only by id take slots 10 to 22; slots 0 to 8 are the root and the views the
        // bindings update or wire for clicks.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_rank_bg, 10);
        sViewsWithIds.put(R.id.pull_refresh_layout, 11);
        sViewsWithIds.put(R.id.cl_personal, 12);
        sViewsWithIds.put(R.id.tv_pass, 13);
        sViewsWithIds.put(R.id.ll_rank_list, 14);
        sViewsWithIds.put(R.id.cl_first_three, 15);
        sViewsWithIds.put(R.id.ftv_left, 16);
        sViewsWithIds.put(R.id.ftv_middle, 17);
        sViewsWithIds.put(R.id.ftv_right, 18);
        sViewsWithIds.put(R.id.rv_rank, 19);
        sViewsWithIds.put(R.id.gp_rank, 20);
        sViewsWithIds.put(R.id.tv_no_data, 21);
        sViewsWithIds.put(R.id.tv_rank_tip, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    @Nullable
    private final com.garrilix.common.databinding.LayoutDefaultPageBinding mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public DialogRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 23-slot array, which the private constructor then casts slot by
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DialogRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: ivBack is slot 1,
        // tvUserRank slot 6, tvUserName slot 8.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.garrilix.answer.mvvm.ui.customview.FirstThreeView) bindings[16]
            , (com.garrilix.answer.mvvm.ui.customview.FirstThreeView) bindings[17]
            , (com.garrilix.answer.mvvm.ui.customview.FirstThreeView) bindings[18]
            , (androidx.constraintlayout.widget.Group) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (com.garrilix.common.widget.PullRefreshLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            );
        // Clears the tags on the mapped views and on the root once they are in the bindings array.
        this.ivBack.setTag(null);
        this.ivAvatar.setTag(null);
        this.llTab.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[9];
        // Registers slot 9 as a binding contained in this one, which is why the lifecycle,
        // invalidate and pending checks below also reach it.
        setContainedBinding(this.mboundView9);
        this.tvTabLeft.setTag(null);
        this.tvTabRight.setTag(null);
        this.tvUserName.setTag(null);
        this.tvUserRank.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new unnamed.PositionClickListener(this, 2);
        mCallback1 = new unnamed.PositionClickListener(this, 1);
        mCallback3 = new unnamed.PositionClickListener(this, 3);
        // Called after the listeners are built, so the first pass attaches non-null callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only 0x40, replacing the all-ones starting value; each mask in
                // executeBindings contains 0x40, so every block runs on the next pass.
                mDirtyFlags = 0x40L;
        }
        // The nested binding is invalidated too, so it refreshes in full alongside this one.
        mboundView9.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here even when no bit of this one
        // is set.
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the nested binding observes the same lifecycle owner.
        mboundView9.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids not listed, so the caller knows this layout has no such variable.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel) variable);
        }
        else if (BR.userInfo == variableId) {
            setUserInfo((com.garrilix.common.network.PageState) variable);
        }
        else if (BR.type == variableId) {
            setType((java.lang.Integer) variable);
        }
        else if (BR.commonInfo == variableId) {
            setCommonInfo((com.garrilix.common.network.LoadingState) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.garrilix.answer.mvvm.ui.dialog.RankDialog.ClickHandler) variable);
        }
        else if (BR.rankItem == variableId) {
            setRankItem((com.garrilix.common.bean.qcjb.RankBean.Result.RankItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel Model) {
    }
    @Override
    public void setUserInfo(@Nullable com.garrilix.common.network.PageState UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // Bit 0x2 appears only in mask 0x42, which hands userInfo to the nested page's task
            // status.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable java.lang.Integer Type) {
        this.mType = Type;
        synchronized(this) {
            // Bit 0x4 appears in mask 0x44, which recomputes the tab background and both tab text
            // colors.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }
    @Override
    public void setCommonInfo(@Nullable com.garrilix.common.network.LoadingState CommonInfo) {
        this.mCommonInfo = CommonInfo;
        synchronized(this) {
            // Bit 0x8 appears in mask 0x48, which hands commonInfo to the nested page's task item.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.commonInfo);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.garrilix.answer.mvvm.ui.dialog.RankDialog.ClickHandler Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No mask in executeBindings contains 0x10, so this bit updates no view; onItemClick
            // reads mListener when a click happens.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setRankItem(@Nullable com.garrilix.common.bean.qcjb.RankBean.Result.RankItemBean RankItem) {
        this.mRankItem = RankItem;
        synchronized(this) {
            // Bit 0x20 appears in mask 0x60, which reloads the avatar and sets the name and rank
            // text.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.rankItem);
        super.requestRebind();
    }

    /**
     * No observable fields are watched (the count passed up is 0), so no field change asks for a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step; a setter that runs during binding
            // sets bits for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // userInfo
        com.garrilix.common.network.PageState userInfo = mUserInfo;
        // type
        java.lang.Integer type = mType;
        // commonInfo
        com.garrilix.common.network.LoadingState commonInfo = mCommonInfo;
        // rankItem
        com.garrilix.common.bean.qcjb.RankBean.Result.RankItemBean rankItem = mRankItem;
        // rankItem.getPic()
        java.lang.String rankItemGetPic = null;
        // rankItem.getUname()
        java.lang.String rankItemGetUname = null;
        // type
        int typeInt = 0;
        // rankItem.getRank_num()
        java.lang.String rankItemGetRankNum = null;
        // String.valueOf(rankItem.getRank_num())
        java.lang.String rankItemGetRankNumJavaLangString = null;
        // type == 1
        boolean typeEq1 = false;
        // type == 0
        boolean typeEq0 = false;
        // type == 1 ? @color/white : @color/color_896433
        int typeEq1TvTabRightAndroidColorWhiteColorColor896433 = 0;
        // type == 0 ? @color/white : @color/color_896433
        int typeEq0TvTabLeftAndroidColorWhiteColorColor896433 = 0;
        // type == 0 ? @drawable/pic_tab_left_ranking : @drawable/pic_tab_right_ranking
        android.graphics.drawable.Drawable typeEq0LlTabAndroidDrawablePicTabLeftRankingLlTabAndroidDrawablePicTabRightRanking = null;

        // Runs when rankItem changed (0x20) or on invalidate (0x40); a null rankItem leaves the
        // picture and name null.
        if ((dirtyFlags & 0x60L) != 0) {
                    if (rankItem != null) {
                        // read rankItem.getPic()
                        rankItemGetPic = rankItem.getPic();
                        // read rankItem.getUname()
                        rankItemGetUname = rankItem.getUname();
                        // read rankItem.getRank_num()
                        rankItemGetRankNum = rankItem.getRank_num();
                    }


                    // read String.valueOf(rankItem.getRank_num())
                    rankItemGetRankNumJavaLangString = java.lang.String.valueOf(rankItemGetRankNum);
        }
        // Runs when type changed (0x4) or on invalidate; safeUnbox reads a null type as 0, so a
        // null type selects the left tab.
        if ((dirtyFlags & 0x44L) != 0) {


                // read safeUnbox(type)
                typeInt = androidx.databinding.ViewDataBinding.safeUnbox(type);


                // read safeUnbox(type) == 1
                typeEq1 = (typeInt) == (1);
                // read safeUnbox(type) == 0
                typeEq0 = (typeInt) == (0);
            // These extra bits go only into the local copy, recording which branch each choice
            // took; they are never stored back into mDirtyFlags.
            if((dirtyFlags & 0x44L) != 0) {
                if(typeEq1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x44L) != 0) {
                if(typeEq0) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }
                // read type == 1 ? @color/white : @color/color_896433
                typeEq1TvTabRightAndroidColorWhiteColorColor896433 = ((typeEq1) ? (getColorFromResource(tvTabRight, R.color.white)) : (getColorFromResource(tvTabRight, R.color.color_896433)));
                // read type == 0 ? @color/white : @color/color_896433
                typeEq0TvTabLeftAndroidColorWhiteColorColor896433 = ((typeEq0) ? (getColorFromResource(tvTabLeft, R.color.white)) : (getColorFromResource(tvTabLeft, R.color.color_896433)));
                // read type == 0 ? @drawable/pic_tab_left_ranking : @drawable/pic_tab_right_ranking
                typeEq0LlTabAndroidDrawablePicTabLeftRankingLlTabAndroidDrawablePicTabRightRanking = ((typeEq0) ? (AppCompatResources.getDrawable(llTab.getContext(), R.drawable.pic_tab_left_ranking)) : (AppCompatResources.getDrawable(llTab.getContext(), R.drawable.pic_tab_right_ranking)));
        }
        // Listeners are attached only on invalidate, since the listener objects are final and stay
        // the same for the life of the binding.
        if ((dirtyFlags & 0x40L) != 0) {

            this.ivBack.setOnClickListener(mCallback1);
            this.tvTabLeft.setOnClickListener(mCallback2);
            this.tvTabRight.setOnClickListener(mCallback3);
        }
        // Mask 0x60 matches the block that read rankItem above, so the values applied here were
        // computed in the same pass.
        if ((dirtyFlags & 0x60L) != 0) {

            unnamed.ImageBindingAdapters.loadImage(this.ivAvatar, rankItemGetPic, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, rankItemGetUname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserRank, rankItemGetRankNumJavaLangString);
        }
        // Example: type 1 gives white right-tab text, color_896433 left-tab text and the right-tab
        // background; type 0 gives the reverse; type 2 leaves both tabs color_896433 over the
        // right-tab background.
        if ((dirtyFlags & 0x44L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llTab, typeEq0LlTabAndroidDrawablePicTabLeftRankingLlTabAndroidDrawablePicTabRightRanking);
            this.tvTabLeft.setTextColor(typeEq0TvTabLeftAndroidColorWhiteColorColor896433);
            this.tvTabRight.setTextColor(typeEq1TvTabRightAndroidColorWhiteColorColor896433);
        }
        // Masks 0x48 and 0x42 are tested separately, so a change to commonInfo alone does not
        // reset the task status, and the reverse.
        if ((dirtyFlags & 0x48L) != 0) {

            this.mboundView9.setTaskItem(commonInfo);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            this.mboundView9.setTaskStatus(userInfo);
        }
        // Runs after taskItem and taskStatus are set above, so the nested binding applies the new
        // values in the same pass.
        executeBindingsOn(mboundView9);
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.garrilix.answer.mvvm.ui.dialog.RankDialog.ClickHandler listener = mListener;



        // sourceId is the id each PositionClickListener was built with: 1 is ivBack, 2 tvTabLeft,
        // 3 tvTabRight; mListener is read once before the switch, and a click with no listener or
        // with another id does nothing.
        switch(sourceId) {
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onBackClick();
                }
                break;
            }
            case 2: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onTabLeftClick();
                }
                break;
            }
            case 3: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onTabRightClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
