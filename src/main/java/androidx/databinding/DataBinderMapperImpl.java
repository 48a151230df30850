package androidx.databinding;

/**
 * The app's root data-binding mapper, which DataBindingUtil asks: the app module's mapper (which
 * brings in the libraries' mappers through its collectDependencies), and the weldeza home module's,
 * which that list leaves out.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.cd.zscdw.DataBinderMapperImpl());
        // Added separately because the app mapper's dependency list does not include the home
        // module, so its layouts would not be found otherwise.
        addMapper(new com.weldeza.home.DataBinderMapperImpl());
    }
}
