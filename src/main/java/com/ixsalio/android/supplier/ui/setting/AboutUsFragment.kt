/*
 * Shows an about-us screen whose label is set to a fixed version string, on a StatPageActivity
 * base with a plain AppViewModel. It supplies the layout, a white navigation bar color, and two
 * values: initContent gives the home-page business type and pageType2 gives the toolbar title.
 */
package com.ixsalio.android.supplier.ui.setting

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.viewModels
import app.base.core.AppViewModel
import app.base.core.StatPageActivity
import app.ui.binding.ToolbarIconBinding
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

class AboutUsFragment : StatPageActivity<ToolbarIconBinding, AppViewModel>() {

    private val statusBarColor7 = Color.WHITE
    private val layoutId = R.layout.activity_about_us
    override fun getLayoutId(): Int = layoutId

    override fun restoreState(savedInstanceState: Bundle?) {

        binding.label.text = "Version 1.2.1"
    }

    override val navigationBarColor: Int get() = statusBarColor7

    override val viewModel: AppViewModel by viewModels<AppViewModel>()

    override fun initContent(): CharSequence {
        return DataBusinessType.HOME_PAGE.value
    }

    override fun pageType2(): CharSequence {
        // The title is read at call time, so it reflects whatever the toolbar shows then.
        return binding.toolbar.title
    }
}
