package com.garrilix.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.databinding.LayoutBaseTitlebarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's binding layouts to their binding classes, checking each root's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal ids must be positive, because SparseIntArray.get returns 0 for an unknown layout,
     * and 0 means the layout is not this module's.
     */
    private static final int LAYOUT_LAYOUTBASETITLEBAR = 1;
    // task
    private static final int LAYOUT_LAYOUTDEFAULTPAGE = 2;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_base_titlebar, LAYOUT_LAYOUTBASETITLEBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_default_page, LAYOUT_LAYOUTDEFAULTPAGE);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout gives 0 here and falls through to null, which leaves it to the
        // dependency mappers.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A root without a tag was not inflated from a binding layout, so it fails loudly
            // instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_LAYOUTBASETITLEBAR: {
                    // The tag must match exactly. A root with any other tag throws rather than
                    // being bound with the wrong class.
                    if ("layout/layout_base_titlebar_0".equals(tag)) {
                        return new LayoutBaseTitlebarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_base_titlebar is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTDEFAULTPAGE: {
                    if ("layout/layout_default_page_0".equals(tag)) {
                        return new com.garrilix.common.databinding.LayoutDefaultPageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_default_page is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // With no views there is no root tag to check.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A known layout only has its tag checked, and null is still returned for every views
        // array.
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // An unknown or null tag gives 0, just as an unknown layout does.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 ("_all") is known, so any other id returns null.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // These dependency mappers are asked for the layouts and ids this mapper does not know.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.example.library_mvvm.DataBinderMapperImpl());
        result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder classes build their tables only on first use.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/layout_base_titlebar_0", R.layout.layout_base_titlebar);
            sKeys.put("layout/layout_default_page_0", R.layout.layout_default_page);
        }
    }
}
