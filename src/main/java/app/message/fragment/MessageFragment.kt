package app.message.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import app.account.model.MessageModel
import app.feed.ItemListViewModel
import app.feed.PendingListViewModel
import app.fragment.BaseBindingFragment
import app.message.MessageAdapter
import app.model2.LoadState
import app.mine.binding.FragmentMessageBinding
import app.bus.HiBus
import callback.LoadingCallback
import callback.NetworkErrorCallback
import com.dorvetor.module.mine.R
import com.dorvetor.module.mine.ui.activity.MessageActivity
import com.dorvetor.module.mine.ui.activity.MessageDetailActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import mine.empty.MsgEmptyState
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

class MessageFragment(val position: Int) : BaseBindingFragment<FragmentMessageBinding>() {

    // Page state service registered on the refresh layout (loading, error and empty pages)
    private var stateController: LoadService<*>? = null
    private val messageViewModel: PendingListViewModel by viewModels()
    private val sharedViewModel: ItemListViewModel by viewModels()

    private var selectedPosition: Int = -1

    private val adapter: MessageAdapter by lazy { MessageAdapter() }

    override fun getLayoutId(): Int = R.layout.fragment_message

    override fun initListeners() {
        super.initListeners()
        loadData()
        observeDeleteEvent()
        messageViewModel.loadPage(true)
    }

    override fun initViews() {
        super.initViews()
        setupList()
        setupStateLayout()
        binding.layoutRefresh.setOnRefreshListener { onRefresh(it) }
        binding.layoutRefresh.setOnLoadMoreListener { onLoadMore(it) }
    }

    private fun setupList() {
        val rv = binding.messageRecyclerView
        // setHasStableIds must come before the adapter is attached; once the RecyclerView
        // registers as an observer, the call throws.
        adapter.setHasStableIds(true)
        rv.adapter = adapter
        adapter.setOnItemClickListener(object : MessageAdapter.MessageClickListener {
            override fun onItemClick(position: Int, msg: MessageModel) {
                // The opened row is recorded before the detail screen starts, so a later delete
                // event knows which row to drop.
                setSelectedPosition(position)
                val intent = Intent(context, MessageDetailActivity::class.java)
                intent.putExtra("message", msg)
                intent.putExtra("message_params", msg.params)
                context?.startActivity(intent)
                if (msg.status == 1) {
                    // The view model is synced before the row is redrawn so the redraw reflects
                    // the synced item.
                    messageViewModel.syncItem(position)
                    adapter.notifyItemChanged(position)
                }
            }
        })
    }

    private fun setupStateLayout() {
        // loadData passes only classes registered here to g().
        stateController = LoadSir.beginBuilder()
            .addCallback(MsgEmptyState())
            .addCallback(NetworkErrorCallback())
            .addCallback(LoadingCallback())
            .build()
            .register(binding.layoutRefresh) { v -> onStateRetry(v) }
    }

    override fun loadData() {
        messageViewModel.itemsLiveData.observe(this) { list ->
            adapter.setItems(list)
        }
        messageViewModel.countLiveData.observe(this) { count ->
            (activity as? MessageActivity)?.updateUnreadCount(position, count)
        }
        // Only LOADING skips finishRefresh(); the other listed states all call it.
        messageViewModel.stateLiveData.observe(this) { state ->
            when (state) {
                LoadState.LOADING -> {
                    stateController?.showCallback(LoadingCallback::class.java)
                }
                LoadState.SUCCESS -> {
                    binding.layoutRefresh.finishRefresh()
                    binding.layoutRefresh.finishLoadMore()
                    stateController?.showSuccess()
                }
                LoadState.FAILED -> {
                    binding.layoutRefresh.finishRefresh()
                    binding.layoutRefresh.finishLoadMore()
                    stateController?.showCallback(NetworkErrorCallback::class.java)
                }
                LoadState.NO_MORE_DATA -> {
                    binding.layoutRefresh.finishRefresh()
                    binding.layoutRefresh.finishLoadMoreWithNoMoreData()
                    stateController?.showSuccess()
                }
                LoadState.EMPTY -> {
                    stateController?.showCallback(MsgEmptyState::class.java)
                    binding.layoutRefresh.finishRefresh()
                    binding.layoutRefresh.finishLoadMore()
                }
                else -> {}
            }
        }
    }

    private fun setSelectedPosition(value: Int) {
        selectedPosition = value
    }

    private fun onRefresh(it: RefreshLayout) {
        messageViewModel.loadPage(true, true)
    }

    private fun onLoadMore(it: RefreshLayout) {
        messageViewModel.loadPage(false, false)
    }

    private fun onStateRetry(v: View) {
        messageViewModel.loadPage(true)
    }

    private fun observeDeleteEvent() {
        HiBus.liveDataFor("event_mine_message_delete", Boolean::class.java).observe(this) { deleted ->
            if (deleted && selectedPosition != -1) {
                // The same index is removed from both the view model and the adapter, keeping the
                // two lists aligned.
                messageViewModel.removeItem(selectedPosition)
                adapter.removeItemAt(selectedPosition)
                // Resetting here stops a repeated delete event from removing the row that moved
                // into this index.
                setSelectedPosition(-1)
            }
        }
    }
}
