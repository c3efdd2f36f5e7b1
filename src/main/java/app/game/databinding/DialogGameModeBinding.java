/*
 * Holds the title text and mode list of dialog_game_mode under a ConstraintLayout root. The
 * inflate overloads inflate without attaching, add the root to the parent themselves when asked,
 * then call bind. bind checks recycle_mode first, then tv_top_title, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.module.game.R;

public final class DialogGameModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycleMode;

  @NonNull
  public final TextView tvTopTitle;

  public DialogGameModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycleMode, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.recycleMode = recycleMode;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the dialog root; parent, if given, still supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_game_mode, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameModeBinding bind(@NonNull View rootView) {
    int id;
    // If both views are missing, only recycle_mode is reported, since it is checked first.
    missingId: {
      id = R.id.recycle_mode;
      RecyclerView recycleMode = ViewBindings.findChildViewById(rootView, id);
      if (recycleMode == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to hold.
      return new DialogGameModeBinding((ConstraintLayout) rootView, recycleMode, tvTopTitle);
    }
    // The resource name, rather than the raw integer id, makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
