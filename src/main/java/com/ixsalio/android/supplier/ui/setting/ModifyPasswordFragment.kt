/*
 * Runs a change-password screen with three edit fields bound to a PasswordViewModel, a submit
 * button that calls changePassword, and two icons that toggle whether the second and third fields
 * show plain text. restoreState sets up the binding, the starting focus, the third field's
 * keyboard action and the click handlers. initLiveBus attaches observers for the activity-scoped
 * UserCenterViewModel's pending count and for the password result. Clicks go through singleClick,
 * which drops repeats within 500 ms, and each handled click is reported to Tracker with
 * initContent and the toolbar title.
 */
package com.ixsalio.android.supplier.ui.setting

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.base.core.StatPageActivity
import app.ui.binding.EditFormBinding
import app.main.order.ui.UserCenterViewModel
import app.account.password.PasswordViewModel
import app.account.password.PaddingObserver
import app.account.password.PasswordEditorActionListener
import app.account.password.PasswordLogoutObserver
import app.analytics.Tracker
import app.config.AppContext
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

/**
 * Sets a click listener that runs [block] with this view, ignoring clicks
 * that come within [interval] ms of the last handled one.
 */
private inline fun View.singleClick(interval: Long = 500L, crossinline block: (View) -> Unit) {
    // Each listener object keeps its own lastClickTime, so every view gets its own throttle.
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime = 0L

        override fun onClick(view: View) {
            val currentTimeMillis = System.currentTimeMillis()
            // With interval 500, a click 400 ms after the last handled one is dropped. The first
            // click always passes because lastClickTime starts at 0.
            if (currentTimeMillis - lastClickTime > interval) {
                lastClickTime = currentTimeMillis
                block(this@singleClick)
            }
        }
    })
}

class ModifyPasswordFragment : StatPageActivity<EditFormBinding, PasswordViewModel>() {

    companion object {
        @JvmField
        val initialState: Int = 0
    }

    /**
     * This is shared with the host activity, unlike viewModel, which is scoped to this screen.
     */
    private val accountViewModel: UserCenterViewModel by activityViewModels()

    override val viewModel: PasswordViewModel by viewModels()

    /**
     * The color is resolved from the application context when the instance is built.
     */
    private val statusBarColor8 = ContextCompat.getColor(AppContext.context, R.color.color_7AC6A2)
    private val layoutId = R.layout.activity_modify_password

    override fun getLayoutId(): Int = layoutId

    override fun restoreState(savedInstanceState: Bundle?) {
        // This gives the layout's data binding access to viewModel.
        binding.setViewModel(viewModel)
        binding.firstEdit.requestFocus()
        binding.thirdEdit.setOnEditorActionListener(PasswordEditorActionListener(this))
        binding.submitText.singleClick {
            viewModel.changePassword()
            // This runs after changePassword(). The label is null when the clicked view is not a TextView.
            Tracker.trackButtonClick(initContent(), (it as? TextView)?.text, pageType2())
        }

        binding.firstIcon.singleClick {
            // The flag is flipped first, and the branch below then sets the icon and secondEdit's
            // transformation to match the new value.
            viewModel.passwordVisible = !viewModel.passwordVisible
            if (viewModel.passwordVisible) {
                binding.firstIcon.setImageResource(R.mipmap.keai)
                binding.secondEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.firstIcon.setImageResource(R.mipmap.buke)
                binding.secondEdit.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Swapping the transformation can move the cursor, so this puts it back at the end,
            // for example at 6 for a six-character entry. An empty field is skipped.
            if (binding.secondEdit.length() > 0) binding.secondEdit.setSelection(binding.secondEdit.length())
            // The label is the Chinese for "show" or "hide", chosen from the new state.
            Tracker.trackIconClick(
                initContent(),
                if (viewModel.passwordVisible) "显示" else "隐藏",
                pageType2()
            )
        }

        binding.secondIcon.singleClick {
            // This is the same toggle as above, using confirmPasswordVisible, secondIcon and
            // thirdEdit.
            viewModel.confirmPasswordVisible = !viewModel.confirmPasswordVisible
            if (viewModel.confirmPasswordVisible) {
                binding.secondIcon.setImageResource(R.mipmap.keai)
                binding.thirdEdit.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                binding.secondIcon.setImageResource(R.mipmap.buke)
                binding.thirdEdit.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }

            if (binding.thirdEdit.length() > 0) binding.thirdEdit.setSelection(binding.thirdEdit.length())
            Tracker.trackIconClick(
                initContent(),
                if (viewModel.confirmPasswordVisible) "显示" else "隐藏",
                pageType2()
            )
        }
    }

    override val navigationBarColor: Int get() = statusBarColor8

    override fun initLiveBus() {
        // Tied to viewLifecycleOwner, so this observer stops when the view is destroyed.
        accountViewModel.pendingCountState.observe(viewLifecycleOwner, PaddingObserver(this))
        // This one uses the screen itself as owner, so it follows that lifecycle rather than the
        // view's.
        viewModel.resultLiveData.observe(this, PasswordLogoutObserver(this))
    }

    override fun initContent(): CharSequence {
        return DataBusinessType.HOME_PAGE.value
    }

    override fun pageType2(): CharSequence {
        // The toolbar title is read when called, matching the value passed to every Tracker call
        // here.
        return binding.toolbar.title
    }
}
