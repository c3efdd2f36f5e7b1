/*
 * Provides ViewModel delegates that all resolve from one process-wide ViewModelStore, created on
 * first use, instead of the caller's own store. Any activity or fragment asking for the same
 * ViewModel class therefore gets the same instance, and the caller's lifecycle does not clear it.
 */
package app.utils

import androidx.activity.ComponentActivity
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

@JvmField
val sharedStoreLazy: Lazy<ViewModelStore> = lazy { ViewModelStore() }
fun sharedViewModelStore(): ViewModelStore = sharedStoreLazy.value

@MainThread
inline fun <reified VM : ViewModel> ComponentActivity.activityViewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null,
): Lazy<VM> {
    // Without a factory producer, the owner's default factory is used.
    val factory = factoryProducer ?: { defaultViewModelProviderFactory }
    return ViewModelLazy(VM::class, { sharedViewModelStore() }, factory)
}

@MainThread
inline fun <reified VM : ViewModel> Fragment.fragmentViewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null,
): Lazy<VM> {
    val factory = factoryProducer ?: { defaultViewModelProviderFactory }
    return ViewModelLazy(VM::class, { sharedViewModelStore() }, factory)
}
