/*
 * Passes the bound image view, not the clicked view, to the editor's optional onClickImage
 * callback, then reports the click to analytics.
 */
package app.ui.image

import android.view.View
import android.widget.ImageView

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.widget.editor.RichTextEditor

class ImageClickListener(
    private val editor: RichTextEditor,
    private val imageView: ImageView
) : View.OnClickListener {

    override fun onClick(view: View) {
        editor.onClickImage?.invoke(imageView)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
