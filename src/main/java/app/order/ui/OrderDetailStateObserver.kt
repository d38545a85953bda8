/*
 * Renders the order detail screen each time the fragment's load result arrives. On success it
 * fills the status header, express, receiver, orderer, goods, order number, time and action-button
 * sections from fragment.viewModel.orderDetail, then shows the content. On failure it shows a
 * network-error page instead. Every section is written straight into fragment.binding, and each
 * emission overwrites what the last one set, except where a status code or an empty field leaves a
 * view untouched. Click listeners are created again on each emission and capture the fragment and,
 * for the ID-card and goods views, the current order data.
 */
package app.order.ui

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.config.AppContext
import app.core.process.UiModel
import app.common.ext.CommonExt
import app.core.ShapeStyles
import app.ui.click2.CopySpan
import app.ui.click2.IconSpan
import app.core.DateFormats
import app.image.glide.loadImage
import app.image.glide.loadPlain
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.order.OrderDetailFragment

/**
 * Only isSuccess is read from the emitted UiModel. All shown data comes from
 * fragment.viewModel.orderDetail, so that must already hold the new order when the emission
 * arrives.
 */
class OrderDetailStateObserver(
    @JvmField val fragment: OrderDetailFragment
): Observer<UiModel<Any>> {

    override fun onChanged(it: UiModel<Any>) {
        // A failed UiModel shows the network-failure page instead, and its retry action
        // (OrderDetailResetAction) loads the order again.
        if (it.isSuccess) {
            // Only codes "0", "20", "30" and "40" are handled. Any other code leaves the status text, tip and header as
            // the layout or an earlier emission left them.
            when (fragment.viewModel.orderDetail.orderStatus) {
                "0" -> { // 已关闭
                    fragment.binding.tvOrderStatus.setText("订单状态：已关闭")
                    // The shipping tip is visible only for "20".
                    fragment.binding.tvShipTip.visibility = View.GONE
                    // The header background is rebuilt on each emission with a stroke width of 6.
                    // Each status has its own fill and stroke colour.
                    fragment.binding.clOrderStatus.background = ShapeStyles.build(fillColor = 0xFFFF7C7C.toInt(),
                        strokeColor  = 0xFFFF5780.toInt(), strokeWidth = 6)
                }
                "20" -> { // 待发货
                    fragment.binding.tvOrderStatus.setText("订单状态：未发货")
                    fragment.binding.tvShipTip.visibility = View.VISIBLE
                    fragment.binding.clOrderStatus.background = ShapeStyles.build(fillColor = 0xFF26A0F4.toInt(),
                        strokeColor  = 0xFF2669F4.toInt(), strokeWidth = 6)
                }
                "30" -> {
                    fragment.binding.tvOrderStatus.setText("订单状态：已发货")
                    fragment.binding.tvShipTip.visibility = View.GONE
                    fragment.binding.clOrderStatus.background = ShapeStyles.build(fillColor = 0xFFFF7900.toInt(),
                        strokeColor  = 0xFFFFAF2D.toInt(), strokeWidth = 6)
                }
                "40" -> {
                    fragment.binding.tvOrderStatus.setText("订单状态：已完成")
                    fragment.binding.tvShipTip.visibility = View.GONE
                    fragment.binding.clOrderStatus.background = ShapeStyles.build(fillColor = 0xFF3EBF1B.toInt(),
                        strokeColor  = 0xFF74D72A.toInt(), strokeWidth = 6)
                }
            }

            // Express info appears only for shipped ("30") or completed ("40") orders. A
            // packageNum of 2 gives the text "2件包裹".
            if (fragment.viewModel.orderDetail.orderStatus == "30" || fragment.viewModel.orderDetail.orderStatus == "40") {
                fragment.binding.flExpress.visibility = View.VISIBLE
                fragment.binding.tvPackageCount.text = "${fragment.viewModel.orderDetail.packageNum}件包裹"
            } else {
                fragment.binding.flExpress.visibility = View.GONE
            }

            val order = fragment.viewModel.orderDetail
            // Name and mobile are joined by two spaces, so name A and mobile 138 give "A  138".
            fragment.binding.tvReceiverNameMobile.text = "${order.receiverName}  ${order.receiverMobile}"
            fragment.binding.tvReceiverAddress.text = order.receiverAddress

            // receiveInfo is the same orderDetail object as order, read again under another name.
            val receiveInfo = fragment.viewModel.orderDetail
            // The orderer block is hidden only when both the ID card number and the memo are empty. Otherwise each
            // part below shows or hides itself.
            if (receiveInfo.ordererIdCardNumber.isEmpty() && fragment.viewModel.orderDetail.buyerMemo.isEmpty()) {
                // Only the container is hidden here. The inner views keep whatever visibility an
                // earlier emission gave them.
                fragment.binding.flOrdererInfo.visibility = View.GONE
            } else {
                fragment.binding.flOrdererInfo.visibility = View.VISIBLE
                // An ID number made only of whitespace counts as present, because isEmpty is
                // tested here rather than isBlank.
                if (receiveInfo.ordererIdCardNumber.isEmpty()) {
                    fragment.binding.tvOrdererLabel.visibility = View.GONE
                    fragment.binding.tvOrdererName.visibility = View.GONE
                    fragment.binding.tvOrdererIdCard.visibility = View.GONE
                    fragment.binding.tvIdCardPhotoLabel.visibility = View.GONE
                    fragment.binding.ivIdCardEmblem.visibility = View.GONE
                    fragment.binding.ivIdCardPortrait.visibility = View.GONE
                } else {
                    fragment.binding.tvOrdererLabel.visibility = View.VISIBLE
                    fragment.binding.tvOrdererName.visibility = View.VISIBLE
                    fragment.binding.tvOrdererIdCard.visibility = View.VISIBLE
                    fragment.binding.tvOrdererName.text = "订购人姓名：${receiveInfo.ordererName}"
                    fragment.binding.tvOrdererIdCard.text = "订购人身份证号：${receiveInfo.ordererIdCardNumber}"

                    // The photo row shows when at least one of the two image URLs is non-blank.
                    // Both image views are then shown and loaded, even if one URL is blank.
                    if (!(receiveInfo.ordererIdCardImgPortrait.isBlank()
                                && receiveInfo.ordererIdCardImgNationalEmblem.isBlank())
                    ) {
                        fragment.binding.tvIdCardPhotoLabel.visibility = View.VISIBLE
                        fragment.binding.ivIdCardEmblem.visibility = View.VISIBLE
                        fragment.binding.ivIdCardPortrait.visibility = View.VISIBLE
                        fragment.binding.ivIdCardPortrait.loadPlain(receiveInfo.ordererIdCardImgPortrait, R.drawable.icon_id_card_front)
                        val portraitView = fragment.binding.ivIdCardPortrait
                        // setOnClickListener replaces any listener from an earlier emission, so a
                        // tap always uses this emission's order data.
                        portraitView.setOnClickListener(
                            IdCardPreviewClickListener(500L, portraitView, receiveInfo, fragment)
                        )

                        fragment.binding.ivIdCardEmblem.loadPlain(receiveInfo.ordererIdCardImgNationalEmblem, R.drawable.icon_id_card_front_back)
                        val emblemView = fragment.binding.ivIdCardEmblem
                        // This listener opens only the emblem image and ignores taps while that
                        // URL is empty.
                        emblemView.setOnClickListener(
                            ThrottledIdCardClickListener(500L, emblemView, receiveInfo, fragment)
                        )
                    } else {
                        fragment.binding.tvIdCardPhotoLabel.visibility = View.GONE
                        fragment.binding.ivIdCardEmblem.visibility = View.GONE
                        fragment.binding.ivIdCardPortrait.visibility = View.GONE
                    }
                }
                if (fragment.viewModel.orderDetail.buyerMemo.isEmpty()) {
                    fragment.binding.tvBuyerMemo.visibility = View.GONE
                } else {
                    fragment.binding.tvBuyerMemo.visibility = View.VISIBLE
                    fragment.binding.tvBuyerMemo.text = "买家备注：${fragment.viewModel.orderDetail.buyerMemo}"
                }
            }

            fragment.binding.llGoods.removeAllViews()
            // The goods rows are cleared just above, so a repeated emission replaces the rows instead of adding
            // a second copy.
            fragment.viewModel.orderDetail.products.forEach {
                // The row is inflated without a parent, so its width and height come from the
                // addView call below.
                val view = View.inflate(fragment.activity, R.layout.item_order_goods, null)
                view.findViewById<ImageView>(R.id.iv).loadImage(it.image, 75f, 75f, R.drawable.icon_4_3_place_holder)
                view.findViewById<TextView>(R.id.tv_list_item_order_count).text = "x${it.num}"
                view.findViewById<TextView>(R.id.tv_list_item_order_title).text = it.name
                // Each spec goes through GoodsSpecValueMapper, and the results are joined with
                // commas, so two specs give "first,second".
                view.findViewById<TextView>(R.id.tv_list_item_order_description).text = it.specs.joinToString(separator = ",", transform = GoodsSpecValueMapper)
                view.findViewById<TextView>(R.id.tv_list_item_order_price).text = it.priceStr
                view.findViewById<TextView>(R.id.tv_list_item_order_status).text = it.refundStatusStr

                // When the supplier code is blank and the platform code is not, the text begins
                // with the line break. When both are blank, the line is empty.
                val sb = StringBuilder()
                if (it.supplierProductCode.isNotBlank()) {
                    sb.append("商家货品编号：").append(it.supplierProductCode)
                }
                if (it.platformProductCode.isNotBlank()) {
                    sb.append('\n').append("海川货品编号：").append(it.platformProductCode)
                }
                view.findViewById<TextView>(R.id.tv_list_item_order_goods_sub_info).text = sb

                // The row's listener receives this product together with the fragment.
                view.setOnClickListener(GoodsClickListener(it, fragment))
                fragment.binding.llGoods.addView(
                    view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            // Inside run, orderSn and the time fields resolve to orderDetail's own properties.
            fragment.viewModel.orderDetail.run {
                if (orderSn.isNotEmpty()) {
                    // The trailing space is the one character the icon span covers. For orderSn
                    // "A123", the length is 4, so both spans cover [4, 5).
                    val spanText = "$orderSn "
                    val builder = SpannableStringBuilder(spanText).apply {
                        setSpan(
                            IconSpan(fragment.requireContext(), R.drawable.icon_copy_3a54dd),
                            orderSn.length,
                            orderSn.length + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // CopySpan uses the same one-character range as the icon, so it sits on
                        // the icon rather than on the number. When orderSn is empty, the number keeps its
                        // earlier text.
                        setSpan(
                            CopySpan(orderSn), orderSn.length, orderSn.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    fragment.binding.tvOrderSn.apply {
                        text = builder
                        // LinkMovementMethod is what routes taps on the text to the clickable
                        // spans inside it.
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                }

                // Each present time ends with '\n', and the last one is stripped below. If all
                // three times are blank, the time text is set empty.
                val timeline = StringBuilder()
                if (createTime.isNotBlank()) {
                    // Each time string is converted to milliseconds by DateFormats and then
                    // formatted again for display.
                    timeline.append("创建时间：").append(DateFormats.formatDateTime(DateFormats.toMillis(createTime))).append('\n')
                }
                if (shippingTime.isNotBlank()) {
                    timeline.append("发货时间：").append(DateFormats.formatDateTime(DateFormats.toMillis(shippingTime))).append('\n')
                }
                if (finishTime.isNotBlank()) {
                    timeline.append("完成时间：").append(DateFormats.formatDateTime(DateFormats.toMillis(finishTime))).append('\n')
                }

                // With only the create and ship times set, the result is two lines with no
                // trailing newline.
                fragment.binding.tvOrderTime.text = timeline.removeSuffix("\n")

                // Only "20" and "30" show the button. "0" hides it. "40" and any other code leave its
                // visibility unchanged.
                when (fragment.viewModel.orderDetail.orderStatus) {
                    "20" -> {
                        // The button label and its listener both depend on the status. A new
                        // listener built with 500L is set on each emission.
                        fragment.binding.tvUploadNumber.text = "上传运单号"
                        fragment.binding.tvUploadNumber.visibility = View.VISIBLE
                        val confirmView = fragment.binding.tvUploadNumber
                        confirmView.setOnClickListener(OrderDetailPrimaryClickListener(500L, confirmView, fragment))
                    }
                    "30" -> {
                        fragment.binding.tvUploadNumber.text = "修改运单号"
                        fragment.binding.tvUploadNumber.visibility = View.VISIBLE
                        val confirmView = fragment.binding.tvUploadNumber
                        // For "30", a different listener class handles the same button and
                        // replaces the "20" one if the status changed.
                        confirmView.setOnClickListener(OrderDetailSecondaryClickListener(500L, confirmView, fragment))
                    }
                    "0" -> {
                        fragment.binding.tvUploadNumber.visibility = View.GONE
                    }
                }
            }

            // This runs only on success, after every section above has been filled.
            CommonExt.showContent(fragment.binding.scrollView)
        } else {
            // The hint colour is resolved from AppContext.context rather than from the fragment's
            // context, and the retry action is given the fragment.
            CommonExt.showError(
                fragment.binding.scrollView,
                R.drawable.icon_net_failed,
                "网络有点不给力啊",
                ContextCompat.getColor(AppContext.context, R.color.word_8cbaff),
                "点击重试",
                OrderDetailResetAction(fragment)
            )
        }
    }
}
