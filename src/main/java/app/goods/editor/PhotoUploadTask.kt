/*
 * Starts uploading a picked photo. It makes a 70×70 compressed thumbnail, wraps it with the photo
 * URI in an upload entity marked WAITING, and shows the thumbnail in the ImageView. It then hands
 * the entity to the fragment's view model and attaches it to the spec value.
 */
package app.goods.editor

import android.widget.ImageView
import app.oss.upload.CoroutineUtils
import app.image.glide.loadImage
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.ixsalio.android.supplier.App
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.adapter.ImageUploadEntity
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment

suspend fun uploadPhoto(
    photo: Photo,
    view: ImageView,
    fragment: EditGoodsSpecFragment,
    specItem: EditableSpecEntity.EditableSpecValueEntity
) {
    // If compression returns null, the thumbnail path is null, and the entity still keeps the
    // original URI.
    var thumb = CoroutineUtils.compressImage(App.instance, photo.uri, 70, 70)?.absolutePath
    val entity = ImageUploadEntity(thumbLocalPath = thumb, imageLocalUri = photo.uri, status = ImageUploadEntity.STATUS.WAITING)

    val path = entity.getThumbPath(70f)
    view.loadImage(path, 70f, 70f, R.mipmap.ic_select_photo)
    fragment.graphViewModel.uploadImage(entity)
    specItem.imageEntity = entity
}
