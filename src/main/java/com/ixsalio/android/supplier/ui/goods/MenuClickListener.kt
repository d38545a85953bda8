/*
 * Opens the status filter popup for the menu bar. The arrow icon turns to -90 degrees over 150 ms.
 * A popup built from the view model's status options, with FilterMenuAction bound to the fragment,
 * is then shown with GoodsEditDismissListener attached.
 */
package com.ixsalio.android.supplier.ui.goods

import android.view.View
import app.goods.edit.FilterMenuAction
import app.goods.edit.GoodsEditDismissListener
import app.oss.upload.CoroutineUtils
import app.util.AppUtils

class MenuClickListener(clickInterval: Long, private val anchor: View, private val fragment: GoodsEditListFragment) :
    View.OnClickListener {

    var lastClickTime = 0L

    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Ignore repeated clicks within 500 ms
        if (currentTimeMillis - lastClickTime > 500L) {
            lastClickTime = currentTimeMillis
            fragment.run {
                binding.ivArrow.animate().rotation(-90F).setDuration(150L).start()
                CoroutineUtils.createFilterPopup(viewModel.statusOptions, requireActivity(), FilterMenuAction(fragment)).run {
                    dismissListener = GoodsEditDismissListener(fragment)
                    // The popup is positioned against the fragment's llMenu, not this listener's
                    // anchor field.
                    showAtAnchor(fragment.binding.llMenu, 2, 4, AppUtils.dipToPixels(1, 12).toInt(), AppUtils.dipToPixels(1, 4).toInt())
                }
            }
        }
    }
}
