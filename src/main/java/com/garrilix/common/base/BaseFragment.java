package com.garrilix.common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A page of the walk and answer modules (helper "pages" wrote the members AnswerIdiomNewFragment
 * calls; helper "home" owns this class): it hears when it becomes visible or hidden, and tells
 * whether it can still show anything.
 */
public class BaseFragment extends Fragment {

    /** True once the page can no longer show anything: its view or its activity is gone. */
    public boolean isFragmentInvalid() {
        FragmentActivity host = getActivity();
        return host == null || host.isFinishing() || host.isDestroyed() || !isAdded() || getView() == null;
    }

    /** The page came into view (it is resumed). */
    public void onVisible() {
    }

    /** The page went out of view (it is paused). */
    public void onInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        onInvisible();
    }
}
