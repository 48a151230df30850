package com.weldeza.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldeza.home.databinding.DialogRealNameAuthBindingImpl;
import com.weldeza.home.databinding.DialogRealNameAuthCloseBindingImpl;
import com.weldeza.home.databinding.ToolFragmentGuideBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's binding layouts to their binding classes, checking each root's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Numbering starts at 1 because SparseIntArray.get gives 0 for an unknown layout.
     */
    private static final int LAYOUT_TOOLFRAGMENTGUIDE = 1;
    private static final int LAYOUT_DIALOGREALNAMEAUTH = 2;
    private static final int LAYOUT_DIALOGREALNAMEAUTHCLOSE = 3;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_guide, LAYOUT_TOOLFRAGMENTGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_real_name_auth, LAYOUT_DIALOGREALNAMEAUTH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_real_name_auth_close, LAYOUT_DIALOGREALNAMEAUTHCLOSE);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout of another module gives 0 and returns null, so the dependency mappers can try
        // it.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The root must carry the tag of its layout; without one, no binding can be chosen.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localizedLayoutId == LAYOUT_TOOLFRAGMENTGUIDE) {
                // The tag must name this same layout, "layout/<name>_0". A root of any other
                // layout is rejected.
                if ("layout/tool_fragment_guide_0".equals(tag)) {
                    return new ToolFragmentGuideBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for tool_fragment_guide is invalid. Received: " + tag);
            }
            if (localizedLayoutId == LAYOUT_DIALOGREALNAMEAUTH) {
                if ("layout/dialog_real_name_auth_0".equals(tag)) {
                    return new DialogRealNameAuthBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_real_name_auth is invalid. Received: " + tag);
            }
            if (localizedLayoutId == LAYOUT_DIALOGREALNAMEAUTHCLOSE) {
                if ("layout/dialog_real_name_auth_close_0".equals(tag)) {
                    return new DialogRealNameAuthCloseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_real_name_auth_close is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here has several roots.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag, like an unknown one, gives 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // An unknown id gives null.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The base adapters mapper comes as a dependency, so its bindings resolve too.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.proxy, "proxy");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

        static {
            // These keys must equal the tags checked in getDataBinder.
            sKeys.put("layout/tool_fragment_guide_0", R.layout.tool_fragment_guide);
            sKeys.put("layout/dialog_real_name_auth_0", R.layout.dialog_real_name_auth);
            sKeys.put("layout/dialog_real_name_auth_close_0", R.layout.dialog_real_name_auth_close);
        }
    }
}
