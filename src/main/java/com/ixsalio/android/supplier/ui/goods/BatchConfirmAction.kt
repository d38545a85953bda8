/*
 * Acts as the confirm callback of the batch shelf dialog. It gathers the spu ids of checked rows
 * at the moment confirm is pressed, then starts a shelf-down task for action 0 or a shelf-up task
 * for action 1 through the view model. It dismisses the dialog once the task is handed to
 * launchSafely.
 */
package com.ixsalio.android.supplier.ui.goods

import android.view.View
import androidx.fragment.app.DialogFragment
import app.goods.edit.ShelfDownTask
import app.goods.edit.ShelfUpTask

class BatchConfirmAction(
    private val action: Int,
    private val fragment: GoodsEditListFragment
) : Function2<View, DialogFragment, Unit> {
    override fun invoke(view: View, dialog: DialogFragment) {
        val viewModel = fragment.viewModel
        val idsToChange = fragment.adapter.data.filter { it.checked }.map {
            it.spuId
        }
        when (action) {
            0 -> {
                viewModel.launchSafely { ShelfDownTask(viewModel, idsToChange).run() }
            }
            1 -> {
                viewModel.launchSafely { ShelfUpTask(viewModel, idsToChange).run() }
            }
            else -> throw NullPointerException()
        }

        dialog.dismiss()
    }
}
