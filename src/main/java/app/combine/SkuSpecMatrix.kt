/*
 * Keeps a grid of spec values (one row per spec, one column per value) in step with a SKU list, so
 * a picker can tell which values are still selectable. prepareSpecs must run first: it builds the
 * "specName/specValue" IDs, sorts each SKU's ID list, and sizes selectedIds, specValueIds and
 * enabledFlags to the same row/column shape. selectSpecValue writes into selectedIds and then
 * calls updateEnabledStates, which recomputes enabledFlags from skus. fetchSkus passes selectedIds
 * to CombineGate and maps the returned ID strings back to SKUs.
 */
package app.combine

import com.ixsalio.android.supplier.repository.entity.SkuEntity
import com.ixsalio.android.supplier.repository.entity.SpecEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 定义名为SkuSpecMatrix的类，管理SKU和规格的矩阵数据
 * @property scope 用于启动协程的CoroutineScope实例
 * @property singleSelect 标识是否为单选模式
 */
class SkuSpecMatrix(val scope: CoroutineScope, val singleSelect: Boolean) {
    
    /**
     * SKU列表
     */
    var skus = mutableListOf<SkuEntity>()
    
    /**
     * 二维数组，存储选中的规格值ID
     */
    var selectedIds = arrayOf<Array<String>>()
    
    /**
     * 二维数组，存储所有的规格值ID
     */
    var specValueIds = arrayOf<Array<String>>()
    
    /**
     * 二维数组，标识规格值是否可选
     */
    var enabledFlags = arrayOf<Array<Boolean>>()

    /**
     * 根据SKU列表和已选规格值，重新计算每个规格值是否可选
     */
    fun updateEnabledStates() {
        // Start from all-enabled so each call recomputes from scratch instead of keeping flags
        // from earlier selections.
        for (row in specValueIds.indices) {
            for (col in specValueIds[row].indices) {
                enabledFlags[row][col] = true
            }
        }
        // A value that no SKU contains can never be chosen, whatever else is selected.
        for ((rawIndex, rawGroup) in specValueIds.withIndex()) {
            for ((colIndex, specValueId) in rawGroup.withIndex()) {
                if (!skus.any { sku -> sku.specValueIdList.contains(specValueId) }) {
                    enabledFlags[rawIndex][colIndex] = false
                }
            }
        }
        // Empty strings mark unselected slots and are skipped.
        selectedIds.forEach { it.forEach { specValueId ->
            if (specValueId.isNotEmpty()) {
                val skuList = skus.filter { sku -> sku.specValueIdList.contains(specValueId) }
                for (row in specValueIds.indices) {
                    // The selected value's own row is skipped, so other values in that row stay
                    // enabled as alternatives.
                    if (!specValueIds[row].contains(specValueId)) {
                        for (col in specValueIds[row].indices) {
                            // If "Color/Red" is selected and only SKUs with "Size/S" and "Size/M"
                            // contain it, then "Size/L" is disabled.
                            if (enabledFlags[row][col] && !skuList.any { sku -> sku.specValueIdList.contains(specValueIds[row][col]) }) {
                                enabledFlags[row][col] = false
                            }
                        }
                    }
                }
            }
        } }
    }

    /**
     * 异步获取SKU列表
     * @param [success] 获取结束后执行的回调函数，结果可能为null
     */
    fun fetchSkus(success: (MutableList<SkuEntity>?) -> Unit) {
        scope.launch {
            val newSkus = withContext(Dispatchers.Default) {
                // Only the first element of CombineGate's result is used; each of its strings
                // holds spec value IDs joined by "|".
                val list = withContext(Dispatchers.Default) { CombineGate(selectedIds, this@SkuSpecMatrix) }
                    ?.get(0)
                    ?.map { specValueIds -> specValueIds.split("|").sorted() }
                    ?.mapNotNull { specValueIds -> skus.firstOrNull { it.specValueIdList == specValueIds } }
                list?.toMutableList()
            }
            // Runs back in scope's context with null when CombineGate or its first element yields
            // null.
            success.invoke(newSkus)
        }
    }

    /**
     * 准备规格，异步更新SKU组合名称和规格值ID列表
     * @param [specs] 规格列表
     * @param [skus] SKU列表
     * @param [unit] 拼接在每个规格值之后的字符串
     */
    suspend fun prepareSpecs(specs: MutableList<SpecEntity>, skus: MutableList<SkuEntity>, unit: String) {
        withContext(Dispatchers.Default) {
            specs.forEach { spec -> spec.goodsSpecItems.forEach { specItem -> specItem.specValueId = "${spec.specName}/${specItem.specValue}" } }
            // Sorted so that the equality match in fetchSkus ignores the order of the SKU's spec
            // values.
            skus.forEach { sku -> sku.specValueIdList = sku.specValues.map { specValue -> "${specValue.specName}/${specValue.specValue}" }.sorted() }
            this@SkuSpecMatrix.skus = skus
            // Rows follow the order of specs. Each selectedIds slot starts as "" (nothing
            // selected), and every flag starts true.
            selectedIds = Array(specs.size) { arrayOf() }
            specValueIds = Array(specs.size) { arrayOf() }
            enabledFlags = Array(specs.size) { arrayOf() }
            for ((rowIndex, spec) in specs.withIndex()) {
                val columns = spec.goodsSpecItems.size
                selectedIds[rowIndex] = Array(columns) { "" }
                specValueIds[rowIndex] = Array(columns) { "" }
                for ((j, item) in spec.goodsSpecItems.withIndex()) {
                    specValueIds[rowIndex][j] = item.specValueId
                }
                enabledFlags[rowIndex] = Array(columns) { true }
            }

            // Goes through the values row by row in spec order, so each SKU's name lists its
            // values in spec order with unit after each one.
            for ((index, selectedRow) in selectedIds.withIndex()) {
                for (j in selectedRow.indices) {
                    val specValueId = specs[index].goodsSpecItems[j].specValueId
                    val specValue = specs[index].goodsSpecItems[j].specValue
                    for (sku in skus) {
                        if (sku.specValueIdList.contains(specValueId)) {
                            sku.specCombinationName = "${sku.specCombinationName}${specValue}${unit}"
                        }
                    }
                }
            }

            // Drops only the last unit: with unit "/", "Red/M/" becomes "Red/M".
            skus.forEach { sku -> sku.specCombinationName = sku.specCombinationName.removeSuffix(unit) }
        }
    }

    /**
     * 选择规格值，如果是单选模式，则先清除该规格行的所有选择，再更新选择和禁用状态
     * @param [rowIndex] 规格值所在的行索引
     * @param [columnIndex] 规格值所在的列索引
     * @param [specValueId] 选中的规格值ID
     */
    fun selectSpecValue(rowIndex: Int, columnIndex: Int, specValueId: String) {
        if (singleSelect) {
            // In single-select mode, clearing the row first means at most one value per row stays
            // selected. Otherwise earlier picks in the row are kept.
            selectedIds[rowIndex].indices.forEach { selectedIds[rowIndex][it] = "" }
        }
        selectedIds[rowIndex][columnIndex] = specValueId
        updateEnabledStates()
    }
    
}
