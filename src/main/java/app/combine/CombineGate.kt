/*
 * Returns null when any group has no non-empty string, else combines the groups on the default
 * dispatcher.
 */
package app.combine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CombineGate(groups: Array<Array<String>>, sink: SkuSpecMatrix): Array<Array<String>>? {
    groups.forEach { array ->
        val emptyzies = array.count { it.isNotEmpty() }
        if (emptyzies == 0) return null
    }

    // Shallow copy keeps the caller's outer array unchanged.
    val groupsCopy = groups.copyOf()
    return withContext(Dispatchers.Default) {
        CombineProducts(groupsCopy, sink)
    }
}
