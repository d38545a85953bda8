/*
 * Gson deserializer that removes JSON nulls from the tree before binding it to the requested type.
 */
package com.solbebex.baselib.net

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class NullFilterJsonDeserializer : JsonDeserializer<Any> {

    val gson = Gson()

    /**
     * Walks the tree in place: null elements are removed from arrays and null-valued members from
     * objects, recursing into nested arrays and objects. For {"a":null,"b":[1,null,{"c":null}]}
     * the result is {"b":[1,{}]}; a bare null or primitive at the top is left as it is.
     */
    fun removeNulls(json: JsonElement) {
        when (json) {
            is JsonArray -> {
                val itr = json.iterator()
                while (itr.hasNext()) {
                    val n = itr.next()
                    if (n.isJsonNull) {
                        itr.remove()
                    } else {
                        removeNulls(n)
                    }
                }
            }
            is JsonObject -> {
                val iterable = json.entrySet()
                // removeAll on the entry set changes the object itself; filter copies the
                // remaining nested containers into a list before the recursion.
                iterable.removeAll { it.value.isJsonNull }
                iterable.filter { it.value.isJsonArray || it.value.isJsonObject }
                        .forEach { removeNulls(it.value) }
            }
            else -> {
            }
        }
    }

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any {
        // The separate default Gson does the binding, so this deserializer is not entered again
        // and adapters registered on other Gson instances do not apply.
        removeNulls(json)
        return gson.fromJson(json, typeOfT)
    }
}
