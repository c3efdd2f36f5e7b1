/*
 * View binding for dialog_sale_banner: a LinearLayout root with a close Button, a poster ImageView
 * and a TextView held in tvNotShow. The one-argument inflate forwards with no parent, while the
 * three-argument one inflates and optionally attaches. Both finish in bind, which resolves the
 * three children in field order.
 */
package app.speed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.module.speed.R;

public final class DialogSaleBannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final TextView tvNotShow;

  public DialogSaleBannerBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull ImageView ivPoster, @NonNull TextView tvNotShow) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivPoster = ivPoster;
    this.tvNotShow = tvNotShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaleBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaleBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards gives the same result as attaching during
    // inflation; a null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.dialog_sale_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaleBannerBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // Checks run in the order btn_close, iv_poster, tv_not_show, so when several views are absent
    // only the first is reported.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.tv_not_show;
      TextView tvNotShow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotShow == null) {
        break missingId;
      }

      return new DialogSaleBannerBinding((LinearLayout) rootView, btnClose, ivPoster, tvNotShow);
    }
    // getResourceName turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
