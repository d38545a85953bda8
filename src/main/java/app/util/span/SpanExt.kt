package app.util.span

import android.text.SpannableString
import android.text.Spanned

/**
 * Returns this text with span applied over the first occurrence of target, keeping the spans the
 * text already carries; the text comes back unchanged when target is empty or absent.
 */
fun CharSequence.setSpan(span: Any, target: String): CharSequence {
    val start = if (target.isEmpty()) -1 else toString().indexOf(target)
    if (start < 0) return this
    return SpannableString(this).apply {
        setSpan(span, start, start + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
