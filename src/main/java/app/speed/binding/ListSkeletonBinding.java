/*
 * Wraps the skeleton-list layout, whose root is a linear layout; no child views are exposed, so
 * the binding holds only its root. Both inflate overloads inflate that layout and hand the root to
 * bind.
 */
package app.speed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.module.speed.R;

public final class ListSkeletonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ListSkeletonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lines_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSkeletonBinding bind(@NonNull View rootView) {
    // bind makes no child lookups, so without this check a null root would pass the cast below and
    // end up stored in the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new ListSkeletonBinding((LinearLayout) rootView);
  }
}
