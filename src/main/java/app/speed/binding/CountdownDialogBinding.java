/*
 * Holds typed references to the countdown dialog's ad container, close button and web view, so
 * callers look each one up only once. Both inflate overloads build dialog_speed_countdown and pass
 * the tree to bind. bind can also be called directly on a tree that already exists. It checks the
 * three children in a fixed order and either returns a filled binding or throws for the first one
 * that is absent.
 */
package app.speed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.module.speed.R;
import com.lib.ad.AdRootView;
import com.lib.core.view.CircleWebView;

public final class CountdownDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AdRootView adRootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final CircleWebView webView;

  public CountdownDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AdRootView adRootView, @NonNull Button btnClose, @NonNull CircleWebView webView) {
    // The constructor only stores references and does not check the @NonNull annotations, so going
    // through bind is what ensures each view was found.
    this.rootView = rootView;
    this.adRootView = adRootView;
    this.btnClose = btnClose;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountdownDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params for the
    // root. Attaching happens through the addView call below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_speed_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountdownDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.ad_root_view;
      AdRootView adRootView = ViewBindings.findChildViewById(rootView, id);
      if (adRootView == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.web_view;
      CircleWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new CountdownDialogBinding((RelativeLayout) rootView, adRootView, btnClose, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
