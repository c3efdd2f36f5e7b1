/*
 * Holds typed references to the eleven views of the dialog_payment layout. It obtains them either
 * by inflating that layout or by attaching to a view that is already inflated. The bind and
 * inflate overloads without a component argument fetch DataBindingUtil's default component and
 * forward to the deprecated overloads, which hand the layout id to ViewDataBinding.
 * DialogPaymentBindingImpl is the subclass that fills these fields through the constructor. The
 * layout declares no variables, so there are no setters.
 */
package app.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvetor.module.vip.R;

public abstract class DialogPaymentBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancel;
    @NonNull
    public final FrameLayout layoutContent;
    @NonNull
    public final LinearLayout layoutPay;
    @NonNull
    public final View line;
    @NonNull
    public final View line1;
    @NonNull
    public final RecyclerView recyclePayStyle;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView tvPay;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvSymbol;
    @NonNull
    public final ConstraintLayout viewPanel;

    /**
     * Each argument is stored as given. The subclass pulls every view out of the slot array from
     * mapBindings and casts it, so the parameter order here must match the order it passes them
     * in. _localFieldCount is the number of observable fields the binding watches, and
     * DialogPaymentBindingImpl passes 0.
     */
    public DialogPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView cancel, FrameLayout layoutContent, LinearLayout layoutPay, View line,
            View line1, RecyclerView recyclePayStyle, TextView text2, TextView tvPay,
            TextView tvPrice, TextView tvSymbol, ConstraintLayout viewPanel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.layoutContent = layoutContent;
        this.layoutPay = layoutPay;
        this.line = line;
        this.line1 = line1;
        this.recyclePayStyle = recyclePayStyle;
        this.text2 = text2;
        this.tvPay = tvPay;
        this.tvPrice = tvPrice;
        this.tvSymbol = tvSymbol;
        this.viewPanel = viewPanel;
    }

    /**
     * Attaches to a view inflated elsewhere. The view must come from R.layout.dialog_payment,
     * because ViewDataBinding.bind uses that layout id to build the binding before the result is
     * cast to this type.
     */
    public static DialogPaymentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPaymentBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        return (DialogPaymentBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.dialog_payment);
    }

    @NonNull
    public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container until it is
        // added somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing root lets the inflater take layout params from it even when attachToRoot is
        // false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // inflateInternal is generic and its type is inferred from the return type, so no cast is
        // needed here, unlike in bind.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_payment, root, attachToRoot, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_payment, null, false, _bindingComponent);
    }
}
