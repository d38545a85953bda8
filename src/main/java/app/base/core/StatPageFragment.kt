package app.base.core

import androidx.databinding.ViewDataBinding
import app.combine.AnalyticsTracker
import app.core.process.BaseViewModel

abstract class StatPageFragment<D : ViewDataBinding, VM : BaseViewModel> : app.core.process.LazyBindingFragment<D, VM>() {
    protected val headerEnabled: Boolean = true
    protected val swipeEnabled: Boolean = true

    protected val statEnabled: Boolean = true

    protected abstract fun pageType(): CharSequence
    protected abstract fun pageType2(): CharSequence

    var pageStayKey = ""


    override val isStatusBarTransparent: Boolean get() = swipeEnabled

    override val isLightStatusBar: Boolean get() = headerEnabled

    override fun onPause() {
        super.onPause()
        if (isStatEnabled()) {
            AnalyticsTracker.endTimer(pageStayKey, "business" to pageType2(), "page_type" to pageType())
        }
    }

    override fun onResume() {
        super.onResume()
        // Unlike the activity version, resume sends no screen-view event and only starts the stay
        // timer.
        if (isStatEnabled()) {
            pageStayKey = AnalyticsTracker.startTimer("PageStay")
        }
    }

    /**
     * Override this to turn off stay timing for a page. Both pause and resume check it.
     */
    protected open fun isStatEnabled(): Boolean = statEnabled
}
