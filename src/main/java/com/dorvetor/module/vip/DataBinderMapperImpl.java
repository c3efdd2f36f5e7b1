/*
 * Maps this module's layout resource ids and binding tags to the binding classes for its five
 * data-bound layouts, and maps binding variable ids to names. A lookup starts from the layout id:
 * INTERNAL_LAYOUT_ID_LOOKUP turns it into a local constant from 1 to 5, and getDataBinder uses
 * that constant to pick which binding to build. getLayoutId goes the other way, from a view's tag
 * string back to the layout id, through InnerLayoutIdLookup. All tables are static and filled once
 * when their class loads.
 */
package com.dorvetor.module.vip;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.vip.databinding.ActivityOrderDetailBindingImpl;
import app.vip.databinding.ActivityPaySuccessBindingImpl;
import app.vip.databinding.DialogPaymentBindingImpl;
import app.vip.databinding.ItemVipOrderBindingImpl;
import app.vip.databinding.ItemVipPaymentTypeBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_ACTIVITYORDERDETAIL = 1;

  public static final int LAYOUT_ACTIVITYPAYSUCCESS = 2;

  public static final int LAYOUT_DIALOGPAYMENT = 3;

  public static final int LAYOUT_ITEMVIPORDER = 4;

  public static final int LAYOUT_ITEMVIPPAYMENTTYPE = 5;

  /**
   * Key is an R.layout id and the value is the matching local constant; capacity 5 fits the five
   * entries put below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_success, LAYOUT_ACTIVITYPAYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_payment, LAYOUT_DIALOGPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_order, LAYOUT_ITEMVIPORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_payment_type, LAYOUT_ITEMVIPPAYMENTTYPE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on every call, holding three mappers for other packages.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lib.base.DataBinderMapperImpl());
    result.add(new com.lib.core.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so a layout not listed above fails the > 0
    // test and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check comes before the switch, so a known layout whose root view has no tag throws
      // even before its tag string is compared.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: R.layout.dialog_payment maps to 3, and the view's tag must equal exactly
      // "layout/dialog_payment_0" or an IllegalArgumentException naming the received tag is
      // thrown.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYORDERDETAIL: {
          if ("layout/activity_order_detail_0".equals(tag)) {
            return new ActivityOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYSUCCESS: {
          if ("layout/activity_pay_success_0".equals(tag)) {
            return new ActivityPaySuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYMENT: {
          if ("layout/dialog_payment_0".equals(tag)) {
            return new DialogPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPORDER: {
          if ("layout/item_vip_order_0".equals(tag)) {
            return new ItemVipOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPPAYMENTTYPE: {
          if ("layout/item_vip_payment_type_0".equals(tag)) {
            return new ItemVipPaymentTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_payment_type is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags are absent from the map and come back as null, which turns into 0, the same
    // result as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, so no index error occurs.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A known layout whose first view has no tag throws. Every other path, including a tagged
    // known layout, returns null.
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
    // SparseArray.get yields null for any id outside 0 to 2.
    return InnerBrLookup.sKeys.get(localId);
  }

  public static class InnerBrLookup {
    /**
     * Entry 0 holds "_all", and ids 1 and 2 hold the variable names that convertBrIdToString
     * returns.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "order");
      sKeys.put(2, "paymentType");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder checks, so each tag maps back to the
     * layout id that accepts it.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_order_detail_0", R.layout.activity_order_detail);
      sKeys.put("layout/activity_pay_success_0", R.layout.activity_pay_success);
      sKeys.put("layout/dialog_payment_0", R.layout.dialog_payment);
      sKeys.put("layout/item_vip_order_0", R.layout.item_vip_order);
      sKeys.put("layout/item_vip_payment_type_0", R.layout.item_vip_payment_type);
    }
  }
}
