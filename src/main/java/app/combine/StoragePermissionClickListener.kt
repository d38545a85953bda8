/*
 * Closes the dialog, requests read-storage permission, and on a grant lets
 * PhotoAlbumPermissionCallback open the album, whose picked photos reach callback as a list.
 */
package app.combine

import android.Manifest
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.oss.upload.CoroutineUtils
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.ArrayList

class StoragePermissionClickListener(
    private val dialog: DialogFragment,
    private val fragment: Fragment,
    private val requestCode: Int,
    private val flag: Boolean,
    private val callback: (ArrayList<Photo>) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        CoroutineUtils.requestPermission(
            fragment,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            PhotoAlbumPermissionCallback(
                fragment,
                flag,
                requestCode,
                callback
            )
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
