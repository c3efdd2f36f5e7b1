/*
 * View binding for layout_switch_node_tips, a ShapeLinearLayout root with a close ImageView and a
 * TextView for the node type. Inflation always passes the new tree to bind, which resolves both
 * children by id and either returns the binding or throws if one is missing.
 */
package app.speed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.dorvetor.module.speed.R;

public final class SwitchNodeTipsBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvNodeType;

  public SwitchNodeTipsBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvNodeType) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvNodeType = tvNodeType;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchNodeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchNodeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the explicit addView below
    // attaches the view, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_switch_node_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchNodeTipsBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // The labeled block lets any failed lookup jump past the constructor with id still naming that
    // lookup.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_node_type;
      TextView tvNodeType = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeType == null) {
        break missingId;
      }

      return new SwitchNodeTipsBinding((ShapeLinearLayout) rootView, ivClose, tvNodeType);
    }
    // Resolves the missing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
