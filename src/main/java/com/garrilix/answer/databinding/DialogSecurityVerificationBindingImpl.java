package com.garrilix.answer.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.SecurityVerificationDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;

/**
 * Binding for dialog_security_verification: the phone field writes the view model's taskMessage and
 * the code field its wxAuthMessage as they are typed; taps go to the handler set when they happen.
 */
public class DialogSecurityVerificationBindingImpl extends DialogSecurityVerificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The values are slots in the array mapBindings returns. Slot 0 is the root, so seven
        // slots in all (0 to 6).
        sViewsWithIds.put(R.id.et_security_phone, 1);
        sViewsWithIds.put(R.id.et_security_code, 2);
        sViewsWithIds.put(R.id.stv_get_code, 3);
        sViewsWithIds.put(R.id.tv_count_down_num, 4);
        sViewsWithIds.put(R.id.iv_security_close, 5);
        sViewsWithIds.put(R.id.tv_security_bind, 6);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x1.
     */
    private long mDirtyFlags = -1L;

    public DialogSecurityVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 must cover the root plus the six mapped ids, or the casts below read past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogSecurityVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (View) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // true writes taskMessage and false writes wxAuthMessage. The same watcher code serves
        // both fields.
        writeOnChange(etSecurityPhone, true);
        writeOnChange(etSecurityCode, false);
        ((View) bindings[5]).setOnClickListener(v -> { if (mClick != null) mClick.onCloseClick(); });
        stvGetCode.setOnClickListener(v -> { if (mClick != null) mClick.onGetCodeClick(v); });
        ((View) bindings[6]).setOnClickListener(v -> { if (mClick != null) mClick.onBindClick(); });
        // No views are bound from variables, so this only schedules a rebind that clears the dirty
        // flag.
        invalidateAll();
    }

    /** Writes the field's text into the view model's phone (taskMessage) or code (wxAuthMessage). */
    private void writeOnChange(EditText field, boolean phone) {
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Read once, so the null check and the write use the same view model even if
                // setViewModel runs in between.
                AnswerHomeViewModel viewModel = mViewModel;
                if (viewModel == null) return;
                MutableLiveData<String> target = phone ? viewModel.getTaskMessage() : viewModel.getWxAuthMessage();
                // This is LiveData's main-thread setter. Text watchers fire on the UI thread.
                // Every keystroke, including clearing the field to an empty string, is written.
                target.setValue(s.toString());
            }
        });
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough because executeBindings binds nothing and only clears it.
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
        // Returns false for every id, so generic setVariable calls never set click or viewModel.
        // Use the typed setters.
        return false;
    }

    @Override
    public void setClick(@Nullable SecurityVerificationDialog.SecurityVerificationClickHandler click) {
        this.mClick = click;
    }

    @Override
    public void setViewModel(@Nullable AnswerHomeViewModel viewModel) {
        // No rebind, and text already in the fields is not copied into the new view model. Only
        // later edits reach it.
        this.mViewModel = viewModel;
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
