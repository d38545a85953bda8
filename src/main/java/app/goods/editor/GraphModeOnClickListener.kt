package app.goods.editor

import android.view.View
import android.widget.TextView
import app.analytics.Tracker
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class GraphModeOnClickListener(initialTime: Long, private val view: View, private val fragment: EditGoodsFragment) : View.OnClickListener {

    /**
     * Starting at 0 lets the first click always pass the check.
     */
    private var lastClickTime: Long = 0L

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignores clicks within 500 ms of the previous one
        if (currentTime - lastClickTime > 500) {
            // The timestamp is per listener instance, so other buttons are not held back.
            lastClickTime = currentTime
            // Saves on sale (立即上架, status "10"), the only difference from GraphModeOffClickListener.
            fragment.viewModel.saveGoods(false, fragment.attributesViewModel)
            Tracker.trackButtonClick(null, buttonName = (view as? TextView)?.text, pageType = fragment.pageType2())
        }
    }

}
