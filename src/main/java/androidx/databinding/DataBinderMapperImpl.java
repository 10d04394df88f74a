package androidx.databinding;

/**
 * DataBindingUtil does `new androidx.databinding.DataBinderMapperImpl()`; the data binding compiler
 * normally generates this class. Each area adds its own mapper of hand-written bindings here.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ralvolia.core.iap.databinding.PremiumDataBinderMapper());
        addMapper(new easy.launcher.qrscanner.databinding.ResultBinderMapper());
        addMapper(new create.databinding.CreateDataBinderMapper());
        addMapper(new app.databinding.MainDataBinderMapper());
    }
}
