/*
 * Redraws the owner's adapter row at the position taken from each model; a null takeData result
 * redraws nothing.
 */
package app.main.order.ui

import androidx.lifecycle.Observer
import app.core.process.UiModel

class ItemChangedObserver(private val owner: MessageFragment) : Observer<UiModel<Int>> {

    override fun onChanged(model: UiModel<Int>) {
        model.takeData()?.let { itemPosition ->
            owner.adapter.notifyItemChanged(itemPosition)
        }
    }
}
