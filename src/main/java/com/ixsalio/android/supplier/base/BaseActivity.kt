/*
 * Base activity that reports each screen view to Tracker and times how long the page stays
 * visible. onCreate and onResume each send a view event named after the concrete class when
 * getPageType() is non-empty. onResume then starts a "PageStay" timer and keeps its id in
 * pageStayId. onPause ends that timer, tagged with getBusiness() and getPageType().
 */
package com.ixsalio.android.supplier.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.analytics.Tracker
import app.core.process.BaseViewModel
import com.solbebex.baselib.ui.NActivity

abstract class BaseActivity<D : ViewDataBinding, VM : BaseViewModel> : NActivity<D, VM>() {

    val pageLogEnabled = true

    val pageStatsEnabled = true

    val pageStayEnabled = true

    var pageStayId = ""

    // 页面业务类型
    abstract fun getBusiness(): CharSequence?

    // 页面类型
    abstract fun getPageType(): CharSequence


    /**
     * pageLogEnabled is a fixed true, so subclasses get a light status bar unless they override
     * this.
     */
    override fun isLightStatusBar(): Boolean = pageLogEnabled

    override fun isImmersiveStatusBar(): Boolean = pageStatsEnabled


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val clazzName = javaClass.kotlin.qualifiedName
        if (getPageType().isNotEmpty() && !clazzName.isNullOrEmpty()) {
            Tracker.trackViewScreen(clazzName, getPageType(), clazzName, getPageType())
        }
    }

    override fun onResume() {
        super.onResume()
        if (getPageType().isNotEmpty()) {
            val clazzName = javaClass.kotlin.qualifiedName
            Tracker.trackViewScreen(clazzName ?: "", getPageType(), clazzName ?: "", getPageType())
        }
        // 页面停留时长
        if (isPageStayEnabled()) {
            // The id is stored so onPause can end this timer. isPageStayEnabled must answer the
            // same in both callbacks, or a started timer is never ended.
            pageStayId = Tracker.startTimer("PageStay")
        }
    }

    override fun onPause() {
        super.onPause()
        if (isPageStayEnabled()) {
            Tracker.endTimer(pageStayId, "business" to getBusiness(), "page_type" to getPageType())
        }
    }

    /**
     * 页面停留时长
     */
    open fun isPageStayEnabled(): Boolean = pageStayEnabled
}
