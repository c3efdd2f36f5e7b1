/*
 * Data-binding variant of BaseActivity that inflates the layout through DataBindingUtil, exposes
 * it as binding, and then runs the same hooks in the same order.
 */
package app.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseBindingActivity<T : ViewDataBinding> : BaseActivity() {

    lateinit var mDataBinding: T

    val binding: T
        get() = mDataBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must precede super.onCreate, or the layout would be set and the hooks run twice.
        setContentInitialized(true)
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        prepareData()
        initListeners()
        initViews()

    }
}
