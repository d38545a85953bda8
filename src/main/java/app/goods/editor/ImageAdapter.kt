package app.goods.editor

import android.widget.ImageView
import app.base.adapter.ThrottledClickAdapter
import app.core.ToastUtils
import app.image.glide.loadPlain
import app.config.AppContext
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsalio.android.supplier.R

/**
 * Each item string is handed to loadPlain for iv_photo; clicks pass through
 * ThrottledClickAdapter.
 */
class ImageAdapter(data: MutableList<String>) : ThrottledClickAdapter<String, BaseViewHolder>(R.layout.item_upload_image, data) {

    init {
        ToastUtils.screenWidth // 屏幕宽度
        AppContext.context.resources.displayMetrics.density // 设备密度
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<ImageView>(R.id.iv_photo).loadPlain(item)
    }
}
