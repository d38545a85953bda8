/*
 * Takes one picked photo and passes its uri to replaceImage, so the editor swaps it in at the
 * image view given at construction.
 */
package app.goods.editor

import android.widget.ImageView
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsDetailFragment

/**
 * 用选择的图片替换富文本编辑器中的图片
 */
class PhotoInsertLambda(
    private val fragment: EditGoodsDetailFragment,
    private val imageView: ImageView
) : Function1<Photo, Unit> {

    override fun invoke(photo: Photo) {
        fragment.binding.editor.replaceImage(
            imageView, photo.uri
        )
    }

}
