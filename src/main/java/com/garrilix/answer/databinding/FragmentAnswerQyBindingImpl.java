package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment;
import com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel;
import com.garrilix.answer.widget.AnswerPartProgressView;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.BindingClickListener;

/**
 * Binding for fragment_answer_qy: the vm's texts and switches (LiveData fields 0 to 11) bound into
 * the page, and the page's buttons calling the click variable (source ids 1 to 9).
 */
public class FragmentAnswerQyBindingImpl extends FragmentAnswerQyBinding implements BindingClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 20 to 35 are views found by id. Slots 1 to 19 are the tagged, bound views. With
        // the root at 0 that makes 36 slots, matching mapBindings below.
        sViewsWithIds.put(R.id.refreshLayout, 20);
        sViewsWithIds.put(R.id.flTranslucent, 21);
        sViewsWithIds.put(R.id.ivHeart, 22);
        sViewsWithIds.put(R.id.liveLayout, 23);
        sViewsWithIds.put(R.id.lavTimeAcceleration, 24);
        sViewsWithIds.put(R.id.cgProgress, 25);
        sViewsWithIds.put(R.id.levelRv, 26);
        sViewsWithIds.put(R.id.luckPacketTipsIv, 27);
        sViewsWithIds.put(R.id.idiomRv, 28);
        sViewsWithIds.put(R.id.answerKeyRv, 29);
        sViewsWithIds.put(R.id.adPassCountTv, 30);
        sViewsWithIds.put(R.id.lotteryTipsView, 31);
        sViewsWithIds.put(R.id.tvProgress, 32);
        sViewsWithIds.put(R.id.ivCoinBg, 33);
        sViewsWithIds.put(R.id.animContainer, 34);
        sViewsWithIds.put(R.id.optionsGuideline, 35);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView17;
    @NonNull
    private final TextView mboundView19;
    /**
     * Slot 0 stays null. Slots 1 to 9 are the source ids handled in _internalCallbackOnClick.
     */
    private final View.OnClickListener[] mCallbacks = new View.OnClickListener[10];

    /** Bits 0 to 11: the vm's LiveData fields; 0x1000 vm, 0x2000 click, 0x4000 everything. */
    private long mDirtyFlags = -1L;

    public FragmentAnswerQyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    private FragmentAnswerQyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 local fields, one per LiveData returned by fields(). onFieldChange accepts exactly
        // these ids, 0 to 11.
        super(bindingComponent, root, 12
            , (FrameLayout) bindings[21]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[28]
            , (RecyclerView) bindings[29]
            , (TextView) bindings[30]
            , (TextView) bindings[32]
            , (ImageView) bindings[4]
            , (ImageView) bindings[6]
            , (ShapeTextView) bindings[9]
            , (FrameLayout) bindings[34]
            , (Guideline) bindings[35]
            , (ImageView) bindings[23]
            , (RecyclerView) bindings[26]
            , (LottieAnimationView) bindings[24]
            , (View) bindings[31]
            , (ImageView) bindings[27]
            , (ProgressBar) bindings[25]
            , (ImageView) bindings[22]
            , (TextView) bindings[13]
            , (AnswerPartProgressView) bindings[14]
            , (TextView) bindings[11]
            , (ConstraintLayout) bindings[18]
            , (SmartRefreshLayout) bindings[20]
            , (ProgressBar) bindings[15]
            , (ImageView) bindings[33]
            , (ImageView) bindings[16]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView19 = (TextView) bindings[19];
        // Clears the binding tags on slots 1 to 19. The instanceof check also skips null slots.
        for (int i = 1; i <= 19; i++) {
            if (bindings[i] instanceof View) ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // Starts at 1 so each listener's source id equals its slot and its switch case.
        for (int sourceId = 1; sourceId < mCallbacks.length; sourceId++) {
            mCallbacks[sourceId] = new BindingClickListener(this, sourceId);
        }
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4000 is the only bit that attaches click listeners. Together with 0x1000 it also
            // re-registers the LiveData observers.
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so vm and click are set only through setVm and setClick.
        return false;
    }

    @Override
    public void setVm(@Nullable AnswerQYViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            // Bit 0x1000 makes the next rebind move the observers to the new vm's LiveData.
            mDirtyFlags |= 0x1000L;
        }
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable AnswerQYFragment click) {
        this.mClick = click;
        synchronized(this) {
            // Bit 0x2000 is not tested in executeBindings. The listeners reach mClick at tap time,
            // so a new click object needs no rewiring.
            mDirtyFlags |= 0x2000L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes (fieldId 0) on ids 0 to 11 count. For example, id 7
        // (getLiveCdShow) sets bit 0x80. Returning true asks the base class for a rebind.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 11) return false;
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /** The vm's LiveData fields, in their local field order. */
    private LiveData<?>[] fields(AnswerQYViewModel vm) {
        // The order must match the local field ids and the value indices read in executeBindings.
        // For example, index 9 (getFastPassShow) drives two views.
        return new LiveData<?>[] {vm.getCountdownText(), vm.getLivesText(), vm.getTxDesText(), vm.getAdPassCdText(),
            vm.getLotteryCdText(), vm.getLotteryCountText(), vm.getLiveCdText(), vm.getLiveCdShow(), vm.getFastPassNum(),
            vm.getFastPassShow(), vm.getPartTimeShow(), vm.getLevelProgressShow()};
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AnswerQYViewModel vm = mVm;
        Object[] values = new Object[12];
        // With no vm every value is null, so texts are cleared and the switches resolve to hidden.
        LiveData<?>[] fields = vm != null ? fields(vm) : null;
        for (int i = 0; i < 12; i++) {
            LiveData<?> data = fields != null ? fields[i] : null;
            // 0x5000 is the vm bit (0x1000) or the full bit (0x4000). Only then are observers
            // moved, and a null vm unregisters each field.
            if ((dirtyFlags & 0x5000L) != 0) updateLiveDataRegistration(i, data);
            // All twelve values are read and rebound on every pass, whichever single field
            // changed.
            values[i] = data != null ? data.getValue() : null;
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            this.ivBack.setOnClickListener(mCallbacks[1]);
            this.adPassLayout.setOnClickListener(mCallbacks[2]);
            this.lotteryLayout.setOnClickListener(mCallbacks[3]);
            this.answerSignIv.setOnClickListener(mCallbacks[4]);
            this.fastPassLayout.setOnClickListener(mCallbacks[5]);
            this.luckyPackIv.setOnClickListener(mCallbacks[6]);
            this.mboundView17.setOnClickListener(mCallbacks[7]);
            this.errorLayout.setOnClickListener(mCallbacks[8]);
            this.mboundView19.setOnClickListener(mCallbacks[9]);
        }
        // The casts assume the String or Boolean types in fields() order. A LiveData holding
        // another type throws ClassCastException here.
        TextViewBindingAdapter.setText(this.tvTimer, (String) values[0]);
        TextViewBindingAdapter.setText(this.tvCount, (String) values[1]);
        TextViewBindingAdapter.setText(this.tvTitle, (String) values[2]);
        TextViewBindingAdapter.setText(this.mboundView5, (String) values[3]);
        TextViewBindingAdapter.setText(this.mboundView7, (String) values[4]);
        TextViewBindingAdapter.setText(this.mboundView8, (String) values[5]);
        TextViewBindingAdapter.setText(this.mboundView12, (String) values[6]);
        // safeUnbox turns a null Boolean into false, so an unset value hides the view.
        this.mboundView12.setVisibility(safeUnbox((Boolean) values[7]) ? View.VISIBLE : View.GONE);
        TextViewBindingAdapter.setText(this.mboundView10, (String) values[8]);
        // One flag controls both the fast-pass layout and its count text, so they show and hide
        // together.
        int fastPass = safeUnbox((Boolean) values[9]) ? View.VISIBLE : View.GONE;
        this.fastPassLayout.setVisibility(fastPass);
        this.mboundView10.setVisibility(fastPass);
        this.partTimeProgress.setVisibility(safeUnbox((Boolean) values[10]) ? View.VISIBLE : View.GONE);
        this.levelProgress.setVisibility(safeUnbox((Boolean) values[11]) ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // Read once per tap. Taps before setClick, or after it is set to null, do nothing.
        AnswerQYFragment click = mClick;
        if (click == null) return;
        // Source ids outside 1 to 9 fall through and are ignored.
        switch (sourceId) {
            case 1: click.onBackClick(); break;
            case 2: click.onAdPass(); break;
            case 3: click.onLottery(); break;
            case 4: click.onSignClick(); break;
            case 5: click.onQuickPassClick(); break;
            case 6: click.onLuckPacketClick(); break;
            case 7: click.onHowAnswerClick(); break;
            case 8: click.onLoadAgainClick(); break;
            case 9: click.onAgainAnswerClick(); break;
        }
    }
}
