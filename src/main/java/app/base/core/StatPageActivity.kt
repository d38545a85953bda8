package app.base.core

import androidx.databinding.ViewDataBinding
import app.combine.AnalyticsTracker
import app.core.process.BaseViewModel

abstract class StatPageActivity<D : ViewDataBinding, VM : BaseViewModel> : app.core.process.BindingFragment<D, VM>() {
    protected val headerEnabled: Boolean = true
    protected val swipeEnabled: Boolean = true
    protected val footerEnabled: Boolean = true

    protected val statEnabled: Boolean = true

    protected abstract fun pageType(): CharSequence
    protected abstract fun initContent(): CharSequence

    var pageStayKey = ""


    /**
     * These flags come from the fixed true values above, so they are always true.
     */
    override val isStatusBarTransparent: Boolean get() = swipeEnabled

    override val isLightNavigationBar: Boolean get() = footerEnabled

    override val isLightStatusBar: Boolean get() = headerEnabled

    override fun onPause() {
        super.onPause()
        if (statEnabled) {
            // Closes the timer that onResume started, using the key saved there.
            AnalyticsTracker.endTimer(pageStayKey, "business" to initContent(), "page_type" to pageType())
        }
    }

    override fun onResume() {
        super.onResume()
        // Pages with an empty page type skip the screen-view event but still get the stay timer.
        if (pageType().isNotEmpty()) {
            AnalyticsTracker.trackViewScreen(this::class.qualifiedName ?: "", pageType(), this::class.qualifiedName
                    ?: "", pageType())
        }
        if (statEnabled) {
            // Each resume starts a new timer, and onPause closes it with this key.
            pageStayKey = AnalyticsTracker.startTimer("PageStay")
        }
    }
}
