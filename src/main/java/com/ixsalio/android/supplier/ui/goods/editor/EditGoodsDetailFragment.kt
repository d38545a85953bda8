/*
 * Lets the user edit a goods detail as an ordered mix of images and text in a rich editor, then
 * writes it back to a ViewModel shared across the goods-edit navigation graph. restoreState loads
 * the shared detail list into the editor and wires up the image popup, the back-press guard and
 * three debounced click listeners. On completion, images that failed to upload are retried and the
 * coroutine polls until every image has settled. Only if none failed are the editor contents
 * converted by toDetailEntities and stored in the shared LiveData before navigating back. Back
 * press runs the same conversion and compares it with the stored list to decide whether to warn
 * about unsaved changes.
 */
package com.ixsalio.android.supplier.ui.goods.editor

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import app.base.core.StatPageActivity
import app.ui.binding.EditorBindingBase
import app.goods.editor.GoodsEditViewModel
import app.goods.editor.ImageMenuHandler
import app.goods.editor.ObserveDetailRunnable
import app.goods.editor.PictureOptionsViewModel
import app.main.order.ui.UserCenterViewModel
import app.combine.CustomDialogContent
import app.analytics.Tracker
import app.image.glide.ImageUploadLoader
import com.ixsalio.android.supplier.R
import com.solbebex.baselib.ui.NActivity
import app.goods.editor.DialogDismissLambda
import com.ixsalio.android.supplier.repository.entity.GoodsForEditEntity
import com.ixsalio.android.supplier.ui.adapter.ImageUploadEntity
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType
import app.config.AppContext
import app.core.ToastUtils
import app.ui.dialog2.ViewDialogFragment
import app.oss.upload.CoroutineUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.AppUtils

class EditGoodsDetailFragment : StatPageActivity<EditorBindingBase, PictureOptionsViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_goods_detail

    /**
     * This ViewModel is scoped to graph_goods_edit, so its detail list is shared with the other
     * screens of that graph.
     */
    private val detailViewModel: GoodsEditViewModel by navGraphViewModels(R.id.graph_goods_edit)

    val goodsViewModel: UserCenterViewModel by activityViewModels()
    override val viewModel: PictureOptionsViewModel by viewModels()

    /**
     * 转换图片实体到商品详情实体
     */
    private fun toDetailEntities(images: List<*>) = images.mapNotNull {
        when (it) {
            is ImageUploadEntity -> {
                if (!it.imageHttpUrl.isNullOrEmpty()) {
                    GoodsForEditEntity.GoodsDetailEntity("1", it.imageHttpUrl ?: "")
                } else {
                    null
                }
            }

            is String -> {
                if (it.isNotEmpty()) {
                    GoodsForEditEntity.GoodsDetailEntity("2", it)
                } else {
                    null
                }
            }

            else -> {
                null
            }
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // Both lists are sorted by type before comparing, and sortedBy is stable. So only the
        // entries of each type and their order within that type matter, not how images and text
        // interleave. A null stored list never equals the converted list, so the confirm dialog
        // shows. The empty text block appended below is filtered out by toDetailEntities, so an
        // untouched screen pops without asking.
        addBackPressCallback {
            val value = detailViewModel.goodsDetailLiveData.value
            val oldData = value?.sortedBy {
                it.type
            }
            val newData = toDetailEntities(binding.editor.getData()).sortedBy {
                it.type
            }
            if (oldData == newData) {
                navController?.popBackStack()
            } else {
                CoroutineUtils.showConfirmDialog(
                    "确定返回吗？",
                    "您的修改还没有保存，返回将会丢失",
                    "取消",
                    "确定",
                    DialogDismissLambda(this)
                ).showIn(childFragmentManager)
            }
        }

        with(binding.editor) {
            textSize = 15f
            textColor = ContextCompat.getColor(AppContext.context, R.color.textBlack)
            paddingHorizontal = AppUtils.dipToPixels(1, 15f)
            paddingVertical =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    15f,
                    AppContext.context.resources.displayMetrics
                )
            lineHeightMulti = 1.2f
            imageLoader = ImageUploadLoader()
            // The popup is placed at the activity's last recorded touch point. Touches left of a
            // threshold slightly right of screen center keep the x offset. Other touches shift
            // left by the popup width. Touches in the lower half shift up by the popup height.
            onClickImage = {
                val itemChildList = viewModel.actions
                val popup = CoroutineUtils.createPopMenu(
                    itemChildList,
                    requireActivity(),
                    ImageMenuHandler(this@EditGoodsDetailFragment, it)
                )
                val activity = requireActivity() as NActivity<*, *>

                val popupWidth = AppUtils.dipToPixels(1, 140f).toInt()

                val popupHeight = AppUtils.dipToPixels(1, 50f).toInt()

                val point = activity.lastTouchPoint

                var left = point.x.toInt()
                var top = point.y.toInt()

                // 根据点击位置决定弹窗的方向和偏移
                if (point.x < (ToastUtils.screenWidth / 2 + AppUtils.dipToPixels(1, 60f).toInt())) {
                    if (activity.lastTouchPoint.y < (ToastUtils.screenHeight / 2)) {
                        popup.animationStyle = R.style.LeftTopPopAnim
                    } else {
                        popup.animationStyle = R.style.LeftBottomAnim
                        top -= popupHeight
                    }
                } else {
                    if (activity.lastTouchPoint.y < (ToastUtils.screenHeight / 2)) {
                        popup.animationStyle = R.style.RightTopAnim
                        left -= popupWidth
                    } else {
                        // Example: if the horizontal threshold works out to 720 px on a 1080x1920
                        // screen and the touch is at (900, 1500), this branch runs. Then left =
                        // 900 - popupWidth and top = 1500 - popupHeight.
                        popup.animationStyle = R.style.RightBottomAnim
                        left -= popupWidth
                        top -= popupHeight
                    }
                }
                val decor = activity.window.decorView

                popup.createWindow(false)
                popup.anchorView = decor
                popup.offsetX = left
                popup.offsetY = top

                if (popup.needsUpdate) {
                    popup.addLayoutListener()
                }
                popup.popupWindow!!.showAtLocation(decor, Gravity.NO_GRAVITY, popup.offsetX, popup.offsetY)
            }

            // Only the type of the last stored entry is checked. A null or empty list yields null
            // and falls to the else branch, which passes the stored value straight to setData.
            val type = detailViewModel.goodsDetailLiveData.value?.lastOrNull()?.type
            if (type == "1") { // 默认补一个输入框
                // The entries are copied into a new list, so appending the empty text block leaves
                // the list held by the shared LiveData unchanged.
                val list = arrayListOf<GoodsForEditEntity.GoodsDetailEntity>()
                list.addAll(detailViewModel.goodsDetailLiveData.value ?: arrayListOf())
                list.add(
                    GoodsForEditEntity.GoodsDetailEntity(
                        type = "2", content = ""
                    )
                )
                setData(list)
            } else {
                setData(detailViewModel.goodsDetailLiveData.value)
            }
        }
        // The add-image and complete listeners use their anchor view's text as the tracked button
        // label.
        binding.imageView.setOnClickListener(TipDialogClickListener(binding.imageView, this))
        binding.titleView.setOnClickListener(AddImageClickListener(binding.titleView, this))
        binding.detailView.setOnClickListener(CompleteClickListener(binding.detailView, this))
    }

    override fun initListeners() {
        // Posting defers ObserveDetailRunnable until the main thread handles the queued message,
        // which is after this setup call returns.
        binding.root.post(ObserveDetailRunnable(this))
    }

    /**
     * Both values are passed to Tracker.trackButtonClick as the business type and page name for
     * the button events below.
     */
    override fun initContent(): CharSequence = DataBusinessType.ADD_GOODS.value
    override fun pageType2(): CharSequence = binding.toolbar.title

    private class AddImageClickListener(
        private val anchor: View, private val fragment: EditGoodsDetailFragment
    ) : View.OnClickListener {
        /**
         * Each listener keeps its own debounce stamp. The first click always passes because the
         * stamp starts at 0. A later click runs only if more than 500 ms have passed: clicks at
         * 1000 and 1400 ms run only the first, and one at 1600 ms runs again.
         */
        private var lastClickTime = 0L
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > 500L) {
                lastClickTime = currentTimeMillis

                // Both the multi-photo and single-photo callbacks wrap each picked photo as an
                // ImageUploadEntity carrying only its local URI, then insert it into the editor.
                CoroutineUtils.openPhotoPicker(fragment, 9, false, { photos ->
                    val images =
                        photos.map { photo -> ImageUploadEntity(imageLocalUri = photo.uri) }
                    fragment.binding.editor.insertImages(images)
                }, { photo ->
                    fragment.binding.editor.insertImages(listOf(ImageUploadEntity(imageLocalUri = photo.uri)))
                })

                Tracker.trackButtonClick(
                    fragment.initContent(),
                    (anchor as? TextView)?.text,
                    fragment.pageType2()
                )
            }
        }
    }

    private class CompleteClickListener(
        private val anchor: View, private val fragment: EditGoodsDetailFragment
    ) : View.OnClickListener {
        private var lastClickTime = 0L
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > 500L) {
                lastClickTime = currentTimeMillis
                // The save runs in a coroutine on the fragment's lifecycle scope. The tracking
                // call below therefore fires without waiting for the save, and the save is
                // cancelled if that lifecycle ends.
                fragment.lifecycleScope.launch {
                    // images is taken from the editor once. The loop below re-reads the status of
                    // these same objects, so it can end only when their status fields change.
                    val images = fragment.binding.editor.getData()

                    fragment.viewModel.showLoading("正在保存...")
                    // 将上传失败的图片重新上传
                    images.mapNotNull { it as? ImageUploadEntity }.filter {
                        it.status == ImageUploadEntity.STATUS.FAILED
                    }.forEach {
                        fragment.detailViewModel.uploadImage(it)
                    }
                    // 等待上传完成
                    while (images.mapNotNull { it as? ImageUploadEntity }
                            .filter { !it.isAddSymbol }
                            .count { it.status != ImageUploadEntity.STATUS.SUCCESS && it.status != ImageUploadEntity.STATUS.FAILED } != 0) {
                        delay(500L)
                    }
                    // If any image is still FAILED after the retry, loading is hidden and the
                    // screen stays open without saving.
                    if (images.mapNotNull { it as? ImageUploadEntity }
                            .filter { !it.isAddSymbol }
                            .any { it.status == ImageUploadEntity.STATUS.FAILED }) {
                        fragment.viewModel.hideLoading()
                        return@launch
                    }
                    // 赋值
                    fragment.detailViewModel.goodsDetailLiveData.value = fragment.toDetailEntities(images)
                    fragment.viewModel.hideLoading()
                    fragment.navController?.popBackStack()
                }

                Tracker.trackButtonClick(
                    fragment.initContent(),
                    (anchor as? TextView)?.text,
                    fragment.pageType2()
                )
            }
        }
    }

    private class TipDialogClickListener(
        private val anchor: View, private val fragment: EditGoodsDetailFragment
    ) : View.OnClickListener {
        private var lastClickTime = 0L
        /**
         * Only shows the warning dialog in the child fragment manager. Unlike the other two
         * listeners, it records no tracking event.
         */
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > 500L) {
                lastClickTime = currentTimeMillis

                ViewDialogFragment(R.layout.layout_image_warning_dialog,
                    CustomDialogContent("温馨说明", "请注意：为了节约您的宝贵时间，请不要上传带有其他网站水印的图片，否则审核不会被通过。"),
                    AppUtils.dipToPixels(1, 45f).toInt(),
                    gravity = Gravity.CENTER,
                    outCancel = true).showIn(fragment.childFragmentManager)
            }
        }
    }
}
