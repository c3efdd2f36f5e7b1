/*
 * Gives direct access to the icon, label text and MsgView badge of an item_mine_setting entry,
 * whose root is a LinearLayout. inflate builds the layout and passes it to bind. bind finds each
 * child by id and returns the binding, or throws naming the first id it cannot find.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.widget.MsgView;
import com.dorvetor.module.mine.R;

public final class ItemMineSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMeFun;

  @NonNull
  public final MsgView unread;

  public ItemMineSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvMeFun, @NonNull MsgView unread) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvMeFun = tvMeFun;
    this.unread = unread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; it is added to parent only if attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mine_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the missing view's id; the order
    // iv_icon, tv_me_fun, unread decides which one is reported.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_me_fun;
      TextView tvMeFun = ViewBindings.findChildViewById(rootView, id);
      if (tvMeFun == null) {
        break missingId;
      }

      id = R.id.unread;
      MsgView unread = ViewBindings.findChildViewById(rootView, id);
      if (unread == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if rootView has any other type.
      return new ItemMineSettingBinding((LinearLayout) rootView, ivIcon, tvMeFun, unread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
