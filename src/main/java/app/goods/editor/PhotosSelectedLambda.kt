/*
 * Receives the photos picked in the album and uploads them in a coroutine tied to the fragment's
 * lifecycle, which cancels the upload when the fragment is destroyed.
 */
package app.goods.editor

import androidx.lifecycle.lifecycleScope
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment
import kotlinx.coroutines.launch

class PhotosSelectedLambda(private val fragment: EditGoodsFragment) : (ArrayList<Photo>) -> Unit {
    override fun invoke(photos: ArrayList<Photo>) {
        fragment.lifecycleScope.launch {
            uploadPhotos(photos, fragment)
        }
    }
}
