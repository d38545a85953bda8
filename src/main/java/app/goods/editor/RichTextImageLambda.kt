/*
 * List-based counterpart of PhotoInsertLambda. An empty list replaces nothing, and photos after
 * the first are ignored.
 */
package app.goods.editor

import android.widget.ImageView
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsDetailFragment

/**
 * 用选择的第一张图片替换富文本编辑器中的图片
 */
class RichTextImageLambda(
    private val fragment: EditGoodsDetailFragment,
    private val imageView: ImageView
) : Function1<ArrayList<Photo>, Unit> {

    override fun invoke(photos: ArrayList<Photo>) {
        photos.firstOrNull()?.run {
            fragment.binding.editor.replaceImage(
                imageView, this.uri
            )
        }
    }

}
