package app.main.order.ui

import app.core.ToastUtils
import app.ui.binding.ViewBindingBase
import com.ixsalio.android.supplier.ui.main.MainActivity

class MainLayoutRunnable(private val activity: MainActivity) : Runnable {
    override fun run() {
        (activity.binding as ViewBindingBase).run {
            ToastUtils.hideKeyboard(root)
        }
    }
}
