/*
 * Declares the four typed views of the item_vip_payment_type layout and the bindable mPaymentType
 * that feeds them. bind and inflate go through DataBindingUtil's default component to
 * ViewDataBinding. Callers then pass a PaymentTypeModel to setPaymentType, which
 * ItemVipPaymentTypeBindingImpl implements to store the model and schedule a rebind.
 * getPaymentType returns whatever was last stored, which is null before the first call.
 */
package app.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvetor.module.vip.R;

import app.order.PaymentTypeModel;

public abstract class ItemVipPaymentTypeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView chooseImg;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView titleText;

    @Bindable
    public PaymentTypeModel mPaymentType;

    /**
     * The constructor stores the views in the order given; ItemVipPaymentTypeBindingImpl must pass
     * its slots in this same parameter order.
     */
    public ItemVipPaymentTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView chooseImg, ImageView icon, TextView contentText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chooseImg = chooseImg;
        this.icon = icon;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    /**
     * Implementations store the model and request a rebind; null is accepted and is passed on to
     * the adapters.
     */
    public abstract void setPaymentType(@Nullable PaymentTypeModel paymentType);

    @Nullable
    public PaymentTypeModel getPaymentType() {
        return mPaymentType;
    }

    /**
     * Binds an existing view inflated from R.layout.item_vip_payment_type using the default
     * component.
     */
    public static ItemVipPaymentTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVipPaymentTypeBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // ViewDataBinding picks the binding class from the layout id, and the result is cast here.
        return (ItemVipPaymentTypeBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.item_vip_payment_type);
    }

    @NonNull
    public static ItemVipPaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVipPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root gives the row its layout params even when attachToRoot is false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemVipPaymentTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // The result type comes from inference on the generic inflateInternal, so no cast is
        // written.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_vip_payment_type, root, attachToRoot, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemVipPaymentTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_vip_payment_type, null, false, _bindingComponent);
    }
}
