/*
 * Fragment base that inflates the layout id returned by setContentView and keeps it in
 * contentView. Once the view exists, it sets isInit and calls init. Because onCreateView runs
 * before onViewCreated, init can rely on contentView.
 */
package com.wj.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    var contentView : View? = null
    var isInit = false

    abstract fun setContentView() : Int

    abstract fun init()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false; the fragment manager adds the view to the container.
        contentView = inflater.inflate(setContentView(),container,false)
        return contentView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isInit = true
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
