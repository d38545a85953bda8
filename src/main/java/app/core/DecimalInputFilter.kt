/*
 * Limits a text field to a decimal number. The integer part may have at most maxIntegerLength
 * characters and the fractional part at most maxDecimalLength, which is 2 by default. Each edit is
 * checked by rebuilding the text it would produce.
 */
package app.core

import android.text.InputFilter
import android.text.Spanned

class DecimalInputFilter(private val maxIntegerLength: Int = Int.MAX_VALUE, private val maxDecimalLength: Int = 2) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // 构建输入后的新文本
        val newText = if (dest.isNotBlank()) {
            dest.subSequence(0, dstart).toString() +
                    source +
                    dest.subSequence(dend, dest.length).toString()
        } else {
            source.toString()
        }

        // Example with the defaults: typing "45" at the end of "12.3" gives "12.345" and parts
        // ["12", "345"]. Since 3 > 2, "" is returned and the edit is dropped, while null keeps the
        // edit as typed.
        val parts = newText.split(".")
        return when {
            // 整数部分限制：当没有小数点时检查长度
            parts.size == 1 && parts[0].length > maxIntegerLength -> ""

            // 小数点存在时的验证：整数和小数部分长度都不能超过限制
            parts.size == 2 &&
                    (parts[0].length > maxIntegerLength ||
                            parts[1].length > maxDecimalLength) -> ""

            // 通过验证
            else -> null
        }
    }
}
