/*
 * Binds the dialog_speed_share layout: a ShapeFrameLayout root holding a close image, a
 * ShapeLinearLayout entry and three text views. inflate builds the layout and passes the tree to
 * bind, which resolves the five children in order and throws for the first one that is absent.
 * Callers then use the fields and getRoot.
 */
package app.speed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.dorvetor.module.speed.R;

public final class ShareDialogBinding implements ViewBinding {
  @NonNull
  public final ShapeFrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeLinearLayout layoutWechatShare;

  @NonNull
  public final TextView tvShareContent;

  @NonNull
  public final TextView tvShareMore;

  @NonNull
  public final TextView tvShareTitle;

  /**
   * Parameter order matches the positional call in bind. The three TextView parameters share a
   * type, so swapping them would still compile but mis-wire tvShareContent, tvShareMore and
   * tvShareTitle.
   */
  public ShareDialogBinding(@NonNull ShapeFrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull ShapeLinearLayout layoutWechatShare, @NonNull TextView tvShareContent,
      @NonNull TextView tvShareMore, @NonNull TextView tvShareTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutWechatShare = layoutWechatShare;
    this.tvShareContent = tvShareContent;
    this.tvShareMore = tvShareMore;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public ShapeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the explicit addView below is the only attach, and
    // it dereferences parent, so attachToParent true requires a parent.
    View root = inflater.inflate(R.layout.dialog_speed_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id always holds the most recent lookup. If tv_share_content is missing, iv_close and
    // layout_wechat_share have already been found, the break fires with id set to
    // tv_share_content, and the last two views are never searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_wechat_share;
      ShapeLinearLayout layoutWechatShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutWechatShare == null) {
        break missingId;
      }

      id = R.id.tv_share_content;
      TextView tvShareContent = ViewBindings.findChildViewById(rootView, id);
      if (tvShareContent == null) {
        break missingId;
      }

      id = R.id.tv_share_more;
      TextView tvShareMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShareMore == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      // The cast happens only after every child lookup succeeded, so a root that is not a
      // ShapeFrameLayout throws ClassCastException rather than the missing-view error.
      return new ShareDialogBinding((ShapeFrameLayout) rootView, ivClose, layoutWechatShare,
          tvShareContent, tvShareMore, tvShareTitle);
    }
    // Only the failure path reaches here, and the message appends the resource name of the id left
    // by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
