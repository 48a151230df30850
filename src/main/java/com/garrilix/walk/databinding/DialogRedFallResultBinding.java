/*
 * Declares the typed view holder for the dialog_red_fall_result layout and the static entry points
 * that produce it. Every bind and inflate overload funnels into one of two library calls tied to
 * that layout id. Overloads without a component fill in DataBindingUtil.getDefaultComponent(), and
 * the inflate overload that takes only an inflater and a component uses a null parent with
 * attachToRoot false. A concrete subclass supplies the views through the protected constructor,
 * which keeps three of them as public fields.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.walk.R;

public abstract class DialogRedFallResultBinding extends ViewDataBinding {
    @NonNull
    public final ShapeTextView backTv;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final TextView moneyTv;

    /**
     * Parameters are positional. The subclass passes views from its bindings array in exactly this
     * order, so reordering them here would silently give each field the wrong view; only backTv,
     * closeIv and moneyTv are stored.
     */
    protected DialogRedFallResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShapeTextView backTv, ImageView closeIv, TextView descTv, TextView moneyTv,
        TextView timeLeftText, ShapeTextView timeTv, ImageView topPacketIv, TextView unitTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backTv = backTv;
        this.closeIv = closeIv;
        this.moneyTv = moneyTv;
    }

    public static DialogRedFallResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRedFallResultBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (DialogRedFallResultBinding)bind(component, view, R.layout.dialog_red_fall_result);
    }

    @NonNull
    public static DialogRedFallResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRedFallResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRedFallResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view in a dialog or container itself.
        return inflate(inflater, null, false, component);
    }

    @Deprecated
    @NonNull
    public static DialogRedFallResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed here, so every inflate overload yields a binding for
        // dialog_red_fall_result.
        return (DialogRedFallResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_red_fall_result, root, attachToRoot, component);
    }
}
