/*
 * Shows one type of forum message in a pull-to-refresh list, driven by live data from
 * ItemListViewModel. initListeners registers observers for the items, the unread count, the load
 * state and delete results, and then requests the first page. Load states switch the state layout
 * between the loading, error, empty and content views, and they close the refresh layout's
 * indicators. Clicking an item marks it read and opens its post through the forum service.
 * Dismissing an item asks for confirmation before the view model deletes it.
 */
package app.message.fragment

import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.adapter.DataAdapter
import callback.LoadingCallback
import callback.NetworkErrorCallback
import dialog.DialogBuilder
import app.feed.ItemListViewModel
import app.fragment.BaseBindingFragment
import app.message.ForumMsgAdapter
import app.model2.LoadState
import app.mine.binding.FragmentForumMsgBinding
import app.router.ServiceLocator
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.util2.DimenUtils
import com.dorvetor.module.mine.R
import com.dorvetor.module.mine.ui.activity.MessageActivity
import com.google.gson.GsonBuilder
import mine.empty.MsgEmptyState
import app.account.model.ForumMsgModel
import toast.ToastUtils

class ForumMessageFragment(
    val messageType: Int,
) : BaseBindingFragment<FragmentForumMsgBinding>() {

    /**
     * Null until initStateLayout registers the refresh layout, so the safe calls skip any state
     * change that arrives before then.
     */
    private var stateManager: LoadService<*>? = null

    private val viewModel: ItemListViewModel by viewModels()

    private var selectedPosition = -1

    /**
     * Held as a Lazy so the adapter is created on first use, whether that is initList or an
     * observer.
     */
    private val adapterLazy = lazy { ForumMsgAdapter() }
    private val adapter: ForumMsgAdapter
        get() = adapterLazy.value

    override fun getLayoutId(): Int = R.layout.fragment_forum_msg

    /**
     * Observers are registered before the first page request, which shows the loading state and
     * starts from the first page.
     */
    override fun initListeners() {
        super.initListeners()
        loadData()
        onLoadHook()

        viewModel.loadPage(messageType, true)
    }

    override fun initViews() {
        super.initViews()
        initList()
        initStateLayout()

        binding.layoutRefresh.setOnRefreshListener {
            viewModel.loadPage(messageType, false, true)
        }
    }

    override fun loadData() {
        // Observers use the fragment itself as lifecycle owner, not its view lifecycle.
        viewModel.itemsLiveData.observe(this) { list ->
            adapter.updateItems(list)
        }

        // The count reaches the host only when it is a MessageActivity, and any other host ignores
        // it.
        viewModel.countLiveData.observe(this) { count ->
            (activity as? MessageActivity)
                ?.updateUnreadCount(messageType, count)
        }

        viewModel.stateLiveData.observe(this) { state ->
            when (state) {
                LoadState.LOADING -> {
                    stateManager?.showCallback(LoadingCallback::class.java)
                }

                // Both the refresh and load-more indicators are closed, because a success may end
                // either kind of request.
                LoadState.SUCCESS -> {
                    binding.layoutRefresh.finishRefresh()
                    binding.layoutRefresh.finishLoadMore()
                    stateManager?.showSuccess()
                }

                // Only the refresh indicator is closed here, whereas SUCCESS and NO_MORE_DATA also
                // finish load-more.
                LoadState.FAILED -> {
                    binding.layoutRefresh.finishRefresh()
                    stateManager?.showCallback(NetworkErrorCallback::class.java)
                }

                LoadState.NO_MORE_DATA -> {
                    binding.layoutRefresh.finishRefresh()
                    // Closes load-more and marks the list as having no further pages, while still
                    // showing the content.
                    binding.layoutRefresh.finishLoadMoreWithNoMoreData()
                    stateManager?.showSuccess()
                }

                // An empty result shows the message-specific empty view in place of the list.
                LoadState.EMPTY -> {
                    stateManager?.showCallback(MsgEmptyState::class.java)
                    binding.layoutRefresh.finishRefresh()
                }

                else -> {}
            }
        }

        // result.first reports success and result.second is the adapter position to animate out;
        // on failure a toast is shown and no row is removed.
        viewModel.deleteResult.observe(this) { result ->
            if (result.first) {
                adapter.notifyItemRemoved(result.second)
            } else {
                ToastUtils.showIntMessageToast(
                    activity,
                    R.string.mine_delete_failed,
                    false
                )
            }
        }
    }

    private fun initList() {
        val recyclerView = binding.messageRecyclerView
        // With stable IDs, the RecyclerView matches rows across updates by the IDs that
        // ForumMsgAdapter supplies.
        adapter.setHasStableIds(true)
        recyclerView.adapter = adapter
        adapter.listener = object : DataAdapter.Listener() {
            override fun onItemClick(position: Int) {
                // Only an unread message lowers its tab's count; hideItem marks it read, here and at
                // the server, before the item lookup, so it still applies when no post opens.
                val unread = viewModel.getItem(position)?.isStatusFirst() == true
                viewModel.hideItem(messageType, position)
                adapter.notifyItemChanged(position)

                if (unread) (activity as? MessageActivity)?.decrementUnreadCount(messageType)

                // Open the clicked post through the forum service
                val forum = viewModel.getItem(position) ?: return
                // The Gson instance serializes only fields marked with @Expose, so unannotated
                // fields of params are left out of the JSON passed to openForum.
                val jsonParser = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                // An exception from the forum service is printed and swallowed inside the click
                // handler, and a null forumService skips the call entirely.
                try {
                    ServiceLocator.forumService?.openForum(
                        context,
                        forum.params.postId.toString(),
                        jsonParser.toJson(forum.params)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A dismissal only opens the confirmation dialog, and the row is removed later, when
            // deleteResult reports success.
            override fun onItemDismissed(position: Int) {
                super.onItemDismissed(position)
                showDeleteDialog(position)
            }
        }
    }

    private fun initStateLayout() {
        stateManager = LoadSir.beginBuilder()
            .addCallback(MsgEmptyState())
            .addCallback(NetworkErrorCallback())
            .addCallback(LoadingCallback())
            .build()
            .register(binding.layoutRefresh) {
                // A retry from a state view pairs the initial load's second argument with
                // pull-to-refresh's third argument.
                viewModel.loadPage(messageType, true, true)
            }
    }

    private fun showDeleteDialog(position: Int) {
        // Returns without showing a dialog when the fragment has no context.
        val context = context ?: return

        DialogBuilder.Builder(context)
            .setLayout(R.layout.dialog_delete_msg_hint)
            .setSize(DimenUtils.dpToPx(context, 254).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            .setClickListener(R.id.action_cancel) { _, dialog ->
                dialog.dismiss()
            }
            .setClickListener(R.id.action_ok) { _, dialog ->
                viewModel.deleteItem(messageType, position)
                // The delete has already been requested by this point, and its outcome arrives
                // later through the deleteResult observer.
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Runs between observer registration and the first page request in initListeners, and its body
     * is empty.
     */
    fun onLoadHook() {
    }
}
