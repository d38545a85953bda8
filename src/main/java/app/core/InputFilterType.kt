package app.core

/**
 * The characters each kind of input field accepts, for BaseTab.
 */
object InputFilterType {

    /** Digits only (DefaultTab: stock and other counts). */
    val DEFAULT = Regex("[0-9]+")

    /** A tracking number: letters and digits only. */
    val TRACKING_NUMBER = Regex("[A-Za-z0-9]+")
}
