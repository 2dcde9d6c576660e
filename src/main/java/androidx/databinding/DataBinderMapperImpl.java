/*
 * Supplies data binding lookups through a merged mapper, and its constructor adds the app mapper
 * to it once.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil asks: it registers the app's own mapper (normally generated).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.AppDataBinderMapper());
    }
}
