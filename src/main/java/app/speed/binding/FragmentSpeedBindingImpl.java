/*
 * Binds the fragment_speed views to the fields declared by FragmentSpeedBinding and also binds two
 * nested layouts, one of them through FragmentLinesBinding. The constructor maps the view tree
 * into a fifteen-slot array, passes typed entries to the parent constructor, clears tags and
 * schedules a first rebind. The layout has no variables or expressions, so executeBindings only
 * clears mDirtyFlags.
 */
package app.speed.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvetor.module.speed.R;

public class FragmentSpeedBindingImpl extends FragmentSpeedBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        // Maps view IDs to slots of the bindings array. Slots 0, 1, 2 and 4 are not listed, so
        // those views are not located through this table.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.layout_share_tips, 3);
        viewsWithIds.put(R.id.navigation, 5);
        viewsWithIds.put(R.id.layout_announcement, 6);
        viewsWithIds.put(R.id.announcement_banner, 7);
        viewsWithIds.put(R.id.guideline_top, 8);
        viewsWithIds.put(R.id.connecting_btn, 9);
        viewsWithIds.put(R.id.bottom_banner, 10);
        viewsWithIds.put(R.id.layout_battery_saver, 11);
        viewsWithIds.put(R.id.guideline_bottom, 12);
        viewsWithIds.put(R.id.guideline_bottom2, 13);
        viewsWithIds.put(R.id.view_tips, 14);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * This is the binding of the fragment_lines layout found in slot 4. It is null when that slot
     * stays empty.
     */
    @Nullable
    public final FragmentLinesBinding mboundView4;
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentSpeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count, one more than the highest index, 14, used in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }
    public FragmentSpeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the layout observes no fields, matching onFieldChange
        // returning false. Slot 3 becomes shareTips only when that view was found; otherwise
        // shareTips is null.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[7]
            , (com.youth.banner.Banner) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.dorvetor.module.speed.view.ConnectingButton) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (bindings[3] != null) ? ShareTipsBinding.bind((View) bindings[3]) : null
            , (com.app.kits.view.navigation.NavigationBar) bindings[5]
            , (android.view.View) bindings[14]
            );
        // Afterwards any code reading the tag of these mapped views sees null.
        this.mainLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 4 holds the root of a fragment_lines tree, and FragmentLinesBinding.bind throws
        // there if any of its required children is missing.
        this.mboundView4 = (bindings[4] != null) ? FragmentLinesBinding.bind((View) bindings[4]) : null;
        // setRootTag stores this binding on root so the binding can be found again from the view.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, exactly as any later invalidation does.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // There are no layout variables, so the method stores nothing and returns true for
            // every id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply. Clearing the flags is all a rebind does, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
