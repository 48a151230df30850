// Stand-in for XPopup's com.lxj.xpopup.impl.ConfirmPopupView (com.github.li-xiaojun:XPopup, not
// served): a centre popup with a title, a text and cancel / confirm buttons, on a layout the caller
// binds (or its own default one). Either button dismisses it, then calls its listener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cd.zscdw.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {

    public boolean isHideCancel;
    private final int bindLayoutId;
    private CharSequence title;
    private CharSequence content;
    private CharSequence cancelText;
    private CharSequence confirmText;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    public ConfirmPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    /** The caller's layout, or the stand-in's own (xpopup_center_impl_confirm) when it gives none. */
    @Override
    protected int getImplLayoutId() {
        return bindLayoutId != 0 ? bindLayoutId : R.layout.xpopup_center_impl_confirm;
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The layout is the app's, so its views carry the app's ids (one resource table serves all).
        setText(R.id.tv_title, title);
        setText(R.id.tv_content, content);
        setText(R.id.tv_cancel, cancelText);
        setText(R.id.tv_confirm, confirmText);
        TextView cancel = findViewById(R.id.tv_cancel);
        if (cancel != null) {
            cancel.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
            cancel.setOnClickListener(v -> {
                dismiss();
                if (cancelListener != null) cancelListener.onCancel();
            });
        }
        TextView confirm = findViewById(R.id.tv_confirm);
        if (confirm != null) {
            confirm.setOnClickListener(v -> {
                dismiss();
                if (confirmListener != null) confirmListener.onConfirm();
            });
        }
    }

    private void setText(int id, CharSequence text) {
        TextView view = findViewById(id);
        if (view != null && !TextUtils.isEmpty(text)) view.setText(text);
    }
}
