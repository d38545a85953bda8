/*
 * Input filter that keeps only the inserted characters matching `allowedPattern`, checking the
 * whole insertion first and then each character.
 */
package app.core

import android.text.InputFilter
import android.text.Spanned

/**
 * 允许输入字符
 */
open class BaseTab(private val allowedPattern: Regex) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val allowedSource = source.matches(allowedPattern)
        if (allowedSource) {
            // Returning null accepts the insertion unchanged.
            return null
        }
        // Each character is matched alone, so with pattern [0-9]+ the input "a1b2" becomes "12".
        val sb = StringBuilder()

        for (i in source.indices) {
            val sourceChar = source[i]
            val sourceStr = sourceChar.toString()
            if (sourceStr.matches(allowedPattern)) {
                sb.append(sourceChar)
            }
        }
        return sb
    }
}
