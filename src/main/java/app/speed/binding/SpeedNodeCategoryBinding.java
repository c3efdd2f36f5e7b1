/*
 * Base data-binding class for the node-category item layout. It holds the indicator image, the
 * node list, the mask view and two bindable variables, selected and category. The setters are
 * abstract and are supplied by the implementation class. The static inflate and bind helpers go
 * through the data binding library with this layout's id, using the default binding component when
 * none is given.
 */
package app.speed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.NodeCategoryModel;

import com.dorvetor.module.speed.R;

public abstract class SpeedNodeCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView indicator;

  @NonNull
  public final RecyclerView nodeRecycle;

  @NonNull
  public final View viewMask;

  /**
   * The getters below read these fields; subclasses write them in the abstract setters.
   */
  @Bindable
  public Boolean mSelected;

  @Bindable
  public NodeCategoryModel mCategory;

  public SpeedNodeCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView indicator, RecyclerView nodeRecycle, View viewMask) {
    // The local field count is the number of observable objects the binding tracks; the
    // implementation passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.nodeRecycle = nodeRecycle;
    this.viewMask = viewMask;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return this.mSelected;
  }

  public abstract void setCategory(@Nullable NodeCategoryModel category);

  @Nullable
  public NodeCategoryModel getCategory() {
    return this.mCategory;
  }

  @NonNull
  public static SpeedNodeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the process-wide default component held by DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpeedNodeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpeedNodeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and lets the library create the binding registered for
    // it. The explicit type argument types the result as this class.
    return ViewDataBinding.<SpeedNodeCategoryBinding>inflateInternal(inflater, R.layout.item_speed_node_category,
      root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SpeedNodeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SpeedNodeCategoryBinding>inflateInternal(inflater, R.layout.item_speed_node_category, null, false, component);
  }

  public static SpeedNodeCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpeedNodeCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // This ViewDataBinding helper builds the binding for an already inflated view of this layout;
    // the result is cast to this type.
    return (SpeedNodeCategoryBinding)bind(component, view, R.layout.item_speed_node_category);
  }
}
