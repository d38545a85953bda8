/*
 * Holds a popup menu entry's id and its displayed text.
 */
package app.combine

data class PopMenuEntity(
    val id: String,
    val text: String
)
