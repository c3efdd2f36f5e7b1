/*
 * Resolves the speed module's five layouts with the same steps as each module's mapper: layout
 * resource id to local id 1–5, then a binding chosen by the root tag. getLayoutId maps a tag back
 * to a resource id, and convertBrIdToString maps a BR id to a variable name. The tables are static
 * and filled on class load. A layout, tag or BR id of another module gets null or 0 here.
 */
package com.dorvetor.module.speed;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.speed.binding.AppManagerBindingImpl;
import app.speed.binding.FragmentSpeedBindingImpl;
import app.speed.binding.ItemAppBindingImpl;
import app.speed.binding.SpeedAdvSettingBindingImpl;
import app.speed.binding.SpeedNodeCategoryBindingImpl;

/**
 * Resolves the bindings of the speed module's layouts and lists the mappers of the modules it
 * depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids 1 to 5 follow the layout names in alphabetical order. 0 is never assigned, since it
   * marks a miss.
   */
  public static final int LAYOUT_ACTIVITYAPPMANAGER = 1;

  public static final int LAYOUT_ACTIVITYSPEEDADVSETTING = 2;

  public static final int LAYOUT_FRAGMENTSPEED = 3;

  public static final int LAYOUT_ITEMAPP = 4;

  public static final int LAYOUT_ITEMSPEEDNODECATEGORY = 5;

  /**
   * Local ids start at 1, because SparseIntArray.get returns 0 for a layout of another module.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_manager, LAYOUT_ACTIVITYAPPMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_speed_adv_setting, LAYOUT_ACTIVITYSPEEDADVSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_speed, LAYOUT_FRAGMENTSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app, LAYOUT_ITEMAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_speed_node_category, LAYOUT_ITEMSPEEDNODECATEGORY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // These are the same three dependencies as the account module: base adapters plus lib.base and
    // lib.core.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lib.base.DataBinderMapperImpl());
    result.add(new com.lib.core.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_app gives 4. A tag of layout/item_app_0 then builds
    // ItemAppBindingImpl, while any other tag on that view throws.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is compared; the tags of child views play no part.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPPMANAGER: {
          if("layout/activity_app_manager_0".equals(tag)) {
            // activity_app_manager pairs with AppManagerBindingImpl and activity_speed_adv_setting
            // with SpeedAdvSettingBindingImpl, both without the Activity prefix of their layouts.
            return new AppManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPEEDADVSETTING: {
          if("layout/activity_speed_adv_setting_0".equals(tag)) {
            return new SpeedAdvSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_speed_adv_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPEED: {
          if("layout/fragment_speed_0".equals(tag)) {
            return new FragmentSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPP: {
          if("layout/item_app_0".equals(tag)) {
            return new ItemAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPEEDNODECATEGORY: {
          if("layout/item_speed_node_category_0".equals(tag)) {
            // item_speed_node_category pairs with SpeedNodeCategoryBindingImpl, without the Item
            // prefix.
            return new SpeedNodeCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_speed_node_category is invalid. Received: " + tag);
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
    // Unknown tags, such as layout/activity_login_0 from the account module, give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts is a <merge>, so a view array never yields a binding.
    if(views == null || views.length == 0) {
      return null;
    }
    // Even for a speed layout this returns null once the first view's tag is present. Only a
    // missing tag changes the outcome, to an exception.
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
    // Returns null for ids outside the four below, such as 5, which the account module uses for
    // checkedState.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerLayoutIdLookup {
    /**
     * Its five keys must stay the same strings the switch compares, or getLayoutId and
     * getDataBinder disagree.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_app_manager_0", R.layout.activity_app_manager);
      sKeys.put("layout/activity_speed_adv_setting_0", R.layout.activity_speed_adv_setting);
      sKeys.put("layout/fragment_speed_0", R.layout.fragment_speed);
      sKeys.put("layout/item_app_0", R.layout.item_app);
      sKeys.put("layout/item_speed_node_category_0", R.layout.item_speed_node_category);
    }
  }

  public static class InnerBrLookup {
    /**
     * category 4, item 12 and selected 14 fit the shared alphabetical numbering of BindingIds: 4
     * falls between boostState 3 and checkedState 5.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(4, "category");
      sKeys.put(12, "item");
      sKeys.put(14, "selected");
    }
  }
}
