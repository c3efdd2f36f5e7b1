/*
 * Resolves the one layout the app module declares, activity_spl, and otherwise defers to the
 * modules it lists. Its getDataBinder, getLayoutId and view-array method follow the module
 * mappers' steps: resource id to local id 1, a root-tag check, then the binding or an exception.
 */
package com.xc.vpn.free.dorvetor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.ActivitySplBindingImpl;

/**
 * The app module's mapper: resolves the app's own layout and lists the mappers of every module,
 * so that one merged mapper covers all data-binding layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * This is the only local id: INTERNAL_LAYOUT_ID_LOOKUP.get returns it for R.layout.activity_spl
   * and 0 for anything else.
   */
  public static final int LAYOUT_ACTIVITYSPL = 1;

  /**
   * Local ids start at 1, because SparseIntArray.get returns 0 for a layout of another module.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_spl, LAYOUT_ACTIVITYSPL);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Nine entries: the base adapters mapper, six feature modules and the two libraries. lib.base
    // and lib.core also appear in the account and speed mappers' own lists.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dorvetor.module.account.DataBinderMapperImpl());
    result.add(new com.dorvetor.module.game.DataBinderMapperImpl());
    result.add(new com.dorvetor.module.mine.DataBinderMapperImpl());
    result.add(new com.dorvetor.module.speed.DataBinderMapperImpl());
    result.add(new com.dorvetor.module.vip.DataBinderMapperImpl());
    result.add(new com.dorvetor.module.web.DataBinderMapperImpl());
    result.add(new com.lib.base.DataBinderMapperImpl());
    result.add(new com.lib.core.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout of any listed module misses here, so this method returns null for it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSPL: {
          // A root tagged anything but layout/activity_spl_0 throws; ActivitySplBindingImpl is the
          // only binding built here.
          if("layout/activity_spl_0".equals(tag)) {
            return new ActivitySplBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_spl is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not own the layout.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Only layout/activity_spl_0 resolves; tags of the other modules return 0 from this mapper.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // activity_spl is not a <merge>, so a view array never yields a binding.
    if(views == null || views.length == 0) {
      return null;
    }
    // For activity_spl this only requires a tag; the result is null either way.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns _all for 0 and null for every other id, including 2 and 17, which other tables name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_spl_0", R.layout.activity_spl);
    }
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
