/*
 * Makes the loading overlay visible in layout but with zero alpha, so nothing of it is drawn yet.
 */
package app.ui.image

import android.view.View

import com.ixsalio.android.supplier.widget.editor.RichTextEditor

class ShowMaskAction(private val editor: RichTextEditor) : Runnable {

    override fun run() {
        editor.loadingOverlay.alpha = 0f
        editor.loadingOverlay.visibility = View.VISIBLE
    }
}
