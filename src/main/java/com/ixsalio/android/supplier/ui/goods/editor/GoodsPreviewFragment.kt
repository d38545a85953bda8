/*
 * Shows a read-only preview of a goods item, either built locally from the shared edit view model
 * or loaded by SPU id. onFirstLoad picks the source from the navigation arguments, and the preview
 * view model publishes detail results that PreviewStateObserver handles. One lazily created image
 * viewer serves both back-press handling and spec image taps. The embedded web view is paused,
 * resumed and torn down along with the fragment, and each pause reports how far the page was
 * scrolled.
 */
package com.ixsalio.android.supplier.ui.goods.editor

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.analytics.Tracker
import app.base.core.StatPageActivity
import app.goods.editor.EditClickListener
import app.goods.editor.GoodsEditViewModel
import app.goods.editor.GoodsPreviewClickListener
import app.goods.editor.GoodsPreviewFragmentArgs
import app.goods.editor.GoodsPreviewViewModel
import app.goods.editor.ImageViewerConfigurer
import app.goods.editor.PreviewStateObserver
import app.goods.editor.ShelfToggleListener
import app.image.glide.loadImage
import app.oss.upload.CoroutineUtils
import app.ui.binding.GoodsPreviewBinding
import app.config.AppContext
import app.core.EmailUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType
import image.viewer.core.ImageViewerOptions

/**
 * 商品预览
 */
class GoodsPreviewFragment : StatPageActivity<GoodsPreviewBinding, GoodsPreviewViewModel>() {

    override fun getLayoutId() = R.layout.goods_preview_fragment

    /**
     * 预览跳转传参模型
     */
    private val navArgs by navArgs<GoodsPreviewFragmentArgs>()

    /**
     * 图片查看器
     */
    private val backPressHelper by lazy {
        // Created on first access through loader, so the viewer exists only once the back callback
        // or a spec image tap needs it.
        CoroutineUtils.createImageViewer(ImageViewerConfigurer)
    }

    /**
     * 共享商品编辑viewModel
     */
    private val editViewModel by navGraphViewModels<GoodsEditViewModel>(R.id.graph_goods_edit)

    /**
     * 预览viewModel
     */
    override val viewModel by viewModels<GoodsPreviewViewModel>()

    override fun restoreState(savedInstanceState: Bundle?) {
        binding.setViewModel(viewModel)

        addBackPressCallback {
            // A true result means the viewer handled the press itself. Otherwise the fragment pops
            // itself off the back stack.
            if (!loader.onBackPressed()) {
                // 保持返回按钮默认功能
                navController?.popBackStack()
            }
        }

        binding.llSpec.setOnClickListener(GoodsPreviewClickListener(500L, binding.llSpec, this))
        binding.tvEdit.setOnClickListener(EditClickListener(500L, binding.tvEdit, this))
        binding.stateText.setOnClickListener(ShelfToggleListener(500L, binding.stateText, this))

        // 已加载时为滚动区域着色
        if (viewModel.loaded.value == true) {
            CoroutineUtils.tintScrollView(
                binding.scrollView,
                ContextCompat.getColor(AppContext.context, R.color.color_common_transparent)
            )
        }
    }

    override fun initData() {
        // Only an edit-success event carrying this preview's own SPU id marks it loaded and reruns
        // onFirstLoad. Events for other ids are ignored.
        LiveEventBus.get("bus_edit_goods_success", String::class.java).observe(this) {
            if (viewModel.spuId == it) {
                viewModel.loaded.postValue(true)
                onFirstLoad()
            }
        }
    }

    override fun initListeners() {
        viewModel.detailsResult.observe(viewLifecycleOwner, PreviewStateObserver(this))
    }

    override fun onFirstLoad() {
        // A missing spuId becomes an empty string.
        viewModel.spuId = navArgs.spuId ?: ""
        viewModel.loading.value = navArgs.forPreview

        // When forPreview is true, SKUs are built from the unsaved draft and image in
        // editViewModel. Otherwise the preview is loaded by spuId.
        if (viewModel.loading.value == true) {
            viewModel.buildSkuList(editViewModel.goodsForEdit, editViewModel.currentImageUrl)
        } else {
            viewModel.loadPreview()
        }
    }

    override fun onDestroyView() {
        // The web view is stopped, emptied, destroyed and detached before super runs, while the
        // binding is still usable. The cast requires it to have a ViewGroup parent.
        binding.webView.apply {
            stopLoading()
            removeAllViews()
            destroy()
            (parent as ViewGroup).removeView(this)
        }

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        binding.webView.onPause()

        // page_number is the bottom edge of the visible area in content pixels. For example, a
        // viewport of 800 scrolled by 1200 gives 2000, against a contentLayout height of perhaps
        // 3000.
        Tracker.trackEvent(
            "PageSliding",
            "business" to initContent(),
            "tab1_name" to viewModel.productTitle,
            "page_type" to pageType2(),
            "page_number" to binding.scrollView.height + binding.scrollView.scrollY,
            "page_total_number" to binding.contentLayout.height
        )
    }

    override fun onResume() {
        super.onResume()

        binding.webView.onResume()
    }

    override fun initContent() = DataBusinessType.GOODS.value

    override fun pageType2() = binding.toolbar.title

    /**
     * 规格View赋值
     */
    fun bindSpecView(
        specIv: ImageView,
        specPrice: TextView,
        specInventoryTv: TextView,
        specTv: TextView
    ) {
        // Nothing is bound until a SKU is selected.
        val spec = viewModel.selectedSku.value ?: return

        specIv.loadImage(
            spec.imageUrl,
            100f,
            100f,
            R.drawable.icon_goods_place_holder
        )

        specIv.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(view: View) {
                val currentTime = System.currentTimeMillis()
                // 忽略 500ms 内的重复点击
                if (currentTime - lastClickTime > 500L) {
                    lastClickTime = currentTime
                    // Uses specIv as the viewer's source view and clears any page-selected handler
                    // left by another use. It then opens the single spec image at index 0 inside
                    // the fragment root.
                    loader.setSourceViewProvider { specIv }
                    loader.onPageSelected = { }
                    loader.show(binding.root as ViewGroup, listOf(spec.imageUrl), 0)
                }
            }
        })

        specPrice.text = "${spec.currencySymbol}${EmailUtils.formatDecimal(spec.price)}"
        specInventoryTv.text = "库存：${spec.storeCount}"
        specTv.text = "已选：${spec.specCombinationName}"
    }

    val loader: ImageViewerOptions
        get() = backPressHelper

    /**
     * 更新规格点击状态
     */
    fun updateSpecEnabledStates(
        tagContainerView: LinearLayout
    ) {
        // 遍历 tagContainerView 的子布局
        for (x in 0 until tagContainerView.childCount) {
            // 每个子布局中的规格容器
            val flowLayout = tagContainerView.getChildAt(x).findViewById<ViewGroup>(R.id.flex_box)
            // enabledFlags is indexed by container x, then tag y, so it needs at least as many
            // rows and entries as there are views. Every child of flex_box must be a
            // CheckedTextView, or the cast throws.
            for (y in 0 until flowLayout.childCount) {
                val tagText = flowLayout.getChildAt(y) as CheckedTextView
                // 更新规格的可选状态
                tagText.isEnabled = viewModel.loadGoodsPreview.enabledFlags[x][y]
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0

        private val GoodsPreviewFragment.binding get() = this.binding as GoodsPreviewBinding
    }
}
