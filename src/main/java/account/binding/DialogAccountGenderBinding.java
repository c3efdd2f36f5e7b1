/*
 * Binds the views of the dialog_account_gender layout, whose root is a LinearLayout with a cancel
 * button and three gender text views. Both inflate overloads end in bind, which looks up each
 * child by ID in a fixed order. On the first ID it cannot find, bind leaves the labelled block and
 * throws a NullPointerException naming that ID. The constructor therefore only receives non-null
 * views when reached through bind.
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

import com.dorvetor.module.account.R;

public final class DialogAccountGenderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView genderFemaleText;

  @NonNull
  public final TextView genderMaleText;

  @NonNull
  public final TextView genderSecretText;

  public DialogAccountGenderBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull TextView genderFemaleText, @NonNull TextView genderMaleText,
      @NonNull TextView genderSecretText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.genderFemaleText = genderFemaleText;
    this.genderMaleText = genderMaleText;
    this.genderSecretText = genderSecretText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, then attaches it by
    // hand; parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_account_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountGenderBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that after a break it still holds the ID that was
    // missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_gender_female;
      TextView genderFemaleText = ViewBindings.findChildViewById(rootView, id);
      if (genderFemaleText == null) {
        break missingId;
      }

      id = R.id.tv_gender_male;
      TextView genderMaleText = ViewBindings.findChildViewById(rootView, id);
      if (genderMaleText == null) {
        break missingId;
      }

      id = R.id.tv_gender_secret;
      TextView genderSecretText = ViewBindings.findChildViewById(rootView, id);
      if (genderSecretText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new DialogAccountGenderBinding((LinearLayout) rootView, cancelButton,
          genderFemaleText, genderMaleText, genderSecretText);
    }
    // For example, if tv_gender_male is absent, the message ends with that ID's full resource
    // name, in the package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
