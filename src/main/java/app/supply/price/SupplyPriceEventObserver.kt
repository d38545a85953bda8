/*
 * Applies supply price bus events to a SupplyPriceListFragment. SupplyPriceListFragment registers
 * type 0 for modify events and type 1 for delete events. Each event is a string array whose first
 * entry is the item id. A modify event also carries the change time, the symbol and the new price
 * in entries 1 to 3. Events that arrive before fragment.loaded is set are dropped. What happens to
 * the adapter depends on the list's tabFlag.
 */
package app.supply.price

import androidx.lifecycle.Observer

internal class SupplyPriceEventObserver<T>(private val type: Int, private val fragment: SupplyPriceListFragment) : Observer<T> {

    override fun onChanged(value: T) {
        when (type) {
            0 -> {
                value as Array<String>
                if (!fragment.loaded) return
                // On the "" tab, the item is updated in place and moved to the top. On "3", it is
                // removed from the list. On "0", the list is only marked for reload, and onResume
                // carries that out.
                when (fragment.viewModel.tabFlag) {
                    "" -> {
                        val result = fragment.adapter.data.find { supplyPrice ->
                            supplyPrice.id == value[0]
                        } ?: return
                        result.let { res ->
                            res.status = "0"
                            res.changeTime = value[1]
                            res.symbolAfter = value[2]
                            res.supplyPriceAfter = value[3]
                            val index = fragment.adapter.data.indexOf(res)
                            // move the modified item to the top
                            fragment.adapter.data.let { list ->
                                list.add(SupplyPriceListFragment.DEFAULT_INDEX, list.removeAt(index));
                            }
                            // The move is reported before the change so the row slides to
                            // DEFAULT_INDEX and is then rebound with its new values. For example,
                            // an item at index 4 is removed and inserted at 0, and the items that
                            // were at 0 to 3 shift down by one.
                            fragment.adapter.notifyItemMoved(index, SupplyPriceListFragment.DEFAULT_INDEX)
                            fragment.adapter.notifyItemChanged(SupplyPriceListFragment.DEFAULT_INDEX)
                        }
                    }
                    "3" -> {
                        val result = fragment.adapter.data.find { supplyPrice ->
                            supplyPrice.id == value[0]
                        } ?: return
                        //移除
                        val index = fragment.adapter.data.indexOf(result)
                        if (index == -1) return
                        fragment.adapter.removeAt(index)
                    }
                    "0" -> {
                        fragment.viewModel.reloadFlag = true
                    }
                }
            }
            1 -> {
                value as Array<String>
                if (!fragment.loaded) return
                // A deletion drops the item on these three tabs, and any other tabFlag ignores it.
                // An id that is not in the list makes find return null and exits.
                if (fragment.viewModel.tabFlag == "" || fragment.viewModel.tabFlag == "3" || fragment.viewModel.tabFlag == "0") {
                    val result = fragment.adapter.data.find {
                        it.id == value[0]
                    } ?: return
                    //移除
                    val index = fragment.adapter.data.indexOf(result)
                    if (index == -1) return
                    fragment.adapter.removeAt(index)
                }
            }
            else -> throw NullPointerException()
        }

    }

}
