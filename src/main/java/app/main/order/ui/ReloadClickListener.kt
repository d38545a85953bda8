/*
 * Each click calls refresh on the owner's view model.
 */
package app.main.order.ui

import android.view.View

class ReloadClickListener(private val owner: MessageFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        owner.viewModel.refresh()
    }
}
