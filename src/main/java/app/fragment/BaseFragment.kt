/*
 * Base fragment that inflates getLayoutId() without attaching it to the container and keeps the
 * result as rootView. Once the view exists it runs initViews, initListeners and loadData in that
 * fixed order. Subclasses supply the layout id and override only the hooks they need, and the
 * binding subclass replaces onCreateView but still goes through setRootView.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.listener.LifecycleListener

/**
 * 基础 Fragment
 * 加载布局并保存根视图，创建后依次初始化视图、监听和数据
 */
abstract class BaseFragment : Fragment(), LifecycleListener {
    private lateinit var rootView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View = inflater.inflate(getLayoutId(), container, false)
        setRootView(rootView)
        return getRootView()
    }

    open fun initViews() {}

    open fun initListeners() {}

    open fun loadData() {}

    /**
     * onViewCreated runs for every new view, so after the view is recreated all three hooks run
     * again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
        loadData()
    }

    open fun onPageVisible() {}

    open fun isLazyLoadEnabled(): Boolean {
        return false
    }

    override fun onStart2() {}
    override fun onStop2() {}


    fun getRootView(): View {
        return rootView
    }

    fun setRootView(view: View) {
        rootView = view
    }

    abstract fun getLayoutId(): Int
}
