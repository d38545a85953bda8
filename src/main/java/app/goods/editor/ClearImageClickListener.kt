/*
 * On click, drops the spec value's image, resets the thumbnail to the add placeholder and records
 * the click for analytics.
 */
package app.goods.editor

import android.view.View
import android.widget.ImageView
import com.ixsalio.android.supplier.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class ClearImageClickListener(private val valueEntity: EditableSpecEntity.EditableSpecValueEntity, private val imageView: ImageView)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        // With the image cleared, ImageClickListener will call onImageClick again.
        valueEntity.imageEntity = null
        imageView.setImageResource(R.drawable.ic_addcase)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
