/*
 * Gson type adapter that reads booleans from JSON booleans, numbers, strings or null, and writes
 * them as the numbers 1 and 0.
 */
package com.solbebex.baselib.net

import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class BooleanTypeAdapter : TypeAdapter<Any?>() {

    /**
     * JSON null is consumed and returns null. Numbers are read with nextInt, so any nonzero
     * integer is true and 0 is false. Arrays, objects and other tokens throw JsonParseException.
     */
    @Throws(IOException::class)
    override fun read(reader: JsonReader?): Any? {
        var result: Boolean? = null
        val peek = reader?.peek()
        when (peek) {
            JsonToken.BOOLEAN -> {
                result = reader!!.nextBoolean()
            }
            JsonToken.NUMBER -> {
                result = reader!!.nextInt() != 0
            }
            JsonToken.STRING -> {
                // An empty string, "0" or "false" reads as false; other strings read as true.
                val nextString = reader!!.nextString()
                result = !(nextString.isEmpty() || nextString.equals("false", ignoreCase = true) || !nextString.equals(
                    "true",
                    ignoreCase = true
                ) && "0" == nextString)
            }
            JsonToken.NULL -> {
                reader!!.nextNull()
            }
            else -> {
                throw JsonParseException("Expected BOOLEAN or NUMBER but was $peek")
            }
        }
        return result
    }

    /**
     * true writes 1; false and null both write 0, so a null value reads back as false.
     */
    @Throws(IOException::class)
    override fun write(writer: JsonWriter?, value: Any?) {
        if (value as Boolean? == true) {
            writer?.value(1L)
        } else {
            writer?.value(0L)
        }
    }
}
