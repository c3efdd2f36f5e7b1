/*
 * Gives typed access to the views of the fragment_lines layout, so callers need no findViewById
 * calls. The inflate overloads inflate the layout without attaching it, optionally add it to a
 * parent, and hand the root to bind. bind looks up all twenty-eight child views by resource ID and
 * builds the binding only if every one is found; otherwise it throws, naming the first missing ID.
 * The fields are final references, each set once in the constructor.
 */
package app.speed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.dorvetor.module.speed.R;
import com.skydoves.androidveil.VeilLayout;

/**
 * Each public field refers to one view of the inflated tree, and the object keeps no other state.
 * It implements ViewBinding so that generic code can reach the root through getRoot.
 */
public final class FragmentLinesBinding implements ViewBinding {
  /**
   * This is the top of the layout. bind casts the view it is given to FrameLayout, so a layout
   * whose root is another type would fail there with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView chooseImg;

  /**
   * bind requires this view like every other field's view, even though a Guideline only positions
   * constraints.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivLightLinesEnter;

  @NonNull
  public final ImageView ivLightNode;

  @NonNull
  public final ImageView ivLinesEnter;

  @NonNull
  public final ConstraintLayout layoutAllLine;

  @NonNull
  public final ShapeLinearLayout layoutAutoNodeInfo;

  @NonNull
  public final FrameLayout layoutConciseHeader;

  @NonNull
  public final ConstraintLayout layoutConciseLine;

  @NonNull
  public final LinearLayout layoutLinesHeader;

  @NonNull
  public final RelativeLayout layoutNodeAuto;

  @NonNull
  public final ShapeRelativeLayout layoutNodeStyle;

  @NonNull
  public final LinearLayout layoutNodeTop;

  @NonNull
  public final ConstraintLayout layoutNodes;

  @NonNull
  public final ShapeLinearLayout layoutRefresh;

  @NonNull
  public final ConstraintLayout layoutSkeleton;

  @NonNull
  public final VeilLayout layoutVeilHeader;

  @NonNull
  public final RecyclerView recycleNodes;

  @NonNull
  public final ProgressBar refreshLoading;

  @NonNull
  public final ImageView refreshNo;

  @NonNull
  public final SwitchCompat switchNodeAuto;

  @NonNull
  public final TextView tvAutoNode;

  @NonNull
  public final TextView tvCurrentNode;

  @NonNull
  public final TextView tvLightNode;

  @NonNull
  public final TextView tvLightNodeContent;

  @NonNull
  public final TextView tvNodeApp;

  @NonNull
  public final TextView tvNodeAuto;

  @NonNull
  public final TextView tvNodeType;

  /**
   * Assigns each argument to its field as given. The non-null guarantee comes from bind, which
   * checks every lookup before calling this constructor.
   */
  public FragmentLinesBinding(@NonNull FrameLayout rootView, @NonNull ImageView chooseImg,
      @NonNull Guideline guideline2, @NonNull ImageView ivLightLinesEnter,
      @NonNull ImageView ivLightNode, @NonNull ImageView ivLinesEnter,
      @NonNull ConstraintLayout layoutAllLine, @NonNull ShapeLinearLayout layoutAutoNodeInfo,
      @NonNull FrameLayout layoutConciseHeader, @NonNull ConstraintLayout layoutConciseLine,
      @NonNull LinearLayout layoutLinesHeader, @NonNull RelativeLayout layoutNodeAuto,
      @NonNull ShapeRelativeLayout layoutNodeStyle, @NonNull LinearLayout layoutNodeTop,
      @NonNull ConstraintLayout layoutNodes, @NonNull ShapeLinearLayout layoutRefresh,
      @NonNull ConstraintLayout layoutSkeleton, @NonNull VeilLayout layoutVeilHeader,
      @NonNull RecyclerView recycleNodes, @NonNull ProgressBar refreshLoading,
      @NonNull ImageView refreshNo, @NonNull SwitchCompat switchNodeAuto,
      @NonNull TextView tvAutoNode, @NonNull TextView tvCurrentNode, @NonNull TextView tvLightNode,
      @NonNull TextView tvLightNodeContent, @NonNull TextView tvNodeApp,
      @NonNull TextView tvNodeAuto, @NonNull TextView tvNodeType) {
    this.rootView = rootView;
    this.chooseImg = chooseImg;
    this.guideline2 = guideline2;
    this.ivLightLinesEnter = ivLightLinesEnter;
    this.ivLightNode = ivLightNode;
    this.ivLinesEnter = ivLinesEnter;
    this.layoutAllLine = layoutAllLine;
    this.layoutAutoNodeInfo = layoutAutoNodeInfo;
    this.layoutConciseHeader = layoutConciseHeader;
    this.layoutConciseLine = layoutConciseLine;
    this.layoutLinesHeader = layoutLinesHeader;
    this.layoutNodeAuto = layoutNodeAuto;
    this.layoutNodeStyle = layoutNodeStyle;
    this.layoutNodeTop = layoutNodeTop;
    this.layoutNodes = layoutNodes;
    this.layoutRefresh = layoutRefresh;
    this.layoutSkeleton = layoutSkeleton;
    this.layoutVeilHeader = layoutVeilHeader;
    this.recycleNodes = recycleNodes;
    this.refreshLoading = refreshLoading;
    this.refreshNo = refreshNo;
    this.switchNodeAuto = switchNodeAuto;
    this.tvAutoNode = tvAutoNode;
    this.tvCurrentNode = tvCurrentNode;
    this.tvLightNode = tvLightNode;
    this.tvLightNodeContent = tvLightNodeContent;
    this.tvNodeApp = tvNodeApp;
    this.tvNodeAuto = tvNodeAuto;
    this.tvNodeType = tvNodeType;
  }

  /**
   * Returns the FrameLayout passed to the constructor, narrowing the View return type of
   * ViewBinding.getRoot so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes get no parent to build layout params from, and
   * the view is not attached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentLinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it with
   * addView.
   */
  @NonNull
  public static FragmentLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of the parent, which
    // bind needs. A non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_lines, parent, false);
    // Attaching after inflation gives the same tree as inflating with attachToRoot true, but root
    // keeps pointing at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from fragment_lines, such as the one produced by
   * inflate.
   */
  @NonNull
  public static FragmentLinesBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID of the
    // view that was not found.
    int id;
    // Each lookup below sets id first and breaks out on null, so the first missing view ends the
    // search and the remaining lookups are skipped. For example, if choose_img is present but
    // guideline2 is absent, control leaves the block with id equal to R.id.guideline2.
    missingId: {
      id = R.id.choose_img;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no child has the ID. A found view of another class fails with ClassCastException at
      // this assignment.
      ImageView chooseImg = ViewBindings.findChildViewById(rootView, id);
      if (chooseImg == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv_light_lines_enter;
      ImageView ivLightLinesEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivLightLinesEnter == null) {
        break missingId;
      }

      id = R.id.iv_light_node;
      ImageView ivLightNode = ViewBindings.findChildViewById(rootView, id);
      if (ivLightNode == null) {
        break missingId;
      }

      id = R.id.iv_lines_enter;
      ImageView ivLinesEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivLinesEnter == null) {
        break missingId;
      }

      id = R.id.layout_all_line;
      ConstraintLayout layoutAllLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllLine == null) {
        break missingId;
      }

      id = R.id.layout_auto_node_info;
      ShapeLinearLayout layoutAutoNodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoNodeInfo == null) {
        break missingId;
      }

      id = R.id.layout_concise_header;
      FrameLayout layoutConciseHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutConciseHeader == null) {
        break missingId;
      }

      id = R.id.layout_concise_line;
      ConstraintLayout layoutConciseLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutConciseLine == null) {
        break missingId;
      }

      id = R.id.layout_lines_header;
      LinearLayout layoutLinesHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinesHeader == null) {
        break missingId;
      }

      id = R.id.layout_node_auto;
      RelativeLayout layoutNodeAuto = ViewBindings.findChildViewById(rootView, id);
      if (layoutNodeAuto == null) {
        break missingId;
      }

      id = R.id.layout_node_style;
      ShapeRelativeLayout layoutNodeStyle = ViewBindings.findChildViewById(rootView, id);
      if (layoutNodeStyle == null) {
        break missingId;
      }

      id = R.id.layout_node_top;
      LinearLayout layoutNodeTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutNodeTop == null) {
        break missingId;
      }

      id = R.id.layout_nodes;
      ConstraintLayout layoutNodes = ViewBindings.findChildViewById(rootView, id);
      if (layoutNodes == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      ShapeLinearLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_skeleton;
      ConstraintLayout layoutSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkeleton == null) {
        break missingId;
      }

      id = R.id.layout_veil_header;
      VeilLayout layoutVeilHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutVeilHeader == null) {
        break missingId;
      }

      id = R.id.recycle_nodes;
      RecyclerView recycleNodes = ViewBindings.findChildViewById(rootView, id);
      if (recycleNodes == null) {
        break missingId;
      }

      id = R.id.refresh_loading;
      ProgressBar refreshLoading = ViewBindings.findChildViewById(rootView, id);
      if (refreshLoading == null) {
        break missingId;
      }

      id = R.id.refresh_no;
      ImageView refreshNo = ViewBindings.findChildViewById(rootView, id);
      if (refreshNo == null) {
        break missingId;
      }

      id = R.id.switch_node_auto;
      SwitchCompat switchNodeAuto = ViewBindings.findChildViewById(rootView, id);
      if (switchNodeAuto == null) {
        break missingId;
      }

      id = R.id.tv_auto_node;
      TextView tvAutoNode = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoNode == null) {
        break missingId;
      }

      id = R.id.tv_current_node;
      TextView tvCurrentNode = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentNode == null) {
        break missingId;
      }

      id = R.id.tv_light_node;
      TextView tvLightNode = ViewBindings.findChildViewById(rootView, id);
      if (tvLightNode == null) {
        break missingId;
      }

      id = R.id.tv_light_node_content;
      TextView tvLightNodeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLightNodeContent == null) {
        break missingId;
      }

      id = R.id.tv_node_app;
      TextView tvNodeApp = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeApp == null) {
        break missingId;
      }

      id = R.id.tv_node_auto;
      TextView tvNodeAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeAuto == null) {
        break missingId;
      }

      id = R.id.tv_node_type;
      TextView tvNodeType = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeType == null) {
        break missingId;
      }

      // This is reached only when all twenty-eight lookups succeeded, so every constructor
      // argument is non-null.
      return new FragmentLinesBinding((FrameLayout) rootView, chooseImg, guideline2,
          ivLightLinesEnter, ivLightNode, ivLinesEnter, layoutAllLine, layoutAutoNodeInfo,
          layoutConciseHeader, layoutConciseLine, layoutLinesHeader, layoutNodeAuto, layoutNodeStyle,
          layoutNodeTop, layoutNodes, layoutRefresh, layoutSkeleton, layoutVeilHeader, recycleNodes,
          refreshLoading, refreshNo, switchNodeAuto, tvAutoNode, tvCurrentNode, tvLightNode,
          tvLightNodeContent, tvNodeApp, tvNodeAuto, tvNodeType);
    }
    // getResourceName turns the integer ID into its full resource name, so the message names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception matches the non-null contract of the fields, and no binding is ever built with
    // some views missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
