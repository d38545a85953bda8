/*
 * Base page that reports analytics. Each onResume sends a screen-view event when pageType2 is
 * non-empty and starts a PageStay timer. The matching onPause ends that timer, tagged with
 * business from initContent and page_type from pageType2. The three fixed flags drive the status
 * bar and navigation bar styling.
 */
package app.base.core

import androidx.databinding.ViewDataBinding
import app.analytics.Tracker
import app.core.process.BaseViewModel

abstract class StatPageActivity<D : ViewDataBinding, VM : BaseViewModel> : app.core.process.BindingFragment<D, VM>() {
    protected val headerEnabled: Boolean = true
    protected val swipeEnabled: Boolean = true
    protected val footerEnabled: Boolean = true

    protected val statEnabled: Boolean = true

    /** The page type (usually the toolbar title); null or empty skips the screen-view event. */
    abstract fun pageType2(): CharSequence?
    /** The business the page belongs to; null when it has none. */
    abstract fun initContent(): CharSequence?

    var pageStayKey = ""


    /**
     * swipeEnabled is always true here, so the status bar is always transparent on this base.
     */
    override fun isStatusBarTransparent(): Boolean = swipeEnabled

    override val isLightNavigationBar: Boolean get() = footerEnabled

    override fun isLightStatusBar(): Boolean = headerEnabled

    override fun onPause() {
        super.onPause()
        if (statEnabled) {
            // Ends the timer whose key the last onResume stored. If onPause runs before any
            // onResume, the key is still the empty initial value.
            Tracker.endTimer(pageStayKey, "business" to initContent(), "page_type" to pageType2())
        }
    }

    override fun onResume() {
        super.onResume()
        val pageType = pageType2()
        if (!pageType.isNullOrEmpty()) {
            // The qualified class name is passed for both name arguments. It falls back to an
            // empty string when the class has no qualified name, such as a local or anonymous
            // class.
            Tracker.trackViewScreen(this::class.qualifiedName ?: "", pageType, this::class.qualifiedName
                    ?: "", pageType)
        }
        if (statEnabled) {
            // Every resume overwrites the key, so each resume and pause pair is timed separately.
            pageStayKey = Tracker.startTimer("PageStay")
        }
    }
}
