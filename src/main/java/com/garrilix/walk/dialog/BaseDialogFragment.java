package com.garrilix.walk.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.common.bean.RewardVideoParam;

import unnamed.AdLoadCallback;
import unnamed.AdRequestBuilder;
import unnamed.HomeDataListener;

/**
 * Base of the walk module's popups: the layout given by getLayoutId is laid over a clear window
 * and handed to initView; reward videos go through the reward presenter of the host activity.
 * A popup counts as showing from show() until it is dismissed, so a queue of popups can tell a
 * popup whose transaction has not run yet from a closed one.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /** Told when the popup closes, whichever way it closes. */
    public interface OnDismissListener {
        void onDismiss();
    }

    /** The host activity, from attach to detach. */
    protected Activity activity;
    /** Name of the popup in events and analytics. */
    protected String pageName;
    protected String logTag = "BaseDialogFragment";
    protected View closeButton;
    /** The popup is on screen (started and not stopped). */
    protected boolean visible;

    /**
     * Set on show and cleared on dismiss. Unlike isAdded, it is already true while the add
     * transaction is still pending.
     */
    private boolean showing;
    private OnDismissListener onDismissListener;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only an Activity host is kept. Otherwise activity stays null and the ad helpers fall
        // back to getActivity().
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // requestFeature must come before the dialog's content is set, which DialogFragment does
        // after onCreateView. The dialog is null when the fragment is not used as a dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // initView runs before the view is set on the dialog, so it may still request window features.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        visible = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        visible = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so a detached popup holds no Activity.
        activity = null;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        showing = true;
        // The flag is set before super.show, so isShowing is already true while the transaction is
        // queued.
        super.show(manager, tag);
    }

    /** Shows the popup even after the host saved its state (the popup is then not restored). */
    public void showAllowingStateLoss(@NonNull FragmentManager manager, @Nullable String tag) {
        showing = true;
        // Commits even after the host's onSaveInstanceState instead of throwing.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public boolean isShowing() {
        return showing;
    }

    /** Closes the popup; with allowStateLoss it also closes after the host saved its state. */
    protected void dismissInternal(boolean allowStateLoss) {
        // A popup not added, or already removed, is left alone, so closing twice does nothing.
        if (!isAdded()) {
            return;
        }
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The flags are cleared here rather than in dismissInternal, so back presses and outside
        // taps reset them too.
        super.onDismiss(dialog);
        showing = false;
        visible = false;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    /** Loads a reward video ahead, so a tap on the popup's video button can play it at once. */
    protected void loadRewardVideo() {
        // Falls back to getActivity(). With no host, the load is skipped.
        Activity host = activity != null ? activity : getActivity();
        if (host != null) {
            BestInterFullRewardAdPresenter.Companion.getInstance(host).loadAd();
        }
    }

    /** Plays a reward video for the param; what it pays goes out as the presenter's events. */
    protected void startRewardVideo(RewardVideoParam param) {
        startRewardVideo(param, null);
    }

    /** Plays a reward video for the param and tells the listener the gold it paid (or the error). */
    protected void startRewardVideo(RewardVideoParam param, @Nullable HomeDataListener listener) {
        Activity host = activity != null ? activity : getActivity();
        // No video starts for a missing or finishing host, and the listener then gets neither
        // result.
        if (host == null || host.isFinishing()) {
            return;
        }
        // The param's type, position, taskId and did travel on the request. A null listener leaves
        // the result to the presenter's events.
        AdRequestBuilder builder = new AdRequestBuilder(host, param.getType());
        builder.setParams(param.getPosition(), param.getTaskId(), param.getDid());
        builder.setListener(listener);
        BestInterFullRewardAdPresenter.Companion.getInstance(host)
                .showAd(host, builder.build(), new AdLoadCallback(builder));
    }
}
