/*
 * Bottom sheet that lists game modes in a vertical RecyclerView and reports the tag of a newly
 * chosen mode. showWithModes stores the modes, the current tag and the callback before showing the
 * sheet. onCreateView then fills the adapter from those fields and marks the current tag as
 * selected. Tapping the current mode does nothing; tapping another mode invokes the callback with
 * its tag and closes the sheet.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.DataAdapter
import app.game.adapter.BoostModeAdapter
import app.game.databinding.DialogGameModeBinding
import app.node.GameTag
import app.util.dpToPx
import app.util2.DimenUtils
import decoration.SpaceItemDecoration
import ui.bottomsheet.ExpandableBottomSheetFragment

class ModePickerDialog : ExpandableBottomSheetFragment() {
    private lateinit var mDataBinding: DialogGameModeBinding
    private var onModeSelected: ((String) -> Unit)? = null
    /**
     * Compared against GameTag.tag values; this default applies only if showWithModes was not
     * called.
     */
    private var selectedMode: String = "mode1"
    /**
     * Set only by showWithModes; a dialog the system recreates without that call lists no modes.
     */
    private var modes: List<GameTag> = emptyList()

    /**
     * Lazy, so the same adapter instance is reused each time onCreateView builds a new view.
     */
    private val adapter : BoostModeAdapter by lazy {  BoostModeAdapter() }

    override fun getFixedHeight(): Int? {
        return activity?.let{DimenUtils.dpToPx(it, 246).toInt()}
    }

    /**
     * The fields are set before show, so they are in place when onCreateView runs.
     */
    fun showWithModes(manager: FragmentManager, modes: List<GameTag>, mode: String, callback: (String) -> Unit) {
        this.modes = modes
        this.selectedMode = mode
        this.onModeSelected = callback
        this.show(manager, "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mDataBinding = DialogGameModeBinding.inflate(layoutInflater, container, false)
        initViews()
        return mDataBinding.root
    }

    fun initViews() {
        setupList()
    }

    fun setupList() {
        adapter.updateItems(modes)
        adapter.selectedKey = selectedMode
        mDataBinding.recycleMode.layoutManager = LinearLayoutManager(mDataBinding.recycleMode.context)
        mDataBinding.recycleMode.adapter = adapter
        // Uses the app.util dpToPx helper rather than DimenUtils; the 15 dp and 16 dp pixel values
        // become the insets passed to SpaceItemDecoration.
        val space15 = dpToPx(15).toInt()
        val space16 = dpToPx(16).toInt()

        mDataBinding.recycleMode.addItemDecoration(
            SpaceItemDecoration(0, space15,
            space16,space16,0,
                space15,0,0))
        // The clicked position indexes modes directly, which relies on the adapter showing items
        // in the order updateItems received them.
        adapter.listener = object : DataAdapter.Listener() {
            override fun onItemClick(position: Int) {
                // Choosing the current mode again returns early, so the sheet stays open and the
                // callback is not called.
                if (modes.get(position).tag == selectedMode) return
                onModeSelected?.invoke(modes[position].tag)
                dismiss()
            }
        }
    }

}
