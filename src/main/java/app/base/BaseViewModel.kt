package app.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {

    /**
     * Reloads the page's data; does nothing unless a subclass overrides it.
     */
    open fun refresh() {
    }
}
