package app.goods.editor

import androidx.core.content.ContextCompat
import app.core.AppContext
import app.ext.applyColor
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class ScrollViewInitAction(private val fragment: EditGoodsFragment) :
            () -> Unit {
        override fun invoke() {
            fragment.requireBinding().scrollView.applyColor(
                ContextCompat.getColor(
                    AppContext.context,
                    R.color.color_F5F5F5
                )
            )
            // The current form contents are pushed into the view model after the background color
            // is applied.
            fragment.viewModel.updateData(fragment.collectData())
        }
    }
