/*
 * Gives direct access to the nine views inside one item_forum_msg entry, whose root is a
 * ConstraintLayout. They are an icon image in its own container, title, content and date text, a
 * content block, a framed source-content area with its text, and a ShapeView flag. inflate builds
 * the view and hands it to bind. bind resolves every child by id and either returns the filled
 * binding or throws for the first missing one.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeView;
import com.dorvetor.module.mine.R;

public final class ItemForumMsgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutIcon;

  @NonNull
  public final FrameLayout layoutSourceContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSourceContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapeView unread;

  public ItemForumMsgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout layoutContent, @NonNull ConstraintLayout layoutIcon,
      @NonNull FrameLayout layoutSourceContent, @NonNull TextView tvContent,
      @NonNull TextView tvDate, @NonNull TextView tvSourceContent, @NonNull TextView tvTitle,
      @NonNull ShapeView unread) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutContent = layoutContent;
    this.layoutIcon = layoutIcon;
    this.layoutSourceContent = layoutSourceContent;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvSourceContent = tvSourceContent;
    this.tvTitle = tvTitle;
    this.unread = unread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching waits for the flag below; a
    // true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_forum_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumMsgBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path; id is assigned
    // before each search, so at the break it holds the id being looked for.
    missingId: {
      id = R.id.iv_icon;
      // Lookups run in constructor parameter order, so if several views are missing only the first
      // in this order, starting with iv_icon, is reported.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_icon;
      ConstraintLayout layoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.layout_source_content;
      FrameLayout layoutSourceContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutSourceContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_source_content;
      TextView tvSourceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.unread;
      ShapeView unread = ViewBindings.findChildViewById(rootView, id);
      if (unread == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout, which throws ClassCastException for any other root
      // type; all nine children have been checked non-null by this point.
      return new ItemForumMsgBinding((ConstraintLayout) rootView, ivIcon, layoutContent, layoutIcon,
          layoutSourceContent, tvContent, tvDate, tvSourceContent, tvTitle, unread);
    }
    // Converts the failed id to its resource name so the NullPointerException message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
