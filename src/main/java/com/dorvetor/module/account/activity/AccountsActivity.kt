/*
 * Shows the saved login accounts as a list, followed by a single extra row that opens the login
 * screen, and lets the user switch to or delete an account. The view model's items feed the
 * account adapter, and a sticky account-changed event asks the view model to reload them. Choosing
 * an account that is not the active one shows a loading dialog, waits 300 ms, then asks
 * AccountManager to switch. On success the screen finishes; an unauthorized error offers a login
 * dialog prefilled with that account; any other error shows a toast.
 */
package com.dorvetor.module.account.activity

import account.AccountManager
import app.account.adapter.AccountListAdapter
import app.account.adapter.SingleItemAdapter
import android.content.Intent
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingActivity
import account.binding.ActivityAccountsBinding
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.dorvetor.module.account.R
import com.jeremyliao.liveeventbus.LiveEventBus
import dialog.DialogBuilder
import app.util2.DimenUtils
import event.AccountChangedEvent
import app.utils.CodeFormatter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.model3.AccountType
import app.model3.LoginAccountsModel
import toast.ToastUtils
import app.util.dpToPx
import account2.AccountListViewModel
import app.widget.LoadingDialogManager

class AccountsActivity : BaseBindingActivity<ActivityAccountsBinding>() {

    val viewModel by viewModels<AccountListViewModel>()

    val accountAdapter by lazy { AccountListAdapter() }
    val manageAdapter by lazy { SingleItemAdapter() }

    /**
     * The order of this list is the display order: account rows first, then the single manage row.
     */
    val adapterItems = arrayListOf<DelegateAdapter.Adapter<*>>()
    var layoutManager: VirtualLayoutManager? = null
    var accountsAdapter: DelegateAdapter? = null

    override fun initViews() {
        super.initViews()

        observeAccountChangeEvent()
        viewModel.refreshItems()
    }

    override fun prepareData() {
        super.prepareData()

        binding.navigation.setNavigationBackCallBack(this)
        setupRecyclerView()
    }

    override fun initListeners() {
        super.initListeners()

        viewModel.items.observe(this) {
            accountAdapter.setItems(it)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_accounts
    }

    fun setupRecyclerView() {
        // Clearing first keeps a repeated call from adding both adapters twice.
        adapterItems.clear()
        adapterItems.add(accountAdapter)
        adapterItems.add(manageAdapter)

        layoutManager = VirtualLayoutManager(this)
        accountsAdapter = DelegateAdapter(layoutManager!!)
        accountsAdapter?.setAdapters(adapterItems)
        binding.recycleAccount.layoutManager = layoutManager
        binding.recycleAccount.adapter = accountsAdapter
        binding.recycleAccount.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Positions count across the combined DelegateAdapter, so position 0 is the first
                // account row, or the manage row when there are no accounts.
                val pos = parent.getChildAdapterPosition(view)
                if (pos == 0) {
                    outRect.top = DimenUtils.dp2px(binding.recycleAccount.context, 5).toInt()
                }
                outRect.left = DimenUtils.dp2px(binding.recycleAccount.context, 16).toInt()
                outRect.right = DimenUtils.dp2px(binding.recycleAccount.context, 16).toInt()

                // With 3 accounts plus the manage row, itemCount is 4 and count is 3. Only the
                // manage row at position 3 gets the 27 dp bottom gap, and the others get 10 dp.
                // With no adapter, count is -1 and no position matches.
                val count = (parent.adapter?.itemCount ?: 0) - 1
                if (pos == count) {
                    outRect.bottom = DimenUtils.dp2px(binding.recycleAccount.context, 27).toInt()
                } else {
                    outRect.bottom = DimenUtils.dp2px(binding.recycleAccount.context, 10).toInt()
                }
            }
        })

        accountAdapter.listener = object : AccountListAdapter.OnAccountActionListener {

            override fun onSelect(position: Int, account: LoginAccountsModel) {
                // Picking the account that is already active does nothing. Any other account
                // starts a switch.
                if (account.accountValue.idValue == AccountManager.instance.userInfo?.idValue) {
                    // Already the active account
                } else {
                    switchAccount(account)
                }
            }

            override fun onDelete(position: Int) {
                // Removal is left to the view model, and the list updates through the items
                // observer.
                viewModel.removeItem(position)
            }
        }

        manageAdapter.listener = object : SingleItemAdapter.OnSingleClickListener {
            override fun onClick(position: Int) {
                // Opens the login screen with no extras, unlike the prefilled intent built after a
                // failed switch.
                startActivity(Intent(this@AccountsActivity, LoginActivity::class.java))
            }
        }
    }

    /**
     * Called only when a switch fails with an unauthorized error. The button dismisses the dialog
     * and opens the login screen for that account.
     */
    fun showSwitchFailedDialog(account: LoginAccountsModel) {
        //切换账户失败，尝试登录
        DialogBuilder.Builder(this).apply {
            setLayout(R.layout.layout_simple_tips)
            setSize(dpToPx(235).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setText(R.id.tv_content, R.string.account_switch_failed_auth)
            setText(R.id.btn_action, R.string.account_login)
            setOnClickListener(R.id.btn_action) { _, d ->
                d.dismiss()

                val intent = Intent(this@AccountsActivity, LoginActivity::class.java)
                // An empty email marks a mobile account. Otherwise the email and the Email type
                // are sent.
                if (account.accountValue.emailValue.length == 0) {
                    // The plus sign is stripped, so "+86" becomes area 86. A code that still does
                    // not parse falls back to area 0.
                    val code = account.accountValue.mobileCode.replace("+", "")
                    val codeInt = try {
                        code.toInt()
                    } catch (e: Exception) {
                        0
                    }
                    intent.putExtra("account", account.accountValue.mobile)
                    intent.putExtra("account_type", AccountType.Mobile.value)
                    intent.putExtra("area", codeInt)
                } else {
                    intent.putExtra("account", account.accountValue.emailValue)
                    intent.putExtra("account_type", AccountType.Email.value)
                }
                startActivity(intent)
            }
            show()
        }
    }

    fun switchAccount(account: LoginAccountsModel) {
        // The loading dialog stays up through the 300 ms pause and the switch call.
        LoadingDialogManager.showStatusLoading(this, getString(R.string.account_switching))
        lifecycleScope.launch {
            delay(300)
            val error = AccountManager.instance.switchAccount(account)
            // The loading dialog is dismissed before any result is shown, so the failure dialog or
            // toast is not hidden behind it.
            LoadingDialogManager.dismissAll()
            // A null error means the switch succeeded, so the screen closes.
            error?.let {
                if (it.isUnauthorized()) {
                    showSwitchFailedDialog(account)
                } else {
                    // Builds the toast text from the error and the generic switch-failed string.
                    val formatted = CodeFormatter.formatName(
                        it, getString(R.string.account_switch_failed)
                    )
                    ToastUtils.showMessageToast(this@AccountsActivity, formatted)
                }
            } ?: run {
                finish()
            }
        }
    }

    fun observeAccountChangeEvent() {
        LiveEventBus.get(AccountChangedEvent::class.java)
            .observeSticky(this) {
                Log.d("TAG_ACCOUNT", "用户改变")
                viewModel.refreshItems()
            }
    }
}
