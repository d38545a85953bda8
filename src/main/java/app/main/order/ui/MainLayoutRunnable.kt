package app.main.order.ui

import app.core.ToastUtils
import app.ui.binding.MainLayoutBinding
import com.ixsalio.android.supplier.ui.main.MainActivity

class MainLayoutRunnable(private val activity: MainActivity) : Runnable {
    override fun run() {
        (activity.binding as MainLayoutBinding).run {
            // The cast throws unless the activity binding is a MainLayoutBinding.
            ToastUtils.attach(root)
        }
    }
}
