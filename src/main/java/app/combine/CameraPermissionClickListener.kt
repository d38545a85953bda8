/*
 * Handles a tap on a camera option in a dialog: it closes the dialog, asks for the camera
 * permission, and on a grant hands off to CameraPermissionCallback, which opens the camera and
 * returns one Photo to callback.
 */
package app.combine

import android.Manifest
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.oss.upload.CoroutineUtils
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class CameraPermissionClickListener(
    private val dialog: DialogFragment,
    private val fragment: Fragment,
    private val flag: Boolean,
    private val callback: (Photo) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        CoroutineUtils.requestPermission(
            fragment,
            Manifest.permission.CAMERA,
            CameraPermissionCallback(
                fragment,
                flag,
                callback
            )
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
