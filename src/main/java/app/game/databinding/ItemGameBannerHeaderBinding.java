/*
 * Wraps the banner header layout, whose root view is itself the Banner, so root and banner hold
 * the same object. inflate builds the view and passes it to bind, which checks it for null and
 * casts it.
 */
package app.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.module.game.R;
import com.youth.banner.Banner;

public final class ItemGameBannerHeaderBinding implements ViewBinding {
  @NonNull
  public final Banner root;

  @NonNull
  public final Banner banner;

  public ItemGameBannerHeaderBinding(@NonNull Banner root, @NonNull Banner banner) {
    this.root = root;
    this.banner = banner;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return root;
  }

  @NonNull
  public static ItemGameBannerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameBannerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards lets parent supply layout params. Parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_banner_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameBannerHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when rootView is not a Banner.
    Banner banner = (Banner) rootView;

    return new ItemGameBannerHeaderBinding((Banner) rootView, banner);
  }
}
