/*
 * Multi-pick callback for a spec value image. Only the first photo goes to imageUploadHandler,
 * together with the holder and image view. The view is made visible even when the list is empty.
 */
package app.goods.editor

import android.view.View
import android.widget.ImageView
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment

/**
 * 选择图片后，将第一张图片交给图片处理回调，并显示视图
 */
class PhotoPickCallback(
    private val view: View,
    private val fragment: EditGoodsSpecFragment,
    private val holder: EditableSpecEntity.EditableSpecValueEntity,
    private val imageView: ImageView
) : Function1<ArrayList<Photo>, Unit> {

    override fun invoke(photos: ArrayList<Photo>) {
        photos.firstOrNull()?.run {
            fragment.imageUploadHandler(this, holder, imageView)
        }
        view.visibility = View.VISIBLE
    }

}
