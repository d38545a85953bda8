/*
 * An input filter that removes emoji graphemes from text being entered. It keeps all other
 * graphemes in their original order.
 */
package app.filter

import android.text.InputFilter
import android.text.Spanned
import text.emoji.EmojiSplitter

object ElementFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        // Returns null to accept the source unchanged when there is no emoji. Otherwise it joins
        // the source ranges of the non-emoji graphemes.
        return source.let { longElement ->

            // 有表情就过滤
            if (EmojiSplitter.splitGraphemes(longElement).any { it.isEmoji }) {
                EmojiSplitter.splitGraphemes(longElement).filter {
                    !it.isEmoji
                }.joinToString(separator = "") {
                    longElement.subSequence(it.startIndex, it.startIndex + it.length)
                }
            } else {
                null
            }
        }
    }
}
