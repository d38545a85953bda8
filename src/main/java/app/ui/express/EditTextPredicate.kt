/*
 * A lazily created shared predicate that returns true only for views that are EditText instances.
 */
package app.ui.express

import android.view.View
import android.widget.EditText

class EditTextPredicate private constructor() : (View) -> Boolean {

    companion object {

        val instance: EditTextPredicate by lazy { EditTextPredicate() }
    }

    override fun invoke(childView: View): Boolean {
        return childView is EditText
    }
}
