/*
 * Starts an upload for each selected photo in the fragment's lifecycleScope. Each photo gets its
 * own coroutine, and that coroutine is cancelled when the fragment is destroyed.
 */
package app.goods.editor

import androidx.lifecycle.lifecycleScope
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment
import kotlinx.coroutines.launch

class PhotoSelectedHandler(private val fragment: EditGoodsFragment) : (Photo) -> Unit {
    override fun invoke(photo: Photo) {
        fragment.lifecycleScope.launch { UploadPhotoCoroutine(fragment, photo).run() }
    }
}
