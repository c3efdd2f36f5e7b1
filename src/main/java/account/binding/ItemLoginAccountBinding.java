/*
 * Serves as the abstract data-binding base for one row of the saved-login account list: it keeps
 * seven views from a concrete subclass and a UserModel variable that the subclass sets. The static
 * inflate and bind methods pass the item layout id to ViewDataBinding, which returns the concrete
 * binding. A caller sets the model through setViewData once it has the binding.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model3.UserModel;
import com.app.kits.view.SwipeDragLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.dorvetor.module.account.R;

public abstract class ItemLoginAccountBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final ShapeConstraintLayout layoutAccount;
    @NonNull
    public final FrameLayout layoutDelete;
    @NonNull
    public final SwipeDragLayout swipeLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView nameText;

    /**
     * Backing field for the viewData variable; the subclass's setViewData writes it and
     * getViewData returns it.
     */
    @Bindable
    public UserModel mViewData;

    /**
     * The views come in already cast from the subclass's mapped array; each field is final and is
     * set only here.
     */
    public ItemLoginAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ImageView avatarImage, ImageView ivSelected,
                                      ShapeConstraintLayout layoutAccount, FrameLayout layoutDelete,
                                      SwipeDragLayout swipeLayout, LinearLayout contentLayout,
                                      TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.ivSelected = ivSelected;
        this.layoutAccount = layoutAccount;
        this.layoutDelete = layoutDelete;
        this.swipeLayout = swipeLayout;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
    }

    /**
     * Supplied by the concrete binding; the parameter may be null.
     */
    public abstract void setViewData(@Nullable UserModel viewData);

    @Nullable
    public UserModel getViewData() {
        return mViewData;
    }

    @NonNull
    public static ItemLoginAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLoginAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root,
                                                              boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the row is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLoginAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root,
                                                              boolean attachToRoot,
                                                              @Nullable Object component) {
        // Each inflate overload ends in inflateInternal with the item layout id.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_login_account, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemLoginAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable Object component) {
        // A null parent with attachToRoot false returns the row detached from any parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_login_account, null, false, component);
    }

    public static ItemLoginAccountBinding bind(@NonNull View view) {
        // Binds a row view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLoginAccountBinding bind(@NonNull View view,
                                                           @Nullable Object component) {
        // Casts the binding that ViewDataBinding returns for this layout id.
        return (ItemLoginAccountBinding)ViewDataBinding.bind(component, view, R.layout.item_login_account);
    }
}
