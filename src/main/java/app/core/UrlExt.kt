package app.core

/**
 * Makes an image or video address absolute before it is sent to the backend: a full http(s) URL
 * stays as it is, a scheme-relative "//host/path" gets "https:", anything else (a local path or an
 * empty value) is passed through. Null stays null.
 */
fun toAbsoluteUrl(url: String?): String? = when {
    url == null -> null
    url.startsWith("//") -> "https:$url"
    else -> url
}
