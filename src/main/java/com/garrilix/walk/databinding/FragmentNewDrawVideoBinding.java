package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the fragment_new_draw_video layout.
 */
public abstract class FragmentNewDrawVideoBinding extends ViewDataBinding {

    /**
     * @param _bindingComponent The bindings to use.
     * @param _root The root View of the layout.
     * @param _localFieldCount The number of fields to allocate.
     */
	protected FragmentNewDrawVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flDpWidget) {
		// The layout holds only the flDpWidget frame. This constructor takes it but keeps no field
		// for it, so getRoot is the only view exposed.
		super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     @param root The root View for the binding.
     @return The new FragmentNewDrawVideoBinding for the View tree.
     */
    public static FragmentNewDrawVideoBinding bind(@NonNull View root) {
        // Uses the app-wide default DataBindingComponent. root must already be inflated from
        // fragment_new_draw_video.
        return  bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
    /**
     @param inflater The LayoutInflater used to inflate the binding.
     @return The new FragmentNewDrawVideoBinding for the inflated View.
     */
    @NonNull
    public static FragmentNewDrawVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not resolved against a
        // container.
        return  inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     @param inflater The LayoutInflater used to inflate the binding.
     @return The new FragmentNewDrawVideoBinding for the inflated View.
     */
    @NonNull
    public static FragmentNewDrawVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the layout params even when attachToRoot is false. When it is true, the
        // inflated view is also added to root.
        return  inflateWithGroupAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     @param inflater The LayoutInflater used to inflate the binding.
     @param bindingComponent The bindings to bind with.
     @return The new FragmentNewDrawVideoBinding for the inflated View.
     */
    @NonNull
    @Deprecated
    public static FragmentNewDrawVideoBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return  (FragmentNewDrawVideoBinding)ViewDataBinding.inflateInternal(inflater, 
          com.garrilix.walk.R.layout.fragment_new_draw_video, null, false, 
          bindingComponent);
    }
    /**
     @param inflater The LayoutInflater used to inflate the binding.
     @param bindingComponent The bindings to bind with.
     @return The new FragmentNewDrawVideoBinding for the inflated View.
     */
    @NonNull
    @Deprecated
    public static FragmentNewDrawVideoBinding inflateWithGroupAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return  (FragmentNewDrawVideoBinding)ViewDataBinding.inflateInternal(inflater, 
          com.garrilix.walk.R.layout.fragment_new_draw_video, root, attachToRoot, 
          bindingComponent);
    }

    /**
     @param root The root View for the binding.
     @param bindingComponent The bindings to bind with.
     @return The new FragmentNewDrawVideoBinding for the View tree.
     */
    @Deprecated
    public static FragmentNewDrawVideoBinding bindWithComponent(@NonNull View root,
                                              @Nullable Object bindingComponent) {
        // The cast assumes root's tag belongs to this layout.
        return  (FragmentNewDrawVideoBinding)ViewDataBinding.bind(bindingComponent, root, 
          com.garrilix.walk.R.layout.fragment_new_draw_video);
    }
}
