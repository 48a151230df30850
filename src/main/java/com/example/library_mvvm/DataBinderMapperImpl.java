package com.example.library_mvvm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarTransparentWhiteBindingImpl;
import com.example.library_mvvm.databinding.TitleBarWhiteBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's binding layouts to their binding classes, checking each root's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes start at 1. SparseIntArray.get returns 0 for a missing key, which getDataBinder
     * reads as a layout this module does not own.
     */
    private static final int LAYOUT_TITLEBARTRANSPARENTWHITE = 1;
    private static final int LAYOUT_TITLEBARWHITE = 2;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_bar_transparent_white, LAYOUT_TITLEBARTRANSPARENTWHITE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_bar_white, LAYOUT_TITLEBARWHITE);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // 0 means the layout is not one of this module's, so this mapper returns null for it.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The root must carry the tag data binding writes into the layout, such as
            // layout/title_bar_white_0. Without it the layout cannot be checked.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_TITLEBARTRANSPARENTWHITE: {
                    // The tag must name this exact layout. A tag for any other layout is rejected
                    // with an exception rather than returning null.
                    if ("layout/title_bar_transparent_white_0".equals(tag)) {
                        return new TitleBarTransparentWhiteBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for title_bar_transparent_white is invalid. Received: " + tag);
                }
                case LAYOUT_TITLEBARWHITE: {
                    if ("layout/title_bar_white_0".equals(tag)) {
                        return new TitleBarWhiteBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for title_bar_white is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here binds from several roots. This always returns null, but it still insists
        // on a tag for a known layout.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
        if (tag == null) {
            return 0;
        }
        // Unknown tags map to 0, as null does.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0, "_all", exists. Any other id returns null.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // These are the dependencies' mappers, so layouts from those modules resolve through them.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.garrilix.common.DataBinderMapperImpl());
        result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/title_bar_transparent_white_0", R.layout.title_bar_transparent_white);
            sKeys.put("layout/title_bar_white_0", R.layout.title_bar_white);
        }
    }
}
