/*
 * View binding for dialog_save_app_hint, a LinearLayout root with cancel and save Buttons.
 * Inflation always goes through bind, which finds both buttons by id and constructs the binding
 * only when both exist.
 */
package app.speed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.module.speed.R;

public final class DialogSaveAppHintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  public DialogSaveAppHintBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveAppHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveAppHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, sets layout params during inflation, while addView attaches only if
    // attachToParent is true; that case requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_save_app_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveAppHintBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // A null lookup breaks out of the labeled block with id still set to that lookup, skipping the
    // constructor.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogSaveAppHintBinding((LinearLayout) rootView, btnCancel, btnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // It is thrown as a NullPointerException with the resource name appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
