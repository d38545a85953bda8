/*
 * Holds one spec being edited: its name, an image flag and a mutable list of values, each with an
 * optional uploaded image.
 */
package app.goods.editor

import com.ixsalio.android.supplier.ui.adapter.ImageUploadEntity

data class EditableSpecEntity(
    val specId: String = "",
    var hasImage: Boolean = false,
    val specName: String = "",
    val valueList: MutableList<EditableSpecValueEntity> = ArrayList()
) {
    data class EditableSpecValueEntity(val id: String = "", var specValueName: String = "", var imageEntity: ImageUploadEntity? = null)
}
