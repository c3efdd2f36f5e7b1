/*
 * Binds the views of the dialog_account_logoff layout: a ShapeLinearLayout root holding a password
 * ShapeEditText, a cancel Button, an OK ShapeButton and an error row made of a LinearLayout and a
 * TextView. Inflation attaches to the parent by hand and then goes through bind. bind resolves the
 * five children by ID in order and throws a NullPointerException naming the first one it cannot
 * find. Field names differ from the IDs; for example, accountPwdEdit comes from R.id.account_pwd
 * and errorText from R.id.tv_error.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;
import com.dorvetor.module.account.R;

public final class DialogAccountLogoffBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootLayout;

  @NonNull
  public final ShapeEditText accountPwdEdit;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ShapeButton okButton;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorText;

  public DialogAccountLogoffBinding(@NonNull ShapeLinearLayout rootLayout,
      @NonNull ShapeEditText accountPwdEdit, @NonNull Button cancelButton,
      @NonNull ShapeButton okButton, @NonNull LinearLayout errorLayout,
      @NonNull TextView errorText) {
    this.rootLayout = rootLayout;
    this.accountPwdEdit = accountPwdEdit;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    // Returns rootLayout, the same view bind received.
    return rootLayout;
  }

  @NonNull
  public static DialogAccountLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the returned view is the layout root; with attachToParent
    // true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_account_logoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountLogoffBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the error after the block names the missing view.
    int id;
    missingId: {
      id = R.id.account_pwd;
      ShapeEditText accountPwdEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountPwdEdit == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      ShapeButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.layout_error;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The root must be a ShapeLinearLayout, or this cast throws a ClassCastException.
      return new DialogAccountLogoffBinding((ShapeLinearLayout) rootView, accountPwdEdit,
          cancelButton, okButton, errorLayout, errorText);
    }
    // Reached only through a break; the resource name, in package:id/entry form, identifies which
    // of the five IDs was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
