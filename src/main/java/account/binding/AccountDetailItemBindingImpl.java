/*
 * Implements the data binding for one account history row: three views are mapped from the layout
 * once, and every later change runs through a single dirty-flag word. setHistory and invalidateAll
 * set bits and call requestRebind. The framework then calls executeBindings, which snapshots the
 * bits and writes the account values into both text views together.
 */
package account.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ids.BindingIds;

/**
 * Binds an Account, set as the history variable: the account text in dateText, the country code
 * in amountText (shown for phone accounts only). There are no observable fields, so only
 * setHistory and invalidateAll schedule a rebind.
 */
public class AccountDetailItemBindingImpl extends ItemAccountHistoryBinding {

    /**
     * Both arrays stay null because this layout has no included layouts and no views looked up by
     * id, so mapBindings finds all three views by their binding tags.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    /**
     * Bit 0x1 marks a new history value and bit 0x2 a full invalidation. Starting at -1 sets every
     * bit, so hasPendingBindings reports true until the first executeBindings clears the word.
     */
    public long mDirtyFlags = -1L;

    public AccountDetailItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public AccountDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tags mapBindings used to locate these views are cleared once the views are held in
        // fields.
        this.rootLayout.setTag(null);
        this.dateText.setTag(null);
        this.amountText.setTag(null);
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
        // Only the history variable is known here; any other id changes nothing and returns false,
        // so the caller can tell it was not applied.
        if (BindingIds.history == variableId) {
            setHistory((app.model3.Account) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHistory(@Nullable app.model3.Account History) {
        this.mHistory = History;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.history);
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags in one locked step means a setHistory that arrives
            // while the views are being written sets a fresh bit and causes another pass instead
            // of being lost.
            mDirtyFlags = 0;
        }
        app.model3.Account history = this.mHistory;
        java.lang.String historyAmount = null;
        java.lang.String historyDate = null;
        boolean historyAmountVisible = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null history the defaults stand: both texts become null and amountText is
                // hidden. Example: a country code of 44 gives "+44", which is shown only when the
                // type code equals the Mobile value.
                if (history != null) {
                    // read "+" + history.countryCode
                    historyAmount = "+" + history.getCountryCode();
                    // read history.account
                    historyDate = history.getAccount();
                    // read history.typeCode == AccountType.Mobile.value: only phones show the code
                    historyAmountVisible = history.getTypeCode() == app.model3.AccountType.Mobile.getValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, historyDate);
            ui.binding.ViewBindingAdaptersKt.bindViewVisibility(this.amountText, historyAmountVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, historyAmount);
        }
    }
}
