package androidx.databinding;

/**
 * DataBindingUtil does `new androidx.databinding.DataBinderMapperImpl()`; the data binding compiler normally
 * generates this class. Here it joins the hand-written mappers of the app's bindings.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new easy.launcher.qrscanner.databinding.ResultBinderMapper());
    }
}
