/*
 * Hides the editor's loading overlay completely by making it transparent and removing it from
 * layout.
 */
package app.ui.image

import android.view.View

import com.ixsalio.android.supplier.widget.editor.RichTextEditor

class HideMaskAction(private val editor: RichTextEditor) : Runnable {

    override fun run() {
        editor.loadingOverlay.alpha = 0f
        editor.loadingOverlay.visibility = View.GONE
    }
}
