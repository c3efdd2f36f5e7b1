/*
 * Shows a bottom sheet that lists hosts from HostCache and hands the tapped one to a
 * caller-supplied callback before dismissing itself. showPicker stores the callback and the
 * autoRefresh flag, then shows the sheet. onCreateView inflates the binding, wires the list and
 * the refresh button, and starts a first load. Each load toggles a spinner and may refresh the
 * cache. It may also ping every host and reorder the shared host list by ping time before pushing
 * it to the adapter.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.boost.manager.HostCache
import app.config.ConfigManager
import app.game.adapter.PingNodeAdapter
import app.game.databinding.DialogGameNodeBinding
import app.node.NodeModel
import app.util.setClickAction
import app.util2.DimenUtils
import app.util2.DisplayUtils
import decoration.SpaceItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.bottomsheet.ExpandableBottomSheetFragment

class NodePickerDialog : ExpandableBottomSheetFragment() {

    private var onSelected: ((NodeModel?) -> Unit)? = null

    /**
     * Returns null when the fragment has no activity. Otherwise it returns screen height minus
     * status bar minus 20dp; for example 2400 - 80 - 60 (20dp at density 3) gives 2260 px.
     */
    override fun getFixedHeight(): Int? {
        return activity?.let {
            val screenHeight = DisplayUtils.ScreenHelper.getScreenSize(it).second
            val statusBarHeight = DisplayUtils.ScreenHelper.getStatusBarHeight(it)
            val buffer = DimenUtils.dpToPx(it, 20) // chừa khoảng trống
            screenHeight - statusBarHeight - buffer.toInt()
        }
    }

    /**
     * Assigned only in onCreateView; setupViews and loadNodes read it, so they must run after the
     * inflate there.
     */
    private lateinit var mDataBinding: DialogGameNodeBinding
    private val adapter: PingNodeAdapter by lazy { PingNodeAdapter() }

    /**
     * Read by loadInitialNodes, so showPicker has to set it before show() creates the view.
     */
    private var autoRefresh = true

    private fun setupRecyclerView() {
        adapter.pingStats = ConfigManager.instance.buildAccountInfo(true)
        mDataBinding.recycleGameNode.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@NodePickerDialog.adapter
            addItemDecoration(SpaceItemDecoration(0, DimenUtils.dpToPx(context, 10).toInt()))
        }
        adapter.setListener2(object : PingNodeAdapter.NodeClickListener() {
            override fun onNodeClick(position: Int, node: NodeModel) {
                // The callback runs before dismiss, while the fragment is still attached.
                onSelected?.invoke(node)
                dismiss()
            }
        })



    }

    private fun setupViews() {
        setupRecyclerView()
        // A manual refresh always forces a cache update and a re-ping, whatever autoRefresh says.
        mDataBinding.layoutRefresh.setClickAction {
            loadNodes(
                forceUpdate = true,
                updatePing = true
            )
        }
    }

    fun showPicker(
        manager: FragmentManager,
        autoRefresh: Boolean,
        onSelected: ((node: NodeModel?) -> Unit)?
    ) {
        this.autoRefresh = autoRefresh
        this.onSelected = onSelected
        this.show(manager, "")
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mDataBinding = DialogGameNodeBinding.inflate(layoutInflater, container, false)
        setupViews()
        loadInitialNodes()
        return mDataBinding.root
    }

    /**
     * The first load never forces a cache update; it pings only if the caller asked for
     * autoRefresh.
     */
    private fun loadInitialNodes() = loadNodes(forceUpdate = false, updatePing = autoRefresh)

    private fun loadNodes(forceUpdate: Boolean, updatePing: Boolean = false) {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                mDataBinding.refreshLoading.isVisible = true
                mDataBinding.refreshNo.isVisible = false
            }
            // When this returns false the adapter is left untouched and only the spinner toggles.
            if (HostCache.getInstance().refreshIfStale(forceUpdate)) {
                if (updatePing) {
                    // Shows the unsorted hosts first so the list is visible while pingAll runs.
                    adapter.updateItems(HostCache.getInstance().hosts)
                    HostCache.getInstance().pingAll()
                    // sortedWith builds a new list, so clearing hosts afterwards doesn't lose the
                    // sorted copy; the sort is stable, so equal ping times keep their cache order.
                    HostCache.getInstance().hosts.sortedWith { node1, node2 ->
                        compareNodes(
                            node1,
                            node2
                        )
                    }.apply {
                        HostCache.getInstance().hosts.clear()
                        HostCache.getInstance().hosts.addAll(this)
                    }
                }
                // Gets the sorted list when pinged, otherwise the cache order.
                adapter.updateItems(HostCache.getInstance().hosts)
            }
            withContext(Dispatchers.Main) {
                mDataBinding.refreshLoading.isVisible = false
                mDataBinding.refreshNo.isVisible = true
            }
        }
    }

    // Unmeasured nodes (null) sort before failed ones (-1); both go after measured ping times.
    private fun compareNodes(node1: NodeModel, node2: NodeModel): Int {
        // Unmeasured and failed nodes map to values above any measured time, so they always
        // sort last.
        val pingNode1 = when (node1.pingTime) {
            null -> Int.MAX_VALUE - 1
            -1 -> Int.MAX_VALUE
            else -> node1.pingTime!!
        }
        val pingNode2 = when (node2.pingTime) {
            null -> Int.MAX_VALUE - 1
            -1 -> Int.MAX_VALUE
            else -> node2.pingTime!!
        }

        // Compares instead of subtracting, so the sentinels near Int.MAX_VALUE can't overflow; 35
        // ms vs an unmeasured node gives 35 < MAX_VALUE - 1, so -1.
        return when {
            pingNode1 < pingNode2 -> -1
            pingNode1 > pingNode2 -> 1
            else -> 0
        }
    }

}
