/*
 * Turns a BaseViewModel's loading flag into a dialog. On true it takes the view model's current
 * loadingText, dismisses any existing dialog and launches the loading task on the main thread in
 * the activity's lifecycle scope, keeping the job in activity.job. On false or null it only
 * dismisses the dialog.
 */
package app.core.process

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.solbebex.baselib.ui.NActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @Description: 加载框状态观察者类
 */
class LoadingObserver(
    private val activity: NActivity<*, *>,
    private val viewModel: BaseViewModel)
    : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        if (t == true) {
            val text = viewModel.loadingText
            // 隐藏已有加载框
            activity.dismissDialog()
            // 显示加载框
            activity.job = activity.lifecycleScope.launch(
                Dispatchers.Main) {
                ActivityLoadingTask(
                    activity,
                    text).show()
            }
        } else {
            activity.dismissDialog()
        }
    }
}
