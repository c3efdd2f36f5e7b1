/*
 * Holds a tips layout's root, action button and content text, using plain view binding rather than
 * data binding. inflate creates the layout and bind looks up each required child by id. The
 * binding is built only when every child is found; otherwise bind throws with the resource name of
 * the missing id.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.dorvetor.module.account.R;

public final class LayoutSimpleTipsBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final TextView tvContent;

  public LayoutSimpleTipsBinding(@NonNull ShapeLinearLayout rootView, @NonNull Button btnAction,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimpleTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the layout's own root; attaching is then done
    // by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_simple_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimpleTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the id just searched, and the code after
    // the block turns that id into its resource name for the message.
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // rootView must be a ShapeLinearLayout, or this cast throws.
      return new LayoutSimpleTipsBinding((ShapeLinearLayout) rootView, btnAction, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
