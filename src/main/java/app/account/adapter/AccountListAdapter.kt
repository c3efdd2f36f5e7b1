/*
 * Lists saved login accounts as one section of a vlayout DelegateAdapter, marking the signed-in
 * account and forwarding row taps and delete taps to an optional listener. setItems replaces the
 * whole list and triggers a full rebind. Each bind compares the row's id with AccountManager's
 * current user to decide both the check mark and whether the row can be swiped open.
 */
package app.account.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import account.AccountManager
import account.binding.ItemLoginAccountBinding
import app.model3.LoginAccountsModel
import app.util.setClickAction
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.LayoutHelper
import com.dorvetor.module.account.R

class AccountListAdapter : DelegateAdapter.Adapter<AccountListAdapter.AccountViewHolder>() {

    interface OnAccountActionListener {
        fun onSelect(position: Int, account: LoginAccountsModel)
        fun onDelete(position: Int)
    }

    var listener: OnAccountActionListener? = null

    /**
     * Starts empty, so the section shows no rows until setItems is called.
     */
    private var items: List<LoginAccountsModel> = arrayListOf()

    /**
     * Keeps a reference to the caller's list rather than copying it.
     */
    fun setItems(data: List<LoginAccountsModel>) {
        items = data
        notifyDataSetChanged()
    }

    class AccountViewHolder(val binding: ItemLoginAccountBinding)
        : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val binding: ItemLoginAccountBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                        R.layout.item_login_account, parent, false)
        return AccountViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val account = items[position]
        holder.binding.viewData = account.accountValue
        holder.binding.ivSelected.visibility =
                if (account.accountValue.idValue == AccountManager.instance.userInfo?.idValue ?: "") {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        holder.binding.layoutAccount.setClickAction {
            // Passes the account captured at bind time together with the position read at tap
            // time.
            listener?.onSelect(holder.adapterPosition, account)
        }
        holder.binding.layoutDelete.setClickAction {
            listener?.onDelete(holder.adapterPosition)
        }
        // Swiping, and so reaching layoutDelete, is allowed only for rows that are neither the
        // signed-in user nor a guest account. This test compares against the nullable user id
        // directly, without the fallback used for the check mark.
        holder.binding.swipeLayout.setSwipeEnable(account.accountValue.idValue != AccountManager.instance.userInfo?.idValue
                && !account.accountValue.isGuestValue)
    }

    /**
     * A LinearLayoutHelper lays this section's rows out as a plain linear list inside the
     * DelegateAdapter.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
