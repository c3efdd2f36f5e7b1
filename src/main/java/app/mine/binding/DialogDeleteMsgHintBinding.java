/*
 * Binds the delete-message hint dialog: a ShapeLinearLayout root with a title, a content text, and
 * cancel and OK actions. inflate always inflates without attaching, adds the root to the parent
 * itself when asked, and then hands the view to bind. bind looks up the four child ids in turn and
 * builds the binding. If any id is missing, it throws an exception naming the first id it could
 * not find.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.dorvetor.module.mine.R;

public final class DialogDeleteMsgHintBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final TextView actionCancel;

  @NonNull
  public final TextView actionOk;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public DialogDeleteMsgHintBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull TextView actionCancel, @NonNull TextView actionOk, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionOk = actionOk;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteMsgHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root instead of the parent, and
    // bind needs that root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_delete_msg_hint, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteMsgHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteMsgHintBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing view jump to the one error path below, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.action_cancel;
      TextView actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_ok;
      TextView actionOk = ViewBindings.findChildViewById(rootView, id);
      if (actionOk == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the view passed in is the layout root; a root of another type throws
      // ClassCastException.
      return new DialogDeleteMsgHintBinding((ShapeLinearLayout) rootView, actionCancel, actionOk,
          tvContent, tvTitle);
    }
    // The numeric id is turned into its resource name so that the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
