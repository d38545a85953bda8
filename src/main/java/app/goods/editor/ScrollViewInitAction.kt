/*
 * A no-argument function object for EditGoodsFragment that sets the scroll view's background to
 * the F5F5F5 colour resource. It then asks the view model to load the goods details, passing along
 * the fragment's attributes view model.
 */
package app.goods.editor

import androidx.core.content.ContextCompat
import app.config.AppContext
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class ScrollViewInitAction(private val fragment: EditGoodsFragment) :
            () -> Unit {
        override fun invoke() {
            // Each invocation sets the colour again and starts a new load.
            CoroutineUtils.setScrollBackground(
                fragment.binding.scrollView,
                ContextCompat.getColor(
                    AppContext.context,
                    R.color.color_F5F5F5
                )
            )
            // The goods are loaded again under the loading view, which is shown first.
            fragment.viewModel.loadGoodsDetail(fragment.attributesViewModel)
        }
    }
