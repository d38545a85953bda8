package app.combine

import androidx.fragment.app.Fragment
import app.core.ToastUtils
import app.image.glide.GlideImageLoader
import com.huantansheng.easyphotos.Builder.AlbumBuilder
import com.huantansheng.easyphotos.models.album.entity.Photo
import java.util.ArrayList

class PhotoAlbumPermissionCallback(
    private val fragment: Fragment,
    private val compress: Boolean,
    private val maxCount: Int,
    private val callback: (ArrayList<Photo>) -> Unit
) : (Boolean) -> Unit {
    /**
     * p1 is the permission grant result; on denial only a toast is shown and callback never runs.
     */
    override fun invoke(p1: Boolean) {
        if (p1) {
            val imageEngine = GlideImageLoader
            // The shared image engine is only reassigned when a different one is set.
            if (b.h.a.d.a.t != imageEngine) {
                b.h.a.d.a.t = imageEngine
            }
            val builder = AlbumBuilder.d(fragment, AlbumBuilder.StartupType.ALBUM)
            // Picker options live in the library's static settings
            b.h.a.d.a.g = compress
            // These static options persist between launches, so the album path sets each one every
            // time. The camera path sets only g and j.
            b.h.a.d.a.d = maxCount
            b.h.a.d.a.p = true
            b.h.a.d.a.q = false
            b.h.a.d.a.n = false
            b.h.a.d.a.r = false
            b.h.a.d.a.j = "com.ixsalio.android.supplier.provider"
            builder.c(MultiPhotoCallback(callback))
        } else {
            ToastUtils.showToast("您拒绝了存储权限，无法进行图片选择")
        }

    }
}
