/*
 * Smoothly scrolls until the view's bottom meets the editor's bottom edge. If the view's bottom is
 * above the editor height, it returns to the top. For example, bottom 700 and height 500 scroll to
 * 200.
 */
package app.ui.image

import android.view.View

import com.ixsalio.android.supplier.widget.editor.RichTextEditor

class FocusEditTextOnAnimation(
    private val view: View,
    private val editor: RichTextEditor
) : Runnable {

    override fun run() {
        if (view.bottom < editor.height) {
            editor.scrollView.smoothScrollTo(editor.scrollX, 0)
        } else {
            editor.scrollView.smoothScrollTo(
                editor.scrollX,
                view.bottom - editor.height)
        }
    }
}
