/*
 * Turns this module's layout resource ids into data binding objects and translates between layout
 * tags, layout ids and binding-variable names. getDataBinder maps an R.layout id to a local number
 * from 1 to 13 through INTERNAL_LAYOUT_ID_LOOKUP, then requires the root view's tag to be exactly
 * "layout/<name>_0" before it builds the matching binding class. getLayoutId does the reverse
 * lookup, from tag to R.layout id, through LayoutTagIds. convertBrIdToString reads BrIdNames, and
 * collectDependencies returns three more mappers from other libraries. All tables are static and
 * filled once in static initializers, so nothing per instance needs setting up.
 */
package com.dorvetor.module.mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.mine.binding.ActivityCouponBindingImpl;
import app.mine.binding.AdapterDeviceItemBindingImpl;
import app.mine.binding.CouponListBinding;
import app.mine.binding.DeviceManagerBindingImpl;
import app.mine.binding.FragmentForumMsgBindingImpl;
import app.mine.binding.FragmentMessageBindingImpl;
import app.mine.binding.FragmentMineBinding2;
import app.mine.binding.MessageBindingImpl;
import app.mine.binding.MessageItemIndicatorBindingImpl;
import app.mine.binding.MessageNotifBindingAltImpl;
import app.mine.binding.MessageNotifBindingImpl;
import app.mine.binding.SettingActivityBindingImpl;
import app.mine.binding.SysMsgBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is left
   * free to mean "not one of this module's layouts".
   */
  public static final int LAYOUT_ACTIVITYCOUPON = 1;

  public static final int LAYOUT_ACTIVITYCOUPONUSE = 2;

  public static final int LAYOUT_ACTIVITYDEVICEMANAGER = 3;

  public static final int LAYOUT_ACTIVITYMESSAGE = 4;

  public static final int LAYOUT_ACTIVITYMESSAGEDETAIL = 5;

  public static final int LAYOUT_ACTIVITYMESSAGENOTIF = 6;

  public static final int LAYOUT_ACTIVITYSETTING = 7;

  public static final int LAYOUT_ACTIVITYSYSMSG = 8;

  public static final int LAYOUT_ADAPTERDEVICEITEM = 9;

  public static final int LAYOUT_FRAGMENTFORUMMSG = 10;

  public static final int LAYOUT_FRAGMENTMESSAGE = 11;

  public static final int LAYOUT_FRAGMENTMINE = 12;

  public static final int LAYOUT_MESSAGEITEMLAYOUT = 13;

  /**
   * Capacity 13 matches the thirteen puts below; keys are R.layout ids and values are the local
   * numbers that the switch in getDataBinder is keyed on.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Every layout added here also needs a switch case in getDataBinder and a tag entry in
    // LayoutTagIds, or it binds to null or can't be found by tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon, LAYOUT_ACTIVITYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon_use, LAYOUT_ACTIVITYCOUPONUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_manager, LAYOUT_ACTIVITYDEVICEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_detail, LAYOUT_ACTIVITYMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_notif, LAYOUT_ACTIVITYMESSAGENOTIF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sys_msg, LAYOUT_ACTIVITYSYSMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_device_item, LAYOUT_ADAPTERDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forum_msg, LAYOUT_FRAGMENTFORUMMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_item_layout, LAYOUT_MESSAGEITEMLAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added; the list is new on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lib.base.DataBinderMapperImpl());
    result.add(new com.lib.core.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_mine gives 12 here, while an id from another module gives 0,
    // skips the block and ends in the null at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so a known layout whose root view has no tag fails
      // with RuntimeException rather than IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag by equals with one exact string; for local number 12 the tag
      // "layout/fragment_mine_0" yields a FragmentMineBinding2, and any other tag throws
      // IllegalArgumentException that includes the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOUPON: {
          if("layout/activity_coupon_0".equals(tag)) {
            return new ActivityCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUPONUSE: {
          if("layout/activity_coupon_use_0".equals(tag)) {
            return new CouponListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon_use is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEMANAGER: {
          if("layout/activity_device_manager_0".equals(tag)) {
            return new DeviceManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGE: {
          if("layout/activity_message_0".equals(tag)) {
            return new MessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGEDETAIL: {
          if("layout/activity_message_detail_0".equals(tag)) {
            // activity_message_detail is bound with MessageNotifBindingImpl, while
            // activity_message_notif below uses MessageNotifBindingAltImpl, so these two pairs
            // must be kept matched when either class changes.
            return new MessageNotifBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGENOTIF: {
          if("layout/activity_message_notif_0".equals(tag)) {
            return new MessageNotifBindingAltImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_notif is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if("layout/activity_setting_0".equals(tag)) {
            return new SettingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSMSG: {
          if("layout/activity_sys_msg_0".equals(tag)) {
            return new SysMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sys_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERDEVICEITEM: {
          if("layout/adapter_device_item_0".equals(tag)) {
            return new AdapterDeviceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_device_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORUMMSG: {
          if("layout/fragment_forum_msg_0".equals(tag)) {
            return new FragmentForumMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forum_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGE: {
          if("layout/fragment_message_0".equals(tag)) {
            return new FragmentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEITEMLAYOUT: {
          if("layout/message_item_layout_0".equals(tag)) {
            return new MessageItemIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item_layout is invalid. Received: " + tag);
        }
      }
    }
    // Every value from 1 to 13 has a case that returns or throws, so this null is reached only for
    // layout ids missing from the lookup.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both come back as 0, the same value used for "not this
    // module's layout".
    if (tag == null) {
      return 0;
    }
    // For example, "layout/activity_setting_0" yields R.layout.activity_setting, and
    // "layout/activity_setting_1" yields null, which becomes 0.
    Integer tmpVal = LayoutTagIds.layoutIdsByTag.get(tag);
    // The null test comes first so the Integer is never unboxed while null.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so no index error can happen
    // here.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is checked; a missing tag throws, and otherwise
    // the result is null, the same as for an unknown layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry; for example 2 gives "forumData" and 0
    // gives "_all".
    String tmpVal = BrIdNames.brIdToName.get(localId);
    return tmpVal;
  }


  /**
   * Layout resource ids keyed by the tag that data binding puts on each root view.
   */
  public static class LayoutTagIds {
    /**
     * Holds the same thirteen layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed by the exact tag strings
     * that getDataBinder compares against, so each tag must match in both places.
     */
    public static final HashMap<String, Integer> layoutIdsByTag;
    static {
      // Capacity 13 matches the thirteen puts that follow; the map is filled once when the class
      // is first loaded.
      layoutIdsByTag = new HashMap<String, Integer>(13);
      layoutIdsByTag.put("layout/activity_coupon_0", R.layout.activity_coupon);
      layoutIdsByTag.put("layout/activity_coupon_use_0", R.layout.activity_coupon_use);
      layoutIdsByTag.put("layout/activity_device_manager_0", R.layout.activity_device_manager);
      layoutIdsByTag.put("layout/activity_message_0", R.layout.activity_message);
      layoutIdsByTag.put("layout/activity_message_detail_0", R.layout.activity_message_detail);
      layoutIdsByTag.put("layout/activity_message_notif_0", R.layout.activity_message_notif);
      layoutIdsByTag.put("layout/activity_setting_0", R.layout.activity_setting);
      layoutIdsByTag.put("layout/activity_sys_msg_0", R.layout.activity_sys_msg);
      layoutIdsByTag.put("layout/adapter_device_item_0", R.layout.adapter_device_item);
      layoutIdsByTag.put("layout/fragment_forum_msg_0", R.layout.fragment_forum_msg);
      layoutIdsByTag.put("layout/fragment_message_0", R.layout.fragment_message);
      layoutIdsByTag.put("layout/fragment_mine_0", R.layout.fragment_mine);
      layoutIdsByTag.put("layout/message_item_layout_0", R.layout.message_item_layout);
    }
  }

  /**
   * Names of the binding variables keyed by their BR id.
   */
  public static class BrIdNames {
    /**
     * Ids run from 0 to 3 with no gaps; 0 maps to "_all" and the others to the names device,
     * forumData and message.
     */
    public static final SparseArray<String> brIdToName;
    static {
      brIdToName = new SparseArray<String>(4);
      brIdToName.put(0, "_all");
      brIdToName.put(1, "device");
      brIdToName.put(2, "forumData");
      brIdToName.put(3, "message");
    }
  }
}
