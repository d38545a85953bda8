/*
 * Observes the main view model's pending count with a PaddingObserver, scoped to the fragment's
 * view lifecycle.
 */
package app.login

import com.ixsalio.android.supplier.ui.login.LoginFragment

class ObserveStateRunnable(private val fragment: LoginFragment) : Runnable {
    override fun run() {
        fragment.mainViewModel
                .pendingCountState
                .observe(fragment.viewLifecycleOwner, PaddingObserver(fragment))
    }
}
