/*
 * When a spec value field loses focus, clears it if two or more non-blank list entries equal its
 * text. It then shows a toast saying values cannot repeat.
 */
package app.goods.editor

import android.view.View
import android.widget.EditText
import app.core.ToastUtils

class SpecValueFocusListener(private val specEntity: EditableSpecEntity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) return
        if (specEntity.valueList.count { it.specValueName.isNotBlank() && it.specValueName == (v as EditText).text.toString() } > 1) {
            (v as EditText).editableText.clear()
            ToastUtils.showToast("规格值不能重复")
        }
    }
}
