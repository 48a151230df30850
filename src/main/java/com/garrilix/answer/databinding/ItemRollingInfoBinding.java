package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;

/** Binding for item_rolling_info, one message of the answer home's rolling broadcast. */
public abstract class ItemRollingInfoBinding extends ViewDataBinding {
    /**
     * The message is shown through String.valueOf, so its toString decides the text. Null shows no
     * text.
     */
    @Bindable
    protected Object mData;
    @NonNull
    public final AppCompatTextView tvRollingInfo;

    protected ItemRollingInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView tvRollingInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvRollingInfo = tvRollingInfo;
    }

    /** The message (its text is shown). */
    public abstract void setData(@Nullable Object data);

    /**
     * Inflates detached: no parent, so no parent layout params. The caller adds the root view
     * itself.
     */
    @NonNull
    public static ItemRollingInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ItemRollingInfoBinding>inflateInternal(inflater, R.layout.item_rolling_info, null, false, DataBindingUtil.getDefaultComponent());
    }
}
