/*
 * View binding for dialog_speed_connected_hint, whose root is a ShapeLinearLayout holding a
 * ShapeButton, a ShapeCheckBox and an AppCompatTextView. The inflate overloads create the view
 * tree and pass it to bind. bind resolves the three children by id in field order and either
 * returns the binding or throws, naming the first id not found.
 */
package app.speed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeCheckBox;
import com.dorvetor.module.speed.R;

public final class DialogSpeedConnectedHintBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeButton btnOk;

  @NonNull
  public final ShapeCheckBox cbNotHint;

  @NonNull
  public final AppCompatTextView tvContent;

  public DialogSpeedConnectedHintBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeButton btnOk, @NonNull ShapeCheckBox cbNotHint,
      @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.cbNotHint = cbNotHint;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpeedConnectedHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpeedConnectedHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so attachment happens only through the explicit addView below;
    // with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_speed_connected_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpeedConnectedHintBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_ok;
      ShapeButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cb_not_hint;
      ShapeCheckBox cbNotHint = ViewBindings.findChildViewById(rootView, id);
      if (cbNotHint == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root view is cast to ShapeLinearLayout, so a layout with a different root type throws
      // ClassCastException here.
      return new DialogSpeedConnectedHintBinding((ShapeLinearLayout) rootView, btnOk, cbNotHint,
          tvContent);
    }
    // This line is reached only by a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
