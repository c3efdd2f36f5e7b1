/*
 * Wraps the layout_menu_customer layout. inflate builds the view tree and then calls bind, which
 * refuses to build the wrapper unless the required layout_customer view is found. The wrapper
 * holds that view next to the root LinearLayout.
 */
package app.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.module.game.R;

public final class LayoutMenuCustomerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout layoutCustomer;

  public LayoutMenuCustomerBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout layoutCustomer) {
    this.root = root;
    this.layoutCustomer = layoutCustomer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutMenuCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_menu_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuCustomerBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out to the error below when the required child view is missing.
    missingId: {
      id = R.id.layout_customer;
      LinearLayout layoutCustomer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomer == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a root of another type throws ClassCastException.
      return new LayoutMenuCustomerBinding((LinearLayout) rootView, layoutCustomer);
    }
    // Resolves the id to its full resource name in the package:type/entry form, so the error names
    // the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
