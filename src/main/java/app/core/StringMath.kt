/*
 * Multiplies or divides decimal numbers given as strings, using BigDecimal. The result is
 * formatted with two fraction digits, rounding half up. A null or blank operand counts as 0, and
 * any exception yields "0.00".
 */
package app.core

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

object StringMath {
    private val towFractionDecimalFormat = DecimalFormat("0.00").apply {
        roundingMode = RoundingMode.HALF_UP
    }

    fun multiplyDecimal(value1: String?, value2: String?): String {
        val safeValue1 = if (value1.isNullOrBlank()) "0" else value1
        val safeValue2 = if (value2.isNullOrBlank()) "0" else value2
        return try {
            val result = BigDecimal(safeValue1).multiply(BigDecimal(safeValue2))
            // Rounding happens only in the format, so "1.005" × "1" gives "1.01".
            towFractionDecimalFormat.format(result)
        } catch (e: Exception) {
            e.printStackTrace()
            "0.00"
        }
    }

    fun divideDecimal(value1: String?, value2: String): String {
        val safeValue1 = if (value1.isNullOrBlank()) "0" else value1
        val safeValue2 = if (value2.isBlank()) "0" else value2
        return try {
            // A blank divisor becomes "0", and dividing by zero throws, so the result is "0.00".
            // "10" / "3" gives 3.33.
            val result = BigDecimal(safeValue1).divide(BigDecimal(safeValue2), 2, RoundingMode.HALF_UP)
            towFractionDecimalFormat.format(result)
        } catch (e: Exception) {
            e.printStackTrace()
            "0.00"
        }
    }
}
