/*
 * Stands in for the class Android's data-binding compiler writes into each app: DataBindingUtil
 * loads it by this name and it hands every lookup on to the app's own mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ixsalio.android.supplier.DataBinderMapperImpl());
  }
}
