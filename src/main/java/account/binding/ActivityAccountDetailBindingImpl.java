/*
 * Binds the account detail screen: twelve views are mapped out of the inflated layout, eleven are
 * passed to the superclass fields, and six of them are filled from a UserModel. setViewData and
 * invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings later snapshots
 * those bits, reads the model once and writes every bound view. Guest accounts hide the phone and
 * email items.
 */
package account.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ids.BindingIds;

public class ActivityAccountDetailBindingImpl extends ActivityAccountDetailBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expressions are found by id and placed in slots 7 to 11. The
        // other slots hold the layout's bound views, twelve in all with the root at 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorvetor.module.account.R.id.navigation, 7);
        sViewsWithIds.put(com.dorvetor.module.account.R.id.setting_account_private, 8);
        sViewsWithIds.put(com.dorvetor.module.account.R.id.setting_account_switch, 9);
        sViewsWithIds.put(com.dorvetor.module.account.R.id.setting_account_cancellation, 10);
        sViewsWithIds.put(com.dorvetor.module.account.R.id.setting_account_edit_pwd, 11);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Bit 0x1 marks a new viewData and bit 0x2 an invalidation. Starting at -1 sets all bits, so
     * the binding counts as pending until its first pass.
     */
    public long mDirtyFlags = -1L;

    public ActivityAccountDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityAccountDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The slot layout is 1 name, 2 privacy, 3 password, 4 bind, 5 email and 6 phone, with 7 to
        // 11 the views found by id. The superclass takes them in its own parameter order, which is
        // why the indexes here jump around.
        super(bindingComponent, root, 0
            , (com.app.kits.view.navigation.NavigationBar) bindings[7]
            , (com.lib.core.view.SettingItem) bindings[1]
            , (com.lib.core.view.SettingIndicatorItem) bindings[6]
            , (com.lib.core.view.SettingIndicatorItem) bindings[5]
            , (com.lib.core.view.SettingItem) bindings[3]
            , (com.lib.core.view.SettingItem) bindings[4]
            , (com.lib.core.view.SettingItem) bindings[2]
            , (com.lib.core.view.SettingSwitchItem) bindings[8]
            , (com.lib.core.view.SettingIndicatorItem) bindings[9]
            , (com.lib.core.view.SettingIndicatorItem) bindings[10]
            , (com.lib.core.view.SettingIndicatorItem) bindings[11]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the tag-mapped views in slots 0 to 6 have their tags cleared; slots 7 to 11 are
        // left as they are.
        this.accountNameItem.setTag(null);
        this.phoneItem.setTag(null);
        this.emailItem.setTag(null);
        this.passwordItem.setTag(null);
        this.bindItem.setTag(null);
        this.privacyItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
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
        // Any id other than viewData returns false and changes nothing.
        if (BindingIds.viewData == variableId) {
            setViewData((app.model3.UserModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewData(@Nullable app.model3.UserModel ViewData) {
        this.mViewData = ViewData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewData);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock, so a setViewData during this pass
            // leaves a new bit set and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewDataIsGuestValue0 = false;
        app.model3.UserModel viewData = this.mViewData;
        java.lang.String viewDataUsername = null;
        java.lang.String viewDataIdValue = null;
        boolean buttonVisibleViewDataIsGuestValue1 = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the name and id texts become null and the guest flag stays
                // false, so phone and email are shown. Example: a guest model gives isGuestValue
                // true, the negation is false, and both items are hidden.
                if (viewData != null) {
                    // read viewData.guestValue
                    viewDataIsGuestValue0 = viewData.isGuestValue();
                    // read viewData.username
                    viewDataUsername = viewData.getUsername();
                    // read viewData.idValue
                    viewDataIdValue = viewData.getIdValue();
                }

                // read !viewData.guestValue
                buttonVisibleViewDataIsGuestValue1 = !viewDataIsGuestValue0;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.accountNameItem.setSetting_content(viewDataUsername);
            ui.binding.ViewBindingAdaptersKt.bindViewVisibility(this.phoneItem, buttonVisibleViewDataIsGuestValue1);
            ui.binding.ViewBindingAdaptersKt.bindViewVisibility(this.emailItem, buttonVisibleViewDataIsGuestValue1);
            // These two adapters take the whole model, possibly null, rather than a single field.
            app.account.binding.AccountBindingAdaptersKt.setAccountExpired(this.passwordItem, viewData);
            app.account.binding.AccountBindingAdaptersKt.setAccountExpiredSVip(this.bindItem, viewData);
            this.privacyItem.setSetting_content(viewDataIdValue);
        }
    }
}
