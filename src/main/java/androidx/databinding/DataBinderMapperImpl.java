package androidx.databinding;

/**
 * The application's merged mapper, which DataBindingUtil loads by this name, in the DataBinding
 * compiler's form: it hands each layout to the mapper of the program whose layout it is. The
 * mappers are named by package (the runtime loads PACKAGE.DataBinderMapperImpl), not referenced,
 * so that each is loaded only when its program runs.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.ixmerex.apksure");
        addMapper("csdk.ui.gamekee");
    }
}
