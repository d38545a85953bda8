package app.popup

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.combine.ItemBinding
import app.combine.PopMenuEntity
import app.util.AppUtils
import com.ixsalio.android.supplier.R

/**
 * The text menu popup: createWindow adds one row per entry to the vertical content layout, and a
 * tapped row hands the view, this popup and its entry to onClick, then closes the popup.
 */
class Popup(
    context: Context,
    items: List<PopMenuEntity>,
    onClick: (View, Popup, PopMenuEntity) -> Unit
) : BasePopup<Popup>() {

    /** The entries and callback that createWindow turns into rows. */
    val binding: ItemBinding = ItemBinding(items, context, onClick)

    init {
        contentView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(context, R.color.ios_white))
                cornerRadius = AppUtils.dipToPixels(1, 6f)
            }
        }
        // The screens place the popup assuming a 140 dp wide menu.
        width = AppUtils.dipToPixels(1, 140f).toInt()
    }
}
