/*
 * Recursively merges the first two groups into their pairwise "a|b" join, skipping empty entries,
 * until one group remains, whose empty entries are then dropped.
 */
package app.combine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CombineProducts(spec: Array<Array<String>>, list: SkuSpecMatrix): Array<Array<String>> {
    if (spec.size < 2) {
        spec[0] = spec[0].filter { it.isNotEmpty() }.toTypedArray()
        return spec
    }

    val specifications = spec[0]
    val products = spec[1]
    val specCount = specifications.size
    val productCount = products.size
    // Example: [a,"",b] and [x,y] give 2*2 = 4 slots, exactly the number of writes the loops make.
    val combinationCount = specifications.count { it.isNotEmpty() } * products.count { it.isNotEmpty() }
    val combined = Array(combinationCount) { "" }
    var i = 0

    for (x in 0 until specCount) {
        for (y in 0 until productCount) {
            if (specifications[x].isNotEmpty() && products[y].isNotEmpty()) {
                // Order is spec-major: [a,b] with [x,y] gives a|x, a|y, b|x, b|y.
                combined[i++] = "${specifications[x]}|${products[y]}"
            }
        }
    }

    // The first two groups are merged into one; the remaining groups shift down by one
    val nextCombination = Array(spec.size - 1) { arrayOf<String>() }
    for (i in 2 until spec.size) nextCombination[i - 1] = spec[i]
    nextCombination[0] = combined

    return withContext(Dispatchers.Default) {
        CombineProducts(nextCombination, list)
    }
}
