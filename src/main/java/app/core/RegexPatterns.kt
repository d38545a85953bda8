package app.core

/** The shapes EmailUtils checks input against. */
object RegexPatterns {
    val EMAIL = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

    /** A mainland mobile number: 11 digits starting with 1. */
    val PHONE = Regex("^1[3-9]\\d{9}$")
}
