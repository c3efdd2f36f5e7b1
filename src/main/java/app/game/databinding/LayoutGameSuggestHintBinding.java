/*
 * Wraps the layout_game_suggest_hint layout, whose root is a ShapeLinearLayout and which has no
 * other referenced views. The wrapper is built either by inflating the layout or from an existing
 * root view.
 */
package app.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.dorvetor.module.game.R;

public final class LayoutGameSuggestHintBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout root;

  public LayoutGameSuggestHintBinding(@NonNull ShapeLinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGameSuggestHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameSuggestHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root itself. A true attachToParent with a null
    // parent therefore throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_game_suggest_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameSuggestHintBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, because the @NonNull annotation does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new LayoutGameSuggestHintBinding((ShapeLinearLayout) rootView);
  }
}
