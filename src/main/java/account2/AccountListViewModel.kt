/*
 * Keeps the saved login accounts in live data, drops one by index and persists the shortened list
 * through AccountManager, or reloads the stored list.
 */
package account2

import account.AccountManager
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.model3.LoginAccountsModel

class AccountListViewModel : BaseViewModel() {
    val items = MutableLiveData<List<LoginAccountsModel>>()

    fun removeItem(position: Int) {
        items.value?.let {
            // An index past the end is ignored, so nothing is posted or saved.
            if (position >= it.size)
                return

            val newList = it.toMutableList()
            newList.removeAt(position)
            items.postValue(newList)

            AccountManager.instance.saveAccounts(newList)
        }
    }

    fun refreshItems() {
        // When no accounts are saved, nothing is posted and the previous list stays.
        items.postValue(AccountManager.instance.savedAccounts ?: return)
    }

}
