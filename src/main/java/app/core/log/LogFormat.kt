package app.core.log

/** The box lines LogKit draws around a message. */
object LogFormat {
    const val borderTop = "┌────────────────────────────────────────────────────────"
    const val borderDivider = "├┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄"
    const val borderBottom = "└────────────────────────────────────────────────────────"
}
