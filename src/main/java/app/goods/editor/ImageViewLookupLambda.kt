package app.goods.editor

import android.widget.ImageView
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

/**
 * 图片容器中的ImageView查找
 */

class ImageViewLookupLambda(
    private val fragment: EditGoodsFragment
) : Function1<Int, ImageView?> {

    /**
     * index must be an existing child of imageContainer. The result is null if that child lacks
     * selected_image.
     */
    override fun invoke(index: Int): ImageView? =
        fragment.binding.imageContainer.getChildAt(index).findViewById(R.id.selected_image)

}
