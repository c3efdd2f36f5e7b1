/*
 * Web screen variant that gives the page background and status bar one dark color, and uses its
 * own progress drawable, each after the base setup has run.
 */
package com.dorvetor.module.web

import androidx.appcompat.content.res.AppCompatResources

class DistributorWebActivity: WebActivity() {

    override fun initViews() {
        super.initViews()
        mDataBinding.webView.setBackgroundColor(resources.getColor(R.color.color_web_181818))
    }

    override fun prepareData() {
        super.prepareData()
        mDataBinding.progressBar.progressDrawable =
            AppCompatResources.getDrawable(this, R.drawable.shap_web_progressbar)
    }

    override fun getBarColor(): Int {
        return R.color.color_web_181818
    }
}
