package com.cd.zscdw.fragment;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.MergedDataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.cd.zscdw.R;
import com.cd.zscdw.databinding.FragmentLogOutBindingImpl;
import com.cd.zscdw.databinding.FragmentToolSettingNewBindingImpl;
import com.cd.zscdw.databinding.ToolAboutUsFragmentBindingImpl;
import com.cd.zscdw.databinding.ToolFragmentUserBindingImpl;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * Until com.cd.zscdw.DataBinderMapperImpl is built (it waits for every cd binding), the account
 * pages' bindings are made known to DataBindingUtil's mapper here, for the tests only.
 */
final class AccountBindings extends DataBinderMapper {

    private static final Map<Integer, BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDERS = new HashMap<>();
    private static final Map<String, Integer> TAGS = new HashMap<>();

    static {
        add(R.layout.fragment_log_out, "fragment_log_out", FragmentLogOutBindingImpl::new);
        add(R.layout.tool_about_us_fragment, "tool_about_us_fragment", ToolAboutUsFragmentBindingImpl::new);
        add(R.layout.fragment_tool_setting_new, "fragment_tool_setting_new", FragmentToolSettingNewBindingImpl::new);
        add(R.layout.tool_fragment_user, "tool_fragment_user", ToolFragmentUserBindingImpl::new);
    }

    private static void add(int layout, String name, BiFunction<DataBindingComponent, View, ViewDataBinding> binder) {
        BINDERS.put(layout, binder);
        TAGS.put("layout/" + name + "_0", layout);
    }

    static void install() throws Exception {
        Field field = DataBindingUtil.class.getDeclaredField("MAPPER");
        field.setAccessible(true);
        ((MergedDataBinderMapper) field.get(null)).addMapper(new AccountBindings());
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        BiFunction<DataBindingComponent, View, ViewDataBinding> binder = BINDERS.get(layoutId);
        return binder == null ? null : binder.apply(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer layout = TAGS.get(tag);
        return layout == null ? 0 : layout;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
