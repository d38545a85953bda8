/*
 * Single-photo counterpart of PhotoPickCallback. The photo, spec value holder and image view go to
 * imageUploadHandler.
 */
package app.goods.editor

import android.view.View
import android.widget.ImageView
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment

/**
 * 选择了一张图片，交给图片处理回调，并显示视图
 */
class PhotoSelectLambda(
    private val fragment: EditGoodsSpecFragment,
    private val holder: EditableSpecEntity.EditableSpecValueEntity,
    private val imageView: ImageView,
    private val view: View
) : Function1<Photo, Unit> {

    override fun invoke(photo: Photo) {
        fragment.imageUploadHandler(photo, holder, imageView)
        // The view becomes visible only after the handler call returns.
        view.visibility = View.VISIBLE
    }

}
