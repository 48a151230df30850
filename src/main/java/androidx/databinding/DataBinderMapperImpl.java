package androidx.databinding;

/**
 * The app's root data-binding mapper, which DataBindingUtil asks: it merges the module mappers
 * and, through their collectDependencies, the libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper(new com.chad.library.DataBinderMapperImpl());
        addMapper(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    }
}
