/*
 * Holds the views of dialog_game_channel_mode: a top title and two selectable panels, double and
 * single, each with an icon and a description, under a ConstraintLayout root. The inflate
 * overloads inflate without attaching, add the root to the parent themselves when asked, then call
 * bind. bind resolves seven children by id in a fixed order and builds the holder. The first child
 * that cannot be found ends the lookup with a NullPointerException naming its id.
 */
package app.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.dorvetor.module.game.R;

public final class DialogGameChannelModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChannelDouble;

  @NonNull
  public final ImageView ivChannelSingle;

  /**
   * Both panels are ShapeConstraintLayouts; a view with the matching id but another type fails
   * with ClassCastException at assignment in bind.
   */
  @NonNull
  public final ShapeConstraintLayout layoutChannelDouble;

  @NonNull
  public final ShapeConstraintLayout layoutChannelSingle;

  @NonNull
  public final TextView tvDescDouble;

  @NonNull
  public final TextView tvDescSingle;

  @NonNull
  public final TextView tvTopTitle;

  public DialogGameChannelModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChannelDouble, @NonNull ImageView ivChannelSingle,
      @NonNull ShapeConstraintLayout layoutChannelDouble,
      @NonNull ShapeConstraintLayout layoutChannelSingle, @NonNull TextView tvDescDouble,
      @NonNull TextView tvDescSingle, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.ivChannelDouble = ivChannelDouble;
    this.ivChannelSingle = ivChannelSingle;
    this.layoutChannelDouble = layoutChannelDouble;
    this.layoutChannelSingle = layoutChannelSingle;
    this.tvDescDouble = tvDescDouble;
    this.tvDescSingle = tvDescSingle;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameChannelModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameChannelModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the dialog root; parent, if given, still supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_game_channel_mode, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameChannelModeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first missing view, so only that one is
    // reported even if several are absent.
    missingId: {
      id = R.id.iv_channel_double;
      ImageView ivChannelDouble = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelDouble == null) {
        break missingId;
      }

      id = R.id.iv_channel_single;
      ImageView ivChannelSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelSingle == null) {
        break missingId;
      }

      id = R.id.layout_channel_double;
      ShapeConstraintLayout layoutChannelDouble = ViewBindings.findChildViewById(rootView, id);
      if (layoutChannelDouble == null) {
        break missingId;
      }

      id = R.id.layout_channel_single;
      ShapeConstraintLayout layoutChannelSingle = ViewBindings.findChildViewById(rootView, id);
      if (layoutChannelSingle == null) {
        break missingId;
      }

      // The double-channel description is found under id textView4, not under an id matching its
      // field name; renaming that id in the layout must be matched here.
      id = R.id.textView4;
      TextView tvDescDouble = ViewBindings.findChildViewById(rootView, id);
      if (tvDescDouble == null) {
        break missingId;
      }

      // Likewise the single-channel description comes from id textView5.
      id = R.id.textView5;
      TextView tvDescSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescSingle == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to hold.
      return new DialogGameChannelModeBinding((ConstraintLayout) rootView, ivChannelDouble,
          ivChannelSingle, layoutChannelDouble, layoutChannelSingle, tvDescDouble, tvDescSingle,
          tvTopTitle);
    }
    // Example: if textView5 is missing, the message names textView5 rather than tvDescSingle,
    // because it reports the layout id, not the field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
