/*
 * Binds the views of the dialog_permission_deny_hint layout: a ShapeLinearLayout root with cancel
 * and OK buttons and AppCompatTextView title and content fields. Inflation attaches to the parent
 * by hand and then calls bind. bind resolves btn_cancel, btn_ok, tv_content and tv_title in that
 * order and throws a NullPointerException naming the first ID it cannot find. A layout missing any
 * of them therefore fails before an instance exists.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.dorvetor.module.account.R;

public final class DialogPermissionDenyHintBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView titleText;

  public DialogPermissionDenyHintBinding(@NonNull ShapeLinearLayout rootLayout,
      @NonNull Button cancelButton, @NonNull Button okButton,
      @NonNull AppCompatTextView contentText, @NonNull AppCompatTextView titleText) {
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogPermissionDenyHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionDenyHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_permission_deny_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionDenyHintBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first so the exception after the block reports the one that
    // failed.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ShapeLinearLayout; another root type throws a ClassCastException.
      return new DialogPermissionDenyHintBinding((ShapeLinearLayout) rootView, cancelButton,
          okButton, contentText, titleText);
    }
    // For example, a layout without tv_title breaks out on the last lookup, and the message names
    // that ID in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
