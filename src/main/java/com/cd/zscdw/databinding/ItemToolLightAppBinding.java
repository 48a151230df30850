package com.cd.zscdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cd.zscdw.R;

/**
 * Binding for item_tool_light_app: the flash settings row of watched apps and the notification permission.
 */
public abstract class ItemToolLightAppBinding extends ViewDataBinding {
    @NonNull
    public final com.hjq.shape.layout.ShapeConstraintLayout clPermission;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rclData;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView tvPermissionGo;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView tvPermissionList;

    /**
     * Views arrive in slot order from the Impl; each field keeps its view for the binding's life.
     */
    protected ItemToolLightAppBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.hjq.shape.layout.ShapeConstraintLayout clPermission
            , androidx.recyclerview.widget.RecyclerView rclData
            , com.hjq.shape.view.ShapeTextView tvPermissionGo
            , com.hjq.shape.view.ShapeTextView tvPermissionList
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clPermission = clPermission;
        this.rclData = rclData;
        this.tvPermissionGo = tvPermissionGo;
        this.tvPermissionList = tvPermissionList;
    }

    /**
     * With attachToRoot true, the inflated tree is added to root; otherwise root only lends layout
     * params.
     */
    @NonNull
    public static ItemToolLightAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemToolLightAppBinding>inflateInternal(inflater, R.layout.item_tool_light_app, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemToolLightAppBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the top view's layout_ attributes stay unresolved until the caller adds it
        // to a container.
        return ViewDataBinding.<ItemToolLightAppBinding>inflateInternal(inflater, R.layout.item_tool_light_app, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated item_tool_light_app.
     */
    public static ItemToolLightAppBinding bind(@NonNull View view) {
        return (ItemToolLightAppBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_tool_light_app);
    }
}
