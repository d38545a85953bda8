/*
 * Base lazy-loading fragment that times how long the page stays visible. onResume starts a
 * PageStay timer and onPause ends it with business and page_type tags. Both steps are gated by
 * isStatEnabled, and unlike the activity base it sends no screen-view event.
 */
package app.base.core

import androidx.databinding.ViewDataBinding
import app.analytics.Tracker
import app.core.process.BaseViewModel

abstract class StatPageFragment<D : ViewDataBinding, VM : BaseViewModel> : app.core.process.LazyBindingFragment<D, VM>() {
    protected val headerEnabled: Boolean = true
    protected val swipeEnabled: Boolean = true

    protected val statEnabled: Boolean = true

    /** The page type, sent as page_type. */
    abstract fun pageType(): CharSequence?
    /** The business the page belongs to, sent as business. */
    abstract fun pageType2(): CharSequence?

    var pageStayKey = ""


    override fun isStatusBarTransparent(): Boolean = swipeEnabled

    override fun isLightStatusBar(): Boolean = headerEnabled

    override fun onPause() {
        super.onPause()
        if (isStatEnabled()) {
            // The roles are crossed relative to the names: pageType2 is sent as business and
            // pageType as page_type.
            Tracker.endTimer(pageStayKey, "business" to pageType2(), "page_type" to pageType())
        }
    }

    override fun onResume() {
        super.onResume()
        if (isStatEnabled()) {
            pageStayKey = Tracker.startTimer("PageStay")
        }
    }

    /**
     * Subclasses can override this to turn timing off. It is read again on every resume and pause.
     */
    protected open fun isStatEnabled(): Boolean = statEnabled
}
