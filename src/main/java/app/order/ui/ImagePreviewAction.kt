/*
 * Navigation action to the image viewer screen, passing idCardUrl and isPortrait as Bundle
 * arguments under their property names.
 */
package app.order.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixsalio.android.supplier.R

data class ImagePreviewAction(val idCardUrl: String, val isPortrait: Boolean) : NavDirections {
    override val actionId: Int = R.id.action_to_view_image

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("idCardUrl", this.idCardUrl)
            bundle.putBoolean("isPortrait", this.isPortrait)
            return bundle
        }

    /**
     * Replaces the generated data class text with a fixed label that shows both fields.
     */
    override fun toString(): String =
        "ActionToIdCardPreviewFragment(idCardUrl=$idCardUrl, isPortrait=$isPortrait)"
}
