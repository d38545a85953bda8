/*
 * Adds one picked photo to the goods fragment by its URI from within a coroutine.
 */
package app.goods.editor

import com.huantansheng.easyphotos.models.album.entity.Photo
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class UploadPhotoCoroutine(private val fragment: EditGoodsFragment, private val photo: Photo) {
    suspend fun run() {
        fragment.addImage(photo.uri)
    }
}
