package androidx.databinding;

/**
 * The app's root data-binding mapper, which DataBindingUtil asks. It merges the module mappers
 * that com.cd.zscdw.DataBinderMapperImpl lists (and, through their collectDependencies, the
 * libraries' mappers); com.cd.zscdw.DataBinderMapperImpl itself joins when its bindings are built.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper(new com.chad.library.DataBinderMapperImpl());
        addMapper(new com.common.withdraw.DataBinderMapperImpl());
        addMapper(new com.example.library_mvvm.DataBinderMapperImpl());
        addMapper(new com.garrilix.answer.DataBinderMapperImpl());
        addMapper(new com.garrilix.common.DataBinderMapperImpl());
        addMapper(new com.garrilix.walk.DataBinderMapperImpl());
        addMapper(new com.weldeza.home.DataBinderMapperImpl());
        addMapper(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    }
}
