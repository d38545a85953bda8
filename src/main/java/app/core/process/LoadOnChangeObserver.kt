/*
 * Drives a fragment's loading dialog from a Boolean LiveData. True dismisses any shown loading and
 * then starts a ChildLoadingTask with the view model's loadingText on the main dispatcher. False
 * only dismisses.
 */
package app.core.process

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadOnChangeObserver(val viewModel: BaseFragment<*, *>, val source: BaseViewModel) : Observer<Boolean> {

    override fun onChanged(showLoading: Boolean) {
        if (showLoading) {
            val bgLoadingText = source.loadingText
            viewModel.dismissLoadingDialog()
            viewModel.loadingJob =
                viewModel.lifecycleScope.launch(Dispatchers.Main) { ChildLoadingTask(viewModel, bgLoadingText).show() }
        } else {
            viewModel.dismissLoadingDialog()
        }
    }

}
