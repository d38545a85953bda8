/*
 * Shared no-op image callback that ignores every ImageUploadEntity passed to it.
 */
package app.goods.editor

import com.ixsalio.android.supplier.ui.adapter.ImageUploadEntity

object EmptyImageCallback : (ImageUploadEntity) -> Unit {
    override fun invoke(img: ImageUploadEntity) {}
}
