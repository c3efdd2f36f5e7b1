/*
 * Concrete binding for the order detail layout, which binds no variables. Its constructor maps the
 * inflated tree into a five-slot array and hands the views to the base class. Slot 0 is the root;
 * slots 1 to 4 are the views keyed in viewIds. The dirty flag only records whether a rebind is
 * pending, and executeBindings just clears it.
 */
package app.vip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.kits.view.navigation.NavigationBar;
import com.dorvetor.module.vip.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Starts at -1 so the binding counts as pending. It is 1 after invalidateAll and 0 after
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        viewIds.put(R.id.navigation, 1);
        viewIds.put(R.id.layout_refresh, 2);
        viewIds.put(R.id.layout_content, 3);
        viewIds.put(R.id.recycle_order, 4);
    }

    public ActivityOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root plus four mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    public ActivityOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0, (FrameLayout) views[3], (SmartRefreshLayout) views[2],
                (NavigationBar) views[1], (RecyclerView) views[4]);
        this.rootLayout = (ConstraintLayout) views[0];
        // Clears the root view's tag after mapping; setRootTag then records this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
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
        // Reports every variable id as handled and discards the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 no observable fields are registered, so no field change triggers
        // a rebind.
        return false;
    }
}
