/*
 * Shows a bottom sheet listing light-mode nodes from SpeedModeManager in a RecyclerView.
 * onCreateView inflates the binding and then calls initRecyclerView before bindListeners. A tap on
 * a row passes that node to the SelectionCallback, whose return value decides whether the sheet
 * closes. The mode-switch row appears only in local node mode. It closes the sheet, calls
 * switchSpeedMode(false) and logs an analytics event. The callback is set only by
 * showWithCallback.
 */
package app.speed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.DataAdapter
import app.channel.AnalyticsTracker
import decoration.SpaceItemDecoration
import app.model.LightNodeModel
import app.proxy.SpeedModeManager
import app.speed.adapter.RecommendAdapter
import app.speed.binding.LightModeDialogBinding
import app.util.dpToPx
import app.util.setClickAction
import app.util2.DimenUtils
import app.util2.DisplayUtils
import ui.bottomsheet.ExpandableBottomSheetFragment

class SpeedModeDialog : ExpandableBottomSheetFragment() {

    /**
     * Screen height minus the status bar and 20dp, or null when not attached to an activity. For
     * example, 2400 - 80 - 60 at density 3 gives 2260.
     */
    override fun getPeekHeight(): Int? {
        return activity?.run {
            DisplayUtils.getScreenSize(this).second -
                    DisplayUtils.getStatusBarHeight(this) -
                    DimenUtils.dp2px(this, 20).toInt()
        }
    }

    /**
     * Stays null when the sheet is opened by plain show, so row taps never dismiss it.
     */
    private var callback: SelectionCallback? = null
    private lateinit var mDataBinding: LightModeDialogBinding
    /**
     * Created lazily on first use in initRecyclerView; bindListeners then fills and wires this
     * same instance.
     */
    private val adapter: RecommendAdapter by lazy {
        RecommendAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mDataBinding = LightModeDialogBinding.inflate(layoutInflater, container, false)

        initRecyclerView()
        bindListeners()

        return mDataBinding.root
    }

    private fun initRecyclerView() {
        mDataBinding.recycleLight.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SpeedModeDialog.adapter

            // Adds 8dp before the first item and 30dp after the last, through the named arguments.
            addItemDecoration(
                SpaceItemDecoration(
                    0,
                    dpToPx(8).toInt(),
                    dpToPx(16).toInt(),
                    dpToPx(16).toInt(),
                    firstItemSpace = dpToPx(8).toInt(),
                    lastItemSpace = dpToPx(30).toInt()
                )
            )
        }
        mDataBinding.layoutModeSwitch.isVisible = SpeedModeManager.instance.isLocalNodeMode()
    }

    fun showWithCallback(manager: FragmentManager, callback: SelectionCallback) {
        this.callback = callback
        // Shown with an empty tag.
        show(manager, "")
    }

    private fun bindListeners() {
        // Nodes are loaded once when the view is created and are not refreshed while the sheet is
        // open.
        adapter.updateItems(SpeedModeManager.instance.getLightModeNodes())
        adapter.listener = object : DataAdapter.Listener() {
            override fun onItemClick(position: Int) {
                // The == true comparison treats a missing callback the same as a false return,
                // keeping the sheet open.
                if (callback?.onItemSelected(adapter.items[position]) == true) {
                    dismissAllowingStateLoss()
                }
            }
        }
        mDataBinding.layoutModeSwitch.setClickAction {
            // Dismisses first, then switches the mode and logs the event.
            dismissAllowingStateLoss()
            SpeedModeManager.instance.switchSpeedMode(false)
            AnalyticsTracker.logEvent("speed_mode_switch_all")
        }
    }

    /**
     * Return true from onItemSelected to close the sheet, or false to keep it open.
     */
    interface SelectionCallback {
        fun onItemSelected(model: LightNodeModel): Boolean
    }
}
