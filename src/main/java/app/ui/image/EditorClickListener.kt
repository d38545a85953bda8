/*
 * A click handler for the rich text editor that places focus in an input and opens the soft
 * keyboard. It uses the focused direct child of the content layout if that is an EditText,
 * otherwise the last EditText child. It then reports the click to analytics.
 */
package app.ui.image

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.core.view.children

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.widget.editor.RichTextEditor

class EditorClickListener(private val editor: RichTextEditor) : View.OnClickListener {

    override fun onClick(view: View) {
        val lastEditText = (editor.contentLayout.focusedChild as? EditText) ?:
            editor.contentLayout.children.findLast { it is EditText } as? EditText
        // When the layout has no EditText, nothing is focused and only the click is tracked.
        if (lastEditText != null) {
            lastEditText.requestFocus()
            // Show the soft keyboard for the chosen input
            val manager = lastEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            lastEditText.requestFocus()
            manager.showSoftInput(lastEditText, 0)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
