/*
 * Base bottom-sheet dialog whose height is set by subclasses: overriding getPeekHeight caps the
 * sheet at that height and skips the collapsed state, while overriding only getFixedHeight sizes
 * the sheet and its peek to that value. If both return null, the library defaults stay.
 */
package ui.bottomsheet

import android.os.Bundle
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lib.base.R

open class ExpandableBottomSheetFragment : BottomSheetDialogFragment() {
    open fun getPeekHeight(): Int? = null
    open fun getFixedHeight(): Int? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, after the dialog and its sheet container exist; a missing sheet skips
        // all sizing.
        val bottomSheet = dialog?.findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        )
        bottomSheet?.let { sheet ->
            val peek = getPeekHeight()
            if (peek != null) {
                // 折叠/展开高度模式
                BottomSheetBehavior.from(sheet).apply {
                    setState(3)
                    setMaxHeight(peek)
                    // Skipping the collapsed state means dragging down hides the sheet instead of
                    // stopping at a peek.
                    setSkipCollapsed(true)
                }
            } else {
                // 固定高度模式
                val fixed = getFixedHeight()
                if (fixed != null) {
                    sheet.layoutParams.height = fixed
                    BottomSheetBehavior.from(sheet).apply {
                        setPeekHeight(fixed)
                        setState(3)
                    }
                }
            }
        }
    }
}
