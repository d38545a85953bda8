/*
 * An EditText that appends ElementFilter to its input filters at construction; addInputFilters
 * adds more later.
 */
package com.ixsalio.android.supplier.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.filter.ElementFilter
import kotlin.jvm.JvmOverloads

/**
 * 不能输入Emoij的EditText
 */
class NoEmojiEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs, android.R.attr.editTextStyle) {

    init {
        addInputFilters(arrayOf(ElementFilter))
    }

    fun addInputFilters(filters: Array<InputFilter>) {
        // Concatenation keeps the filters already set, such as a length limit, and puts the new
        // ones after them.
        setFilters(getFilters() + filters)
    }
}
