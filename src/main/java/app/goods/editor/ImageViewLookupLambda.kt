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
     * index is a child position of the image grid. The result is null when no such child is laid
     * out or it lacks the image view.
     */
    override fun invoke(index: Int): ImageView? =
        fragment.binding.itemList.getChildAt(index)?.findViewById(R.id.iv)

}
