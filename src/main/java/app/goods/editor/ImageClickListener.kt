/*
 * Calls the adapter's onImageClick with the thumbnail and the clear icon only while the spec value
 * has no image; every click is still tracked.
 */
package app.goods.editor

import android.view.View
import android.widget.ImageView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class ImageClickListener(private val valueEntity: EditableSpecEntity.EditableSpecValueEntity,
                         private val owner: SpecValueAdapter,
                         private val imageView: ImageView,
                         private val clearImageView: ImageView)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        if (valueEntity.imageEntity == null) {
            // Read at click time, so a callback set on the adapter later still applies; if it is
            // null, nothing happens.
            val func: ((ImageView, ImageView) -> Unit)? = owner.onImageClick
            if (null != func) {
                func(imageView, clearImageView)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
