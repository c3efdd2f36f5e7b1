package androidx.databinding;

/**
 * The mapper DataBindingUtil asks for every layout: the app module's mapper, which brings in the
 * mappers of all the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.xc.vpn.free.dorvetor.DataBinderMapperImpl());
  }
}
