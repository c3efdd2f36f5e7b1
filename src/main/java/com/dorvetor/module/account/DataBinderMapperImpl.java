/*
 * Maps the account module's data-binding layouts to their generated binding classes and back.
 * getDataBinder turns a global layout resource id into a small local id through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag before building the binding.
 * getLayoutId goes the other way, from a tag string to the resource id through
 * InnerLayoutIdLookup, and convertBrIdToString names binding variables through InnerBrLookup.
 * collectDependencies names the mappers of the libraries these layouts rely on, and every table is
 * static and filled once when the class loads.
 */
package com.dorvetor.module.account;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import account.binding.AccountDetailItemBindingImpl;
import account.binding.AccountLogoffBindingImpl;
import account.binding.AccountLogoffHintBindingImpl;
import account.binding.AccountNickNameBindingImpl;
import account.binding.ActivityAccountDetailBindingImpl;
import account.binding.ActivityAccountsBindingImpl;
import account.binding.ActivityLoginBindingImpl;
import account.binding.ActivityRegisterBindingImpl;
import account.binding.ActivityScanBindingImpl;
import account.binding.ActivityScanSureLoginBindingImpl;
import account.binding.ActivitySetPwdBindingImpl;
import account.binding.ActivitySignatureBindingImpl;
import account.binding.ItemAccountBindingImpl;

/**
 * Resolves the bindings of the account module's layouts and lists the mappers of the modules it
 * depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids 1 through 13 follow the layout names alphabetically. In this class they serve as
   * switch labels in getDataBinder and as values in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  public static final int LAYOUT_ACTIVITYACCOUNTDETAIL = 1;

  public static final int LAYOUT_ACTIVITYACCOUNTLOGOFF = 2;

  public static final int LAYOUT_ACTIVITYACCOUNTLOGOFFHINT = 3;

  public static final int LAYOUT_ACTIVITYACCOUNTNICKNAME = 4;

  public static final int LAYOUT_ACTIVITYACCOUNTSIGNATURE = 5;

  public static final int LAYOUT_ACTIVITYACCOUNTS = 6;

  public static final int LAYOUT_ACTIVITYLOGIN = 7;

  public static final int LAYOUT_ACTIVITYREGISTER = 8;

  public static final int LAYOUT_ACTIVITYSCAN = 9;

  public static final int LAYOUT_ACTIVITYSCANSURELOGIN = 10;

  public static final int LAYOUT_ACTIVITYSETPWD = 11;

  public static final int LAYOUT_ITEMACCOUNTHISTORY = 12;

  public static final int LAYOUT_ITEMLOGINACCOUNT = 13;

  /**
   * Local ids start at 1, because SparseIntArray.get returns 0 for a layout of another module.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // The table holds exactly these 13 resource ids as keys; any other id reads back as 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_detail, LAYOUT_ACTIVITYACCOUNTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_logoff, LAYOUT_ACTIVITYACCOUNTLOGOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_logoff_hint, LAYOUT_ACTIVITYACCOUNTLOGOFFHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_nick_name, LAYOUT_ACTIVITYACCOUNTNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_signature, LAYOUT_ACTIVITYACCOUNTSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_accounts, LAYOUT_ACTIVITYACCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan, LAYOUT_ACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_sure_login, LAYOUT_ACTIVITYSCANSURELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_pwd, LAYOUT_ACTIVITYSETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_history, LAYOUT_ITEMACCOUNTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_login_account, LAYOUT_ITEMLOGINACCOUNT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added: the base adapters mapper and the mappers of the
    // two library modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lib.base.DataBinderMapperImpl());
    result.add(new com.lib.core.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_login gives 7, which selects the LAYOUT_ACTIVITYLOGIN case. A
    // layout of the lib.core module is not a key here, so it gives 0 and skips straight to the
    // final return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view is read, and its tag must be the exact string written for this layout's
      // root.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Within a case, a wrong tag throws instead of returning null, because the layout id has
      // already shown that this module owns the layout. For example, a tag of
      // layout/activity_login_1 on layout activity_login is rejected.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTDETAIL: {
          if("layout/activity_account_detail_0".equals(tag)) {
            return new ActivityAccountDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTLOGOFF: {
          if("layout/activity_account_logoff_0".equals(tag)) {
            // The class for activity_account_logoff is AccountLogoffBindingImpl, a name not built
            // from the layout's, so renaming either side must keep this pairing.
            return new AccountLogoffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_logoff is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTLOGOFFHINT: {
          if("layout/activity_account_logoff_hint_0".equals(tag)) {
            return new AccountLogoffHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_logoff_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTNICKNAME: {
          if("layout/activity_account_nick_name_0".equals(tag)) {
            return new AccountNickNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_nick_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTSIGNATURE: {
          if("layout/activity_account_signature_0".equals(tag)) {
            // activity_account_signature binds to ActivitySignatureBindingImpl, which is also not
            // the layout-derived name.
            return new ActivitySignatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_signature is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTS: {
          if("layout/activity_accounts_0".equals(tag)) {
            return new ActivityAccountsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_accounts is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCAN: {
          if("layout/activity_scan_0".equals(tag)) {
            return new ActivityScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANSURELOGIN: {
          if("layout/activity_scan_sure_login_0".equals(tag)) {
            return new ActivityScanSureLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_sure_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETPWD: {
          if("layout/activity_set_pwd_0".equals(tag)) {
            return new ActivitySetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCOUNTHISTORY: {
          if("layout/item_account_history_0".equals(tag)) {
            // item_account_history pairs with AccountDetailItemBindingImpl and item_login_account
            // with ItemAccountBindingImpl. The constant names follow the layouts, not the classes.
            return new AccountDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_account_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOGINACCOUNT: {
          if("layout/item_login_account_0".equals(tag)) {
            return new ItemAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_login_account is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not own the layout.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse of the tag check: layout/activity_set_pwd_0 gives R.layout.activity_set_pwd, and a
    // null or foreign tag gives 0 rather than throwing.
    if (tag == null) {
      return 0;
    }
    // The boxed result is null for a missing key, hence the explicit 0 below instead of unboxing
    // it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts is a <merge>, so a view array never yields a binding.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout the first view's tag is still required, so a tagless array throws. A
    // tagged array also falls through to null, as does every unknown layout id.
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
    // Returns null for any id not listed in InnerBrLookup, for example 2, which BindingIds gives
    // to boostRunning.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are exactly the tags getDataBinder compares against, so a layout added to one table
     * must also go into the other lookup and the switch.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_account_detail_0", R.layout.activity_account_detail);
      sKeys.put("layout/activity_account_logoff_0", R.layout.activity_account_logoff);
      sKeys.put("layout/activity_account_logoff_hint_0", R.layout.activity_account_logoff_hint);
      sKeys.put("layout/activity_account_nick_name_0", R.layout.activity_account_nick_name);
      sKeys.put("layout/activity_account_signature_0", R.layout.activity_account_signature);
      sKeys.put("layout/activity_accounts_0", R.layout.activity_accounts);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_scan_0", R.layout.activity_scan);
      sKeys.put("layout/activity_scan_sure_login_0", R.layout.activity_scan_sure_login);
      sKeys.put("layout/activity_set_pwd_0", R.layout.activity_set_pwd);
      sKeys.put("layout/item_account_history_0", R.layout.item_account_history);
      sKeys.put("layout/item_login_account_0", R.layout.item_login_account);
    }
  }

  public static class InnerBrLookup {
    /**
     * Ids come from the app-wide numbering BindingIds also uses, with names in alphabetical order
     * after _all at 0. checkedState 5 sits between boostState 3 and gameInfo 8, history 11 follows
     * gameName 10, and viewData 17 follows showLoss 16.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // _all at 0 stands for all variables of a binding at once.
      sKeys.put(0, "_all");
      sKeys.put(5, "checkedState");
      sKeys.put(11, "history");
      sKeys.put(17, "viewData");
    }
  }
}
