package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, as the data binding compiler generates it: it hands layouts
 * on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
   DataBinderMapperImpl() {
      addMapper(new com.soldeno.lysn.DataBinderMapperImpl());
   }
}
