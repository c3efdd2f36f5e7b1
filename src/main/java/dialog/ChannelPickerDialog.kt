/*
 * Bottom sheet for choosing between a double and a single channel mode. The caller passes the
 * current choice and a callback. The sheet highlights the matching row. Tapping either row reports
 * true for double or false for single, then closes the sheet.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.game.databinding.DialogGameChannelModeBinding
import app.util.setClickAction
import app.util2.DimenUtils
import ui.bottomsheet.ExpandableBottomSheetFragment

class ChannelPickerDialog : ExpandableBottomSheetFragment() {
    private lateinit var mDataBinding: DialogGameChannelModeBinding
    private var onSelected: ((Boolean) -> Unit)? = null
    /**
     * Defaults to true, so a sheet shown without showWithSelection highlights the double row.
     */
    private var doubleSelected = true

    /**
     * 246 dp converted to pixels; returns null when no activity is attached.
     */
    override fun getFixedHeight(): Int? {
        return activity?.let {
            DimenUtils.dpToPx(it, 246).toInt()
        }
    }

    /**
     * show only commits a fragment transaction, so the callback and choice stored right after it
     * are already set when onCreateView reads them.
     */
    fun showWithSelection(manager: FragmentManager, isDouble: Boolean, callback: (Boolean) -> Unit) {
        this.show(manager, "")
        onSelected = callback
        doubleSelected = isDouble
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mDataBinding = DialogGameChannelModeBinding.inflate(layoutInflater, container, false)
        setupChannelViews()
        return mDataBinding.root
    }

    fun setupChannelViews() {
        mDataBinding.ivChannelDouble.isSelected = doubleSelected
        mDataBinding.ivChannelSingle.isSelected = !doubleSelected
        // Tapping the row that is already selected still invokes the callback.
        mDataBinding.layoutChannelDouble.setClickAction {
            onSelected?.invoke(true)
            dismiss()
        }
        mDataBinding.layoutChannelSingle.setClickAction {
            onSelected?.invoke(false)
            dismiss()
        }
    }
}
