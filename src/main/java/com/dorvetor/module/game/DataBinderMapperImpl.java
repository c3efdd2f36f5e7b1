/*
 * Routes Android data binding requests for this module's nine layouts to their generated binding
 * classes. getDataBinder maps a layout resource id to a local index from 1 to 9 through
 * LAYOUT_ID_MAP. It then checks the root view's tag against the expected "layout/<name>_0" string
 * before constructing the matching binding. getLayoutId works the other way, from tag to resource
 * id, through LayoutTagMap, and convertBrIdToString turns a bindable property id into its name
 * through BrIdNameMap. collectDependencies returns the mappers of three other packages alongside
 * this one.
 */
package com.dorvetor.module.game;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.game.databinding.ActivityGameBoostBindingImpl;
import app.game.databinding.ActivityGameLibBindingImpl;
import app.game.databinding.DialogGameBoostBindingImpl;
import app.game.databinding.DialogGameNodeBindingImpl;
import app.game.databinding.FragmentGameBindingImpl;
import app.game.databinding.ItemGameBindingImpl;
import app.game.databinding.ItemGameBoostModeBindingImpl;
import app.game.databinding.ItemGameNodeBindingImpl;
import app.game.databinding.ItemGameUserBinding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 means
   * "not a layout of this module". The static block and the switch use literal numbers rather than
   * these constants, so all three must be kept in step.
   */
  public static final int LAYOUT_ACTIVITY_GAME_BOOST = 1;
  public static final int LAYOUT_ACTIVITY_GAME_LIB = 2;
  public static final int LAYOUT_DIALOG_GAME_BOOST = 3;
  public static final int LAYOUT_DIALOG_GAME_NODE = 4;
  public static final int LAYOUT_FRAGMENT_GAME = 5;
  public static final int LAYOUT_ITEM_GAME = 6;
  public static final int LAYOUT_ITEM_GAME_BOOST_MODE = 7;
  public static final int LAYOUT_ITEM_GAME_NODE = 8;
  public static final int LAYOUT_ITEM_GAME_USER = 9;
  // Maps a layout resource id to its local index used in getDataBinder
  public static final SparseIntArray LAYOUT_ID_MAP = new SparseIntArray(9);

  static {
    // Each value must be positive and match a case in getDataBinder; a value of 0 would make that
    // layout look unknown.
    LAYOUT_ID_MAP.put(R.layout.activity_game_boost, 1);
    LAYOUT_ID_MAP.put(R.layout.activity_game_lib, 2);
    LAYOUT_ID_MAP.put(R.layout.dialog_game_boost, 3);
    LAYOUT_ID_MAP.put(R.layout.dialog_game_node, 4);
    LAYOUT_ID_MAP.put(R.layout.fragment_game, 5);
    LAYOUT_ID_MAP.put(R.layout.item_game, 6);
    LAYOUT_ID_MAP.put(R.layout.item_game_boost_mode, 7);
    LAYOUT_ID_MAP.put(R.layout.item_game_node, 8);
    LAYOUT_ID_MAP.put(R.layout.item_game_user, 9);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList result = new ArrayList(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lib.base.DataBinderMapperImpl());
    result.add(new com.lib.core.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unmapped id yields 0 and falls through to the final null. For example, R.layout.item_game
    // (2131492991) yields 6, which reaches the item_game case.
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // The tag is the only way to confirm which layout the inflated view came from, so an
      // untagged root of a known layout is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        switch(localizedLayoutId) {
        case 1:
          // Only this exact tag is accepted. Any other tag throws IllegalArgumentException naming
          // the layout and the received tag, so a mismatch fails at bind time instead of silently
          // returning no binding.
          if("layout/activity_game_boost_0".equals(tag)) {
            return new ActivityGameBoostBindingImpl(bindingComponent, view);
          }

          throw new IllegalArgumentException("The tag for activity_game_boost is invalid. Received: " + tag);
        case 2:
          if("layout/activity_game_lib_0".equals(tag)) {
            return new ActivityGameLibBindingImpl(bindingComponent, view);
          }

          throw new IllegalArgumentException("The tag for activity_game_lib is invalid. Received: " + tag);
        case 3:
          if("layout/dialog_game_boost_0".equals(tag)) {
            return new DialogGameBoostBindingImpl(bindingComponent, view);
          }

          throw new IllegalArgumentException("The tag for dialog_game_boost is invalid. Received: " + tag);
        case 4:
          if("layout/dialog_game_node_0".equals(tag)) {
            return new DialogGameNodeBindingImpl(bindingComponent, view);
          }

          throw new IllegalArgumentException("The tag for dialog_game_node is invalid. Received: " + tag);
        case 5:
          if("layout/fragment_game_0".equals(tag)) {
            return new FragmentGameBindingImpl(bindingComponent, view);
          }

          throw new IllegalArgumentException("The tag for fragment_game is invalid. Received: " + tag);
        case 6:
          if("layout/item_game_0".equals(tag)) {
            return new ItemGameBindingImpl(bindingComponent, view);
          }

          throw new IllegalArgumentException("The tag for item_game is invalid. Received: " + tag);
        case 7:
          if("layout/item_game_boost_mode_0".equals(tag)) {
            return new ItemGameBoostModeBindingImpl(bindingComponent, view);
          }

          throw new IllegalArgumentException("The tag for item_game_boost_mode is invalid. Received: " + tag);
        case 8:
          if("layout/item_game_node_0".equals(tag)) {
            return new ItemGameNodeBindingImpl(bindingComponent, view);
          }

          throw new IllegalArgumentException("The tag for item_game_node is invalid. Received: " + tag);
        case 9:
          if("layout/item_game_user_0".equals(tag)) {
            // Index 9 builds ItemGameUserBinding2, whose name does not follow the BindingImpl
            // pattern of the other eight.
            return new ItemGameUserBinding2(bindingComponent, view);
          }

          throw new IllegalArgumentException("The tag for item_game_user is invalid. Received: " + tag);
        // Reached only by a positive index outside 1 to 9, which the current map never produces.
        default:
          return null;
        }
      }
    } else {
      return null;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // This overload never creates a binding. It throws only when the layout belongs to this module
    // and the first view has no tag; in every other case, including a null or empty array, it
    // returns null.
    if(views != null && views.length != 0 && LAYOUT_ID_MAP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without a map lookup; a tag absent from the map also returns 0.
    if(tag == null) {
      return 0;
    } else {
      Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
      return tmpVal == null?0:tmpVal.intValue();
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an unknown id. For example, 3 gives "game" and 9 gives
    // null.
    String tmpVal = BrIdNameMap.idToBrName.get(localId);
    return tmpVal;
  }

  /**
   * Id 0 is "_all", and ids 1 to 8 are the property names in alphabetical order.
   */
  public static class BrIdNameMap {
    public static final SparseArray<String> idToBrName;

    static {
      idToBrName = new SparseArray(9);
      idToBrName.put(0, "_all");
      idToBrName.put(1, "cellularEnable");
      idToBrName.put(2, "doubleChannelEnable");
      idToBrName.put(3, "game");
      idToBrName.put(4, "gameNodeName");
      idToBrName.put(5, "mode");
      idToBrName.put(6, "proxyMode");
      idToBrName.put(7, "vm");
      idToBrName.put(8, "wifiEnable");
    }
  }

  public static class LayoutTagMap {
    public static final HashMap<String, Integer> tagToLayoutId;

    static {
      // The keys are the same tag strings that getDataBinder compares against, so renaming a tag
      // here without also renaming it there breaks one of the two lookups.
      tagToLayoutId = new HashMap(9);
      tagToLayoutId.put("layout/activity_game_boost_0", Integer.valueOf(R.layout.activity_game_boost));
      tagToLayoutId.put("layout/activity_game_lib_0", Integer.valueOf(R.layout.activity_game_lib));
      tagToLayoutId.put("layout/dialog_game_boost_0", Integer.valueOf(R.layout.dialog_game_boost));
      tagToLayoutId.put("layout/dialog_game_node_0", Integer.valueOf(R.layout.dialog_game_node));
      tagToLayoutId.put("layout/fragment_game_0", Integer.valueOf(R.layout.fragment_game));
      tagToLayoutId.put("layout/item_game_0", Integer.valueOf(R.layout.item_game));
      tagToLayoutId.put("layout/item_game_boost_mode_0", Integer.valueOf(R.layout.item_game_boost_mode));
      tagToLayoutId.put("layout/item_game_node_0", Integer.valueOf(R.layout.item_game_node));
      tagToLayoutId.put("layout/item_game_user_0", Integer.valueOf(R.layout.item_game_user));
    }
  }
}
