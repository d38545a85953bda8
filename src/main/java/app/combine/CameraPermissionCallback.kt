package app.combine

import androidx.fragment.app.Fragment
import app.core.ToastUtils
import com.huantansheng.easyphotos.Builder.AlbumBuilder
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.huantansheng.easyphotos.setting.Setting

class CameraPermissionCallback(
    private val fragment: Fragment,
    private val compress: Boolean,
    private val callback: (Photo) -> Unit
) : (Boolean) -> Unit {
    /**
     * p1 is the grant result; when it is false, callback is never invoked.
     */
    override fun invoke(p1: Boolean) {
        if (p1) {
            val builder = AlbumBuilder.with(fragment, AlbumBuilder.StartupType.CAMERA)
            // Picker options live in the library's static settings
            Setting.compress = compress
            Setting.fileProviderAuthority = "com.ixsalio.android.supplier.provider"
            // Only compress and fileProviderAuthority are set here; the other static options keep whatever an earlier album
            // launch left.
            builder.start(SinglePhotoCallback(callback))
        } else {
            ToastUtils.showToast("您拒绝了拍照权限，无法进行拍照")
        }
    }
}
