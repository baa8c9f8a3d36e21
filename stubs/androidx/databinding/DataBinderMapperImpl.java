// Stands in for the app-level mapper that the androidx.databinding build step generates (not run
// here): it registers the app's own com.welbebex.pharmacist.DataBinderMapperImpl, which brings in
// the mappers it depends on.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.welbebex.pharmacist.DataBinderMapperImpl());
    }
}
