package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.common.databinding.LayoutBaseTitlebarBinding;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.LoadingState;
import com.garrilix.common.widget.PullRefreshLayout;

/**
 * Binding for the fragment_user_wallet layout (UserWalletFragment): the balance, the level withdraw
 * rules and the page's load state, which the included default page shows (a tap on a failed load
 * retries the page, the fragment).
 */
public abstract class FragmentUserWalletBinding extends ViewDataBinding {
    /**
     * Bindings of the two included layouts; they rebind together with this binding.
     */
    @NonNull
    public final LayoutBaseTitlebarBinding titleBar;

    @NonNull
    public final LayoutDefaultPageBinding defaultPage;

    /**
     * The remaining views are those with ids in the layout, each found once when the binding is
     * made.
     */
    @NonNull
    public final FrameLayout flStatusBar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvWithdrawDetail;

    @NonNull
    public final PullRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvBtnWithdraw;

    @NonNull
    public final TextView tvLevelTitle;

    @NonNull
    public final TextView tvLevelDesc;

    @NonNull
    public final TextView tvNoData;

    @NonNull
    public final FrameLayout flRuleList;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The page's load state. setState queues a rebind, and the rebind hands it to the included
     * default page.
     */
    @Bindable
    protected LoadingState mState;

    /**
     * The page handed to the included default page together with the state. A null fragment is
     * passed on as null.
     */
    @Bindable
    protected com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment mFragment;

    protected FragmentUserWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LayoutBaseTitlebarBinding titleBar, LayoutDefaultPageBinding defaultPage, FrameLayout flStatusBar,
            ImageView ivBack, TextView tvWithdrawDetail, PullRefreshLayout refreshLayout, TextView tvMoney,
            TextView tvBtnWithdraw, TextView tvLevelTitle, TextView tvLevelDesc, TextView tvNoData,
            FrameLayout flRuleList, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.defaultPage = defaultPage;
        this.flStatusBar = flStatusBar;
        this.ivBack = ivBack;
        this.tvWithdrawDetail = tvWithdrawDetail;
        this.refreshLayout = refreshLayout;
        this.tvMoney = tvMoney;
        this.tvBtnWithdraw = tvBtnWithdraw;
        this.tvLevelTitle = tvLevelTitle;
        this.tvLevelDesc = tvLevelDesc;
        this.tvNoData = tvNoData;
        this.flRuleList = flRuleList;
        this.recyclerView = recyclerView;
    }

    /**
     * Marks the state dirty and queues a rebind. The view changes on the next binding pass, not at
     * once.
     */
    public abstract void setState(@Nullable LoadingState state);

    @Nullable
    public LoadingState getState() {
        return mState;
    }

    public abstract void setFragment(@Nullable com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment fragment);

    @Nullable
    public com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment getFragment() {
        return mFragment;
    }

    /**
     * Inflates fragment_user_wallet with the default binding component. With root null the layout
     * gets no parent layout params. With attachToRoot true it is added to root.
     */
    @NonNull
    public static FragmentUserWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentUserWalletBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_wallet, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from fragment_user_wallet, without inflating it again.
     */
    public static FragmentUserWalletBinding bind(@NonNull View view) {
        return (FragmentUserWalletBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_user_wallet);
    }
}
