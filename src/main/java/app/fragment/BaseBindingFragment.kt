/*
 * Base fragment whose layout is inflated through DataBinding: onCreateView inflates getLayoutId()
 * into a binding of type T, stores it, then hands the binding's root to BaseFragment's rootView,
 * so getRootView() and the init hooks see that same view.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * 使用 DataBinding 加载布局的基础 Fragment
 */
abstract class BaseBindingFragment<T : ViewDataBinding> : BaseFragment() {
    /**
     * lateinit, so reading binding before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDataBinding: T

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: T = DataBindingUtil.inflate<T>(
            inflater, getLayoutId(), container, false
        )
        setBinding(binding)
        val rootView: View = this@BaseBindingFragment.binding.root
        setRootView(rootView)
        return getRootView()
    }

    val binding: T
        get() = mDataBinding

    fun setBinding(binding: T) {
        this.mDataBinding = binding
    }
}
