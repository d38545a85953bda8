/*
 * Validates emails, phones and web addresses, and turns strings into paths, numbers with
 * fallbacks, MD5 hex digests and fixed-decimal text. formatDecimal reuses one shared NumberFormat
 * and reconfigures it on every call before parsing.
 */
package app.core

import java.math.BigDecimal
import java.net.URL
import java.security.MessageDigest
import java.text.NumberFormat

object EmailUtils {
    private val numberFormatter: NumberFormat = NumberFormat.getInstance()

    fun isValidEmail(str: String?): Boolean {
        if (str == null) return false
        return RegexPatterns.EMAIL.matches(str) && str.split("@")[0].length > 1
    }

    fun isValidPhone(str: String?): Boolean {
        return str != null && RegexPatterns.PHONE.matches(str)
    }

    /** Whether str is a web address (android.util.Patterns.WEB_URL), e.g. a tracking query page. */
    fun isValidUrl(str: String?): Boolean {
        return str != null && android.util.Patterns.WEB_URL.matcher(str).matches()
    }

    fun extractPath(str: String?): String? {
        if (str == null) return null
        return try {
            if (str.startsWith("http")) {
                URL(str).path
            } else {
                str
            }
        } catch (e: Exception) {
            e.printStackTrace()
            str
        }
    }

    fun parseFloatOrDefault(str: String?, default: Float = 0f): Float {
        return try {
            // toFloat throws on text such as "abc", which the catch turns into null and then the
            // default.
            str?.toFloat()
        } catch (_: Exception) {
            null
        } ?: default
    }

    fun parseIntOrDefault(str: String?, default: Int = 0): Int {
        if (str == null) return default
        return try {
            // BigDecimal accepts decimals and toInt truncates them, so "3.9" gives 3 and "abc"
            // gives the default.
            BigDecimal(str).toInt()
        } catch (_: Exception) {
            null
        } ?: default
    }

    fun parseLongOrDefault(str: String?, default: Long = 0): Long {
        return try {
            str?.toLong()
        } catch (_: Exception) {
            null
        } ?: default
    }

    fun md5Hex(str: String): String {
        val messageDigest = MessageDigest.getInstance("MD5")
        val digestBytes = messageDigest.digest(str.toByteArray())
        // Each byte becomes two lowercase hex digits, so the MD5 result is always 32 characters.
        return digestBytes.joinToString("") { String.format("%02x", it) }
    }

    /**
     * A number written as text in one form whatever its trailing zeros ("1.50" and "1.5" agree);
     * text that is no number stays as it is.
     */
    fun hashRange(str: String?): String =
        str?.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: (str ?: "")

    /** A price as shown, with two decimals, so "9.9" and "9.90" agree. */
    fun textRange(str: String?): String = formatDecimal(str, 2)

    /** The request signature: the MD5 hex digest of the signed text. */
    fun encrypt(str: String): String = md5Hex(str)

    fun formatDecimal(str: String?, decimalPlaces: Int = 2): String {
        return if (str.isNullOrEmpty()) {
            // Null or empty input gives "0.00" for two places and "0" for zero places.
            val zeroPattern = "0".repeat(decimalPlaces)
            if (zeroPattern.isEmpty()) "0" else "0.$zeroPattern"
        } else {
            try {
                // All settings are reset here because the formatter instance is shared across
                // calls.
                numberFormatter.isGroupingUsed = false
                numberFormatter.maximumFractionDigits = decimalPlaces
                numberFormatter.minimumFractionDigits = decimalPlaces
                numberFormatter.minimumIntegerDigits = 1
                // Parsing follows the default locale; with two places "9.9" comes out as "9.90",
                // and a ParseException falls back to the zero pattern.
                val parsedNumber = numberFormatter.parse(str)
                numberFormatter.format(parsedNumber)
            } catch (e: Throwable) {
                e.printStackTrace()
                val zeroPattern = "0".repeat(decimalPlaces)
                if (zeroPattern.isEmpty()) "0" else "0.$zeroPattern"
            }
        }
    }
}
