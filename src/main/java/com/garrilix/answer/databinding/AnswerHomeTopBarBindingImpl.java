package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;

/** Binding for answer_home_top_bar: finds its views by id and binds no variables. */
public class AnswerHomeTopBarBindingImpl extends AnswerHomeTopBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The number is the view's slot in the bindings array; slot 0 is the root, which makes 11
        // slots.
        sViewsWithIds.put(R.id.iv_energy, 1);
        sViewsWithIds.put(R.id.tv_energy_num, 2);
        sViewsWithIds.put(R.id.tv_next_live_time, 3);
        sViewsWithIds.put(R.id.tv_sjjsb_time, 4);
        sViewsWithIds.put(R.id.iv_money, 5);
        sViewsWithIds.put(R.id.tv_withdraw_limit, 6);
        sViewsWithIds.put(R.id.to_tx_iv, 7);
        sViewsWithIds.put(R.id.stv_rule, 8);
        sViewsWithIds.put(R.id.iv_switch_bg, 9);
        sViewsWithIds.put(R.id.iv_music, 10);
    }

    /**
     * All bits are set until the constructor's invalidateAll, so the binding counts as pending
     * from the start.
     */
    private long mDirtyFlags = -1L;

    public AnswerHomeTopBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus the ten views above; the table and the casts below must agree with
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AnswerHomeTopBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        // The layout tag has served the mapper's check; it is cleared and the root is tied to this
        // binding so the view leads back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single dirty bit: with no variables it only marks that a first pass is due.
            mDirtyFlags = 0x1L;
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
        // No variables: every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so clearing the flags is all a pass does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
