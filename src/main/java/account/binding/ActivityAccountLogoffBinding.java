/*
 * Serves as the abstract data-binding base for the account log-off screen: it keeps five views
 * supplied by a concrete subclass and offers inflate and bind entry points that give the layout id
 * to ViewDataBinding. It declares no binding variable, so a caller only needs the binding's views.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.kits.view.navigation.NavigationBar;
import com.hjq.shape.view.ShapeButton;
import com.dorvetor.module.account.R;

public abstract class ActivityAccountLogoffBinding extends ViewDataBinding {
    @NonNull
    public final ShapeButton btnLogoff;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final LinearLayout layoutHint;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final NavigationBar navigationBar;

    /**
     * The five views come from the subclass's mapped binding array and stay fixed for the life of
     * the binding.
     */
    public ActivityAccountLogoffBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           ShapeButton btnLogoff, ImageView logoImage,
                                           LinearLayout layoutHint, NestedScrollView scrollView,
                                           NavigationBar navigationBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogoff = btnLogoff;
        this.logoImage = logoImage;
        this.layoutHint = layoutHint;
        this.scrollView = scrollView;
        this.navigationBar = navigationBar;
    }

    @NonNull
    public static ActivityAccountLogoffBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountLogoffBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root,
                                                           boolean attachToRoot) {
        // Uses the default component; the view is added to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountLogoffBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root,
                                                           boolean attachToRoot,
                                                           @Nullable Object component) {
        // Every inflate overload ends here, where inflateInternal inflates the log-off layout and
        // returns the binding for it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_logoff, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityAccountLogoffBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        // Passes a null parent with attachToRoot false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_logoff, null, false, component);
    }

    public static ActivityAccountLogoffBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAccountLogoffBinding bind(@NonNull View view,
                                                        @Nullable Object component) {
        // The binding that ViewDataBinding returns for this layout id is cast to this base type.
        return (ActivityAccountLogoffBinding)ViewDataBinding.bind(component, view, R.layout.activity_account_logoff);
    }
}
