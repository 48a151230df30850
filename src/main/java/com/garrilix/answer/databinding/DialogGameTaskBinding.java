/*
 * Declares the typed holder for the dialog_game_task layout: the tab row, its two tab labels, a
 * PullRefreshLayout and a RecyclerView. It also holds bindable variables whose setters a subclass
 * implements. Every static inflate and bind method passes the layout id to ViewDataBinding, uses
 * the default DataBindingComponent when none is given, and casts the result to this type.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.widget.PullRefreshLayout;

public abstract class DialogGameTaskBinding extends ViewDataBinding {

    /**
     * Variables stored by the subclass setters and read during its binding pass.
     */
    @Bindable
    protected Integer mType;
    @Bindable
    protected com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabClickHandler mListener;
    @Bindable
    protected com.garrilix.common.network.LoadingState mLoadState;
    @Bindable
    protected com.garrilix.common.network.PageState mPageState;
    @NonNull
    public final LinearLayoutCompat tabLayout;
    @NonNull
    public final com.garrilix.common.widget.PullRefreshLayout pullRefreshLayout;
    @NonNull
    public final RecyclerView taskList;
    @NonNull
    public final AppCompatTextView leftTabText;
    @NonNull
    public final AppCompatTextView rightTabText;

    /**
     * Only assigns the views the subclass took from its bindings array; _localFieldCount tells the
     * base class how many observable fields it tracks.
     */
    protected DialogGameTaskBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayoutCompat tabLayout, PullRefreshLayout pullRefreshLayout, RecyclerView taskList
        , AppCompatTextView leftTabText, AppCompatTextView rightTabText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.pullRefreshLayout = pullRefreshLayout;
        this.taskList = taskList;
        this.leftTabText = leftTabText;
        this.rightTabText = rightTabText;
    }
    public abstract void setType(@Nullable Integer Type);
    @Nullable
    public Integer getType() {
        return mType;
    }
    public abstract void setListener(@Nullable com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabClickHandler Listener);
    public abstract void setLoadState(@Nullable com.garrilix.common.network.LoadingState LoadState);
    public abstract void setPageState(@Nullable com.garrilix.common.network.PageState PageState);
    public abstract void setViewModel(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel ViewModel);
    /**
     * Variants without a component use DataBindingUtil.getDefaultComponent(), which stays null
     * unless the app installs one.
     */
    @NonNull
    public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attach, so the root is returned detached and gets no parent
     * layout params.
     */
    @NonNull
    public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DialogGameTaskBinding) ViewDataBinding.inflateInternal(inflater, com.garrilix.answer.R.layout.dialog_game_task, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogGameTaskBinding) ViewDataBinding.inflateInternal(inflater, com.garrilix.answer.R.layout.dialog_game_task, root, attachToRoot, bindingComponent);
    }
    /**
     * Wraps a view that is already inflated; the layout id lets bind reject a view that came from
     * a different layout.
     */
    public static DialogGameTaskBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogGameTaskBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (DialogGameTaskBinding)bind(bindingComponent, view, com.garrilix.answer.R.layout.dialog_game_task);
    }
}
