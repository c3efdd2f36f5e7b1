/*
 * Binds the views of the concise-mode item layout (a shape constraint layout root with an image, a
 * frame layout and two text views) to final fields, so callers reach them without repeated
 * lookups. Both inflate overloads end in bind. bind finds each child by id in a fixed order and
 * then either builds the binding or throws, naming the first id that is absent. Code that already
 * has an inflated root can call bind directly.
 */
package app.speed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.dorvetor.module.speed.R;

public final class ConciseModeBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView chooseImg;

  @NonNull
  public final FrameLayout layoutRecommend;

  @NonNull
  public final TextView tvModeContent;

  @NonNull
  public final TextView tvModeTitle;

  public ConciseModeBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ImageView chooseImg,
      @NonNull FrameLayout layoutRecommend, @NonNull TextView tvModeContent,
      @NonNull TextView tvModeTitle) {
    this.rootView = rootView;
    this.chooseImg = chooseImg;
    this.layoutRecommend = layoutRecommend;
    this.tvModeContent = tvModeContent;
    this.tvModeTitle = tvModeTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConciseModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConciseModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false here and done by addView below, so the root is attached at most once.
    View root = inflater.inflate(R.layout.item_concise_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConciseModeBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still holding the id
    // that was not found. The return inside is reached only when all four views exist.
    missingId: {
      id = R.id.choose_img;
      ImageView chooseImg = ViewBindings.findChildViewById(rootView, id);
      if (chooseImg == null) {
        break missingId;
      }

      id = R.id.layout_recommend;
      FrameLayout layoutRecommend = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommend == null) {
        break missingId;
      }

      id = R.id.tv_mode_content;
      TextView tvModeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvModeContent == null) {
        break missingId;
      }

      id = R.id.tv_mode_title;
      TextView tvModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ShapeConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ConciseModeBinding((ShapeConstraintLayout) rootView, chooseImg, layoutRecommend,
          tvModeContent, tvModeTitle);
    }
    // Turns the numeric id into its resource name, so the message shows the view's name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
