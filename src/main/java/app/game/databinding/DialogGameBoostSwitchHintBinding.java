/*
 * Holds the views of dialog_game_boost_switch_hint: two buttons, title and description texts and a
 * divider line under a ShapeConstraintLayout root. Both inflate overloads inflate without
 * attaching, add the root to the parent themselves when asked, then call bind. bind looks up each
 * required child by id in a fixed order and builds the holder. If any lookup returns null, bind
 * stops at that view and throws with its resource name, so a layout missing a view fails at bind
 * time rather than at first use.
 */
package app.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.dorvetor.module.game.R;

public final class DialogGameBoostSwitchHintBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvSwitchDes;

  @NonNull
  public final TextView tvSwitchTitle;

  @NonNull
  public final View viewSwitchLine;

  public DialogGameBoostSwitchHintBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnOk, @NonNull TextView tvSwitchDes,
      @NonNull TextView tvSwitchTitle, @NonNull View viewSwitchLine) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tvSwitchDes = tvSwitchDes;
    this.tvSwitchTitle = tvSwitchTitle;
    this.viewSwitchLine = viewSwitchLine;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameBoostSwitchHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameBoostSwitchHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root itself; parent, if given, still
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_game_boost_switch_hint, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameBoostSwitchHintBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one error path, with id still holding the
    // id that failed.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_switch_des;
      TextView tvSwitchDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchDes == null) {
        break missingId;
      }

      id = R.id.tv_switch_title;
      TextView tvSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchTitle == null) {
        break missingId;
      }

      id = R.id.view_switch_line;
      View viewSwitchLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitchLine == null) {
        break missingId;
      }

      // The cast requires the root view to be a ShapeConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogGameBoostSwitchHintBinding((ShapeConstraintLayout) rootView, btnCancel,
          btnOk, tvSwitchDes, tvSwitchTitle, viewSwitchLine);
    }
    // Example: if btn_ok is absent, id is still R.id.btn_ok and the message ends with that
    // resource's full name, ending in id/btn_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
