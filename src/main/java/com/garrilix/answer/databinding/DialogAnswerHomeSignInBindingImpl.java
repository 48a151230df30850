package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog;

/**
 * Binding for dialog_answer_home_sign_in: taps go to the handler set when they happen (the sign
 * button, the close/back toggle, the direct sign-in and the video sign-in).
 */
public class DialogAnswerHomeSignInBindingImpl extends DialogAnswerHomeSignInBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 15 index the bindings array with the root in slot 0; slot 7 (iv_sign_way) is
        // given its click listener straight from the array.
        sViewsWithIds.put(R.id.root_constraint_layout, 1);
        sViewsWithIds.put(R.id.content_constraint_layout, 2);
        sViewsWithIds.put(R.id.fl_container, 3);
        sViewsWithIds.put(R.id.gv_days, 4);
        sViewsWithIds.put(R.id.gv_rewards, 5);
        sViewsWithIds.put(R.id.iv_coin, 6);
        sViewsWithIds.put(R.id.iv_sign_way, 7);
        sViewsWithIds.put(R.id.tv_sign_days, 8);
        sViewsWithIds.put(R.id.iv_sign_state, 9);
        sViewsWithIds.put(R.id.tv_reward, 10);
        sViewsWithIds.put(R.id.tv_sign_note, 11);
        sViewsWithIds.put(R.id.iv_toggle, 12);
        sViewsWithIds.put(R.id.tv_title, 13);
        sViewsWithIds.put(R.id.tv_sign_tips, 14);
        sViewsWithIds.put(R.id.tv_reward_tips, 15);
    }

    private long mDirtyFlags = -1L;

    public DialogAnswerHomeSignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root and fifteen views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private DialogAnswerHomeSignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.GridView) bindings[4]
            , (android.widget.GridView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.garrilix.common.widget.StrokeTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The listeners read mHandler on each tap, so setHandler may come before or after this;
        // with no handler a tap does nothing.
        tvSignDays.setOnClickListener(v -> { if (mHandler != null) mHandler.onSignBtnClick(); });
        ivToggle.setOnClickListener(v -> { if (mHandler != null) mHandler.onToggleClick(); });
        ((View) bindings[7]).setOnClickListener(v -> { if (mHandler != null) mHandler.onSignWayClick(); });
        ivSignState.setOnClickListener(v -> { if (mHandler != null) mHandler.onRewardVideoClick(); });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 rather than 0x1; hasPendingBindings only tests for nonzero.
            mDirtyFlags = 0x2L;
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
        // The handler comes only through setHandler; setVariable refuses every id.
        return false;
    }

    @Override
    public void setHandler(@Nullable AnswerHomeSignInDialog.ClickHandler handler) {
        // Only stored, with no rebind asked, because each tap looks the handler up anew.
        this.mHandler = handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
