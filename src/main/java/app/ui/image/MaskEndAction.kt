/*
 * Sets the editor's loading overlay to fully opaque and visible.
 */
package app.ui.image

import android.view.View

import com.ixsalio.android.supplier.widget.editor.RichTextEditor

class MaskEndAction(private val editor: RichTextEditor) : Runnable {

    override fun run() {
        editor.loadingOverlay.alpha = 1f
        editor.loadingOverlay.visibility = View.VISIBLE
    }
}
