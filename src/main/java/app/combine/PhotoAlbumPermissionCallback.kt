package app.combine

import androidx.fragment.app.Fragment
import app.core.ToastUtils
import app.image.glide.GlideImageLoader
import com.huantansheng.easyphotos.Builder.AlbumBuilder
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.huantansheng.easyphotos.setting.Setting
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
            if (Setting.imageEngine != imageEngine) {
                Setting.imageEngine = imageEngine
            }
            val builder = AlbumBuilder.with(fragment, AlbumBuilder.StartupType.ALBUM)
            // Picker options live in the library's static settings
            Setting.compress = compress
            // These static options persist between launches, so the album path sets each one every
            // time. The camera path sets only compress and fileProviderAuthority.
            Setting.count = maxCount
            Setting.showCamera = true
            Setting.showGif = false
            Setting.showVideo = false
            Setting.showOriginalMenu = false
            Setting.fileProviderAuthority = "com.ixsalio.android.supplier.provider"
            builder.start(MultiPhotoCallback(callback))
        } else {
            ToastUtils.showToast("您拒绝了存储权限，无法进行图片选择")
        }

    }
}
