/*
 * Watches UiModel results for a message list. On success with non-null data, it empties the
 * MessageFragment adapter and installs a newly inflated empty view with the empty-message icon and
 * text. Any other model is ignored.
 */
package app.main.order.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.core.process.UiModel
import com.ixsalio.android.supplier.R

class EmptyViewObserver(
  private val listFragment: MessageFragment
) : Observer<UiModel<Any>> {

  override fun onChanged(uiModel: UiModel<Any>) {
    if (uiModel.isSuccess && uiModel.data != null) {
      listFragment.adapter.setNewInstance(null)
      listFragment.adapter.setEmptyView(View.inflate(
        listFragment.requireActivity(),
        R.layout.app_holder_empty_view,
        null
      ).apply {
        findViewById<ImageView>(R.id.iv).setImageResource(R.drawable.app_ic_empty_msg)
        findViewById<TextView>(R.id.tv).text = "这里什么都没有~"
      })
    }
  }
}
