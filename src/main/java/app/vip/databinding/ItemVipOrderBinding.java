/*
 * Declares the twelve typed views of the item_vip_order layout plus the bindable mItem that
 * carries an OrderItemModel into them. Callers create the binding through bind or inflate, which
 * route through DataBindingUtil's default component to ViewDataBinding, and then hand a model to
 * setItem. ItemVipOrderBindingImpl implements setItem and passes the model's values to the views
 * when the binding executes. getItem only returns the last model stored, which is null until one
 * is set.
 */
package app.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.dorvetor.module.vip.R;

import app.order.OrderItemModel;

public abstract class ItemVipOrderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView copy;
    @NonNull
    public final LinearLayout layoutOrderId;
    @NonNull
    public final ShapeTextView orderBuy;
    @NonNull
    public final TextView payState;
    @NonNull
    public final TextView payButton;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView symbol;
    @NonNull
    public final TextView view;
    @NonNull
    public final ShapeTextView orderOp;

    @Bindable
    public OrderItemModel mItem;

    /**
     * The parameter order differs from the field declaration order. ItemVipOrderBindingImpl passes
     * its array slots in this order, so reordering parameters here changes which view each field
     * receives.
     */
    public ItemVipOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView copy, LinearLayout layoutOrderId, ShapeTextView orderBuy, TextView payState,
            TextView text, TextView view, ShapeTextView orderOp, TextView title, TextView price,
            TextView symbol, TextView payButton, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.copy = copy;
        this.layoutOrderId = layoutOrderId;
        this.orderBuy = orderBuy;
        this.payState = payState;
        this.text = text;
        this.view = view;
        this.orderOp = orderOp;
        this.title = title;
        this.price = price;
        this.symbol = symbol;
        this.payButton = payButton;
        this.rootLayout = rootLayout;
    }

    /**
     * Implementations store the model in mItem and schedule a rebind; null is accepted.
     */
    public abstract void setItem(@Nullable OrderItemModel item);

    /**
     * Returns the stored field, not a copy; it reflects setItem immediately, even before the views
     * are rebound.
     */
    @Nullable
    public OrderItemModel getItem() {
        return mItem;
    }

    /**
     * Binds a view already inflated from R.layout.item_vip_order, using the default component.
     */
    public static ItemVipOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVipOrderBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The layout id tells ViewDataBinding which binding to build for the view; the result is
        // then cast to this type.
        return (ItemVipOrderBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.item_vip_order);
    }

    @NonNull
    public static ItemVipOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent and no layout params, for example for a list row that
        // the caller attaches later.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVipOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root supplies layout params even when attachToRoot is false, which list
        // adapters usually need for their rows.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemVipOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // The generic return type of inflateInternal is inferred from this method, so no cast
        // appears.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_vip_order, root, attachToRoot, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemVipOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_vip_order, null, false, _bindingComponent);
    }
}
