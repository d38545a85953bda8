package app.goods.editor

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.util.AppUtils
import com.google.android.flexbox.FlexboxLayout
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.goods.editor.GoodsPreviewFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * The selected-SKU row: slides up the SKU selector over the preview. Each spec is a row of
 * checkable values (SpecValueClickListener); the image, price, stock and spec text follow the
 * selected SKU (GoodsPreviewBinder). Back or a tap on the mask fades it out again.
 */
class GoodsPreviewClickListener(interval: Long, private val target: View, private val fragment: GoodsPreviewFragment) : View.OnClickListener {
    private var lastClickTime: Long = 0L

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Clicks within 500 ms of the last accepted click are ignored.
        if (currentTimeMillis - lastClickTime > 500L) {
            lastClickTime = currentTimeMillis
            show()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun show() {
        val root = fragment.binding.root as ViewGroup
        val overlay = LayoutInflater.from(root.context).inflate(R.layout.goods_preview_sku_select, root, false)
        val mask = overlay.findViewById<View>(R.id.v_sku_mask)
        val panel = overlay.findViewById<ConstraintLayout>(R.id.cl_sku_panel)
        val imageView = overlay.findViewById<ImageView>(R.id.iv_sku_image)
        val priceView = overlay.findViewById<TextView>(R.id.tv_sku_price)
        val inventoryView = overlay.findViewById<TextView>(R.id.tv_sku_stock)
        val specView = overlay.findViewById<TextView>(R.id.tv_sku_spec)
        val container = overlay.findViewById<LinearLayout>(R.id.ll_sku_specs)
        val onSkuSelected = GoodsPreviewBinder(fragment, imageView, priceView, inventoryView, specView)
        // One row per spec: its name and a flex box of its values, in the order of the specs, so
        // that row x and value y match the selector's indexes.
        fragment.viewModel.specs.forEachIndexed { groupIndex, spec ->
            val group = LinearLayout(root.context).apply { orientation = LinearLayout.VERTICAL }
            group.addView(TextView(root.context).apply {
                text = spec.specName
                textSize = 14f
                setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary))
                setPadding(0, AppUtils.dipToPixels(1, 12f).toInt(), 0, AppUtils.dipToPixels(1, 8f).toInt())
            })
            val flexBox = FlexboxLayout(root.context).apply {
                id = R.id.flex_box
                flexWrap = com.google.android.flexbox.FlexWrap.WRAP
            }
            spec.goodsSpecItems.forEachIndexed { valueIndex, item ->
                val tag = CheckedTextView(root.context).apply {
                    text = item.specValue
                    gravity = Gravity.CENTER
                    setBackgroundResource(R.drawable.bg_checked_text_view)
                    setTextColor(ContextCompat.getColorStateList(context, R.color.select_text_color))
                    val padding = AppUtils.dipToPixels(1, 12f).toInt()
                    setPadding(padding, padding / 2, padding, padding / 2)
                }
                tag.setOnClickListener(SpecValueClickListener(tag, fragment, groupIndex, valueIndex, item, container, onSkuSelected))
                flexBox.addView(tag, FlexboxLayout.LayoutParams(-2, -2).apply {
                    rightMargin = AppUtils.dipToPixels(1, 10f).toInt()
                    bottomMargin = AppUtils.dipToPixels(1, 10f).toInt()
                })
            }
            group.addView(flexBox)
            container.addView(group)
        }
        fragment.updateSpecEnabledStates(container)
        fragment.bindSpecView(imageView, priceView, inventoryView, specView)
        overlay.visibility = View.INVISIBLE
        root.addView(overlay, ViewGroup.LayoutParams(-1, -1))
        // Slides in once laid out, when the panel's height is known.
        panel.post(SlideInAnimationRunnable(panel, mask, overlay))
        val callback = fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner) {
            FadeOutBackCallback(overlay).invoke(this)
        }
        mask.setOnClickListener { FadeOutBackCallback(overlay).invoke(callback) }
    }
}
