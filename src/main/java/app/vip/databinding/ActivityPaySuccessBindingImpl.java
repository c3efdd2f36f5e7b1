/*
 * Concrete binding for the payment success layout, which binds no variables. The constructor maps
 * the tree into a seven-slot array, with the root in slot 0 and six views in the slots set in
 * viewIds, and passes them to the base class. The dirty flag tracks only whether a rebind is
 * pending; executeBindings has nothing to apply and resets it to 0.
 */
package app.vip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.kits.view.navigation.NavigationBar;
import com.hjq.shape.view.ShapeTextView;
import com.dorvetor.module.vip.R;

public class ActivityPaySuccessBindingImpl extends ActivityPaySuccessBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * -1 means pending before the first executeBindings, 1 means invalidated, and 0 means bindings
     * have run.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        viewIds.put(R.id.view_status_bar, 1);
        viewIds.put(R.id.navigation, 2);
        viewIds.put(R.id.money_tip, 3);
        viewIds.put(R.id.money, 4);
        viewIds.put(R.id.payInfo, 5);
        viewIds.put(R.id.tv_complete, 6);
    }

    public ActivityPaySuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: the root plus six mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
    }

    public ActivityPaySuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0, (TextView) views[4], (TextView) views[3], (NavigationBar) views[2],
                (TextView) views[5], (ShapeTextView) views[6], (FrameLayout) views[1]);
        this.rootLayout = (ConstraintLayout) views[0];
        // Clears the root view's tag after mapping; setRootTag then records this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the writes in invalidateAll and executeBindings.
        synchronized (this) {
            boolean bool;
            if (this.dirtyFlags != 0L) {
                bool = true;
            } else {
                bool = false;
            }
            return bool;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules executeBindings after marking the binding dirty.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts any variable id and discards the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes never request a rebind.
        return false;
    }
}
