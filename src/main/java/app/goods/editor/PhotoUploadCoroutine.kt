/*
 * Passes each picked photo's URI, in list order, to the fragment's addImage; an empty list adds
 * nothing.
 */
package app.goods.editor

import com.huantansheng.easyphotos.models.album.entity.Photo
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

/**
 * 依次上传图片
 *
 * @param photos 待上传的图片列表
 * @param fragment 商品编辑Fragment实例
 */
suspend fun uploadPhotos(
    photos: ArrayList<Photo>,
    fragment: EditGoodsFragment
) {
    photos.forEach { photo ->
        fragment.addImage(photo.uri)
    }
}
