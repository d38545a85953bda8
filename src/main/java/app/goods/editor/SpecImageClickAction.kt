/*
 * When a spec image is tapped, opens an image picker for the spec value kept in the image view's
 * tag; a tag holding anything else makes the tap do nothing.
 */
package app.goods.editor

import android.view.View
import android.widget.ImageView
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment

class SpecImageClickAction(
	private val fragment: EditGoodsSpecFragment
) : ( ImageView, View) -> Unit {

	override fun invoke(imageView: ImageView, clearImageView: View) {
		imageView.tag.takeIf { it is EditableSpecEntity.EditableSpecValueEntity }
			?.let {
				val specValueEntity = it as EditableSpecEntity.EditableSpecValueEntity

				// Allows one image; both callbacks get the same spec value, image view and clear
				// view.
				CoroutineUtils.pickImages(
					fragment,
					1,
					false,
					PhotoPickCallback(clearImageView, fragment, specValueEntity, imageView),
					PhotoSelectLambda(fragment,specValueEntity,imageView,clearImageView)
				)
			}
	}
}
