/*
 * Edits a goods item's specifications and the SKU rows derived from them. On first load it turns
 * the nav-graph-shared GoodsEditViewModel's spec and sku lists into editable entities. Spec values
 * go to tagList, and SKU inputs go to itemList through GoodsEditViewModel2.generateSkus, which
 * refreshSkuList calls again after spec edits. Header views carry click listeners throttled to 500
 * ms that open dialogs or start loads. LiveData observers registered in initListeners react to the
 * view model results for the page's lifetime, and back press asks for confirmation while
 * viewModel.isLoading is true.
 */
package com.ixsalio.android.supplier.ui.goods.editor

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import app.base.core.StatPageActivity
import app.core.SpHelper
import app.core.process.UiModel
import app.goods.editor.CurrencyPickerObserver
import app.goods.editor.DefaultSpecAdapter
import app.goods.editor.DialogConfirmAction
import app.goods.editor.EditableSpecEntity
import app.goods.editor.GoodsEditViewModel
import app.goods.editor.GoodsEditViewModel2
import app.goods.editor.LoadGoodsLambda
import app.goods.editor.ObserveSpecViewModelTask
import app.goods.editor.uploadPhoto
import app.goods.editor.PriceInputAdapter
import app.goods.editor.ResetSpecAction
import app.goods.editor.SpecDialogBinder
import app.goods.editor.SpecDialogCallback
import app.goods.editor.SpecImageClickAction
import app.goods.editor.SpecItemChildClickListener
import app.goods.editor.SpecListObserver
import app.goods.editor.SpecPopBackObserver
import app.goods.editor.SpecSaveClickListener
import app.goods.editor.SpecSelectAllClickListener
import app.goods.editor.SpecValueAdapter
import app.goods.editor.SpecValueUpdateLambda
import app.config.AppContext
import app.ui.binding.ExpressScreenBinding
import app.ui.binding.FilterFormBinding
import app.ui.dialog2.BindingDialogFragment
import app.ui.dialog2.ViewDialogFragment
import app.oss.upload.CoroutineUtils
import app.util.AppUtils
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solbebex.baselib.ui.UiStatus
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.adapter.ImageUploadEntity
import kotlinx.coroutines.launch
import recycler.decoration.SpaceDecoration
import java.util.UUID

class EditGoodsSpecFragment : StatPageActivity<ExpressScreenBinding, GoodsEditViewModel2>() {

    /**
     * Scoped to this page through viewModels(), unlike the graph-scoped model below, so its state
     * is not shared with other destinations.
     */
    private val specViewModelLazy = viewModels<GoodsEditViewModel2>()

    /**
     * Scoped to the graph_goods_edit graph, so every destination in that graph shares this instance
     * and its spec, sku and currency data.
     */
    private val graphViewModelLazy = navGraphViewModels<GoodsEditViewModel>(R.id.graph_goods_edit)

    override val viewModel: GoodsEditViewModel2
        get() = specViewModelLazy.value

    val graphViewModel: GoodsEditViewModel
        get() = graphViewModelLazy.value

    /**
     * Never attached to a RecyclerView here; tagList uses specAdapter and itemList uses
     * skuAdapter.
     */
    val priceAdapter = DefaultSpecAdapter()

    val specAdapter = SpecValueAdapter()

    /**
     * The unified-price flag is read from SpHelper once, when the page object is constructed, with
     * false as the default; later changes to the stored value do not reach this adapter.
     */
    val skuAdapter: PriceInputAdapter = PriceInputAdapter(
        SpHelper.get("SP_KEY_HAS_UNIFIED_PRICE", false)
    )

    override fun pageType2(): CharSequence = binding.toolbar.title

    override fun getLayoutId(): Int = R.layout.express_screen_rtl

    override fun restoreState(savedInstanceState: Bundle?) {
        // Two variables are bound: the page-scoped view model as presenter and the graph-scoped
        // one as viewModel, so layout expressions can read both.
        binding.setPresenter(viewModel)
        binding.setViewModel(graphViewModel)

        with(binding.tagList) {
            // With the animator removed, setList and item changes on the spec list are shown at
            // once instead of being animated.
            itemAnimator = null
            adapter = specAdapter
        }
        specAdapter.setOnItemChildClickListener(SpecItemChildClickListener(this))
        specAdapter.onValueChanged = SpecValueUpdateLambda(this)
        specAdapter.onImageClick = SpecImageClickAction(this)
        // The adapter's callbacks all receive this page, so value edits, image picks and add
        // clicks act on the page's adapters and view models.
        specAdapter.onAddClick = ResetSpecAction(this)

        with(binding.itemList) {
            // Only the last SpaceDecoration argument is non-zero: 10 dp converted to pixels
            // through AppUtils.dipToPixels.
            val decoration: RecyclerView.ItemDecoration = SpaceDecoration(
                0, 0, 0, AppUtils.dipToPixels(1, 10f).toInt()
            )
            addItemDecoration(decoration)
            adapter = skuAdapter
        }

        val addSpecView = binding.headerFrame
        // Every header listener gets the same 500 ms window; a second tap within that time after
        // an accepted tap is ignored.
        addSpecView.setOnClickListener(AddSpecClickListener(500L, addSpecView, this))

        val batchSetView = binding.titleText
        batchSetView.setOnClickListener(BatchSetClickListener(500L, batchSetView, this))

        val commissionRatioView = binding.subtitleText
        commissionRatioView.setOnClickListener(
            CommissionRatioClickListener(500L, commissionRatioView, this)
        )

        val commissionDescView = binding.iconImage
        commissionDescView.setOnClickListener(
            CommissionDescClickListener(500L, commissionDescView, this)
        )

        val currencyView = binding.actionFrame
        currencyView.setOnClickListener(
            CurrencyClickListener(500L, currencyView, this),
        )

        binding.countText.setOnClickListener(SpecSaveClickListener(this))

        binding.checkBox.setOnClickListener(SpecSelectAllClickListener(this))

        // When viewModel.isLoading is true, leaving goes through a confirm dialog whose confirm
        // button runs DialogConfirmAction; otherwise the back stack is popped at once.
        addBackPressCallback {
            if (viewModel.isLoading) {
                CoroutineUtils.showConfirmDialog(
                    "确定返回吗？",
                    "您的修改还没有保存，返回将会丢失",
                    "取消",
                    "确定",
                    DialogConfirmAction(this)
                ).showIn(childFragmentManager)
            } else {
                // navController may be null, and then the back press does nothing.
                navController?.popBackStack()
            }
        }
    }

    override fun initListeners() {
        // Posting to the root view delays ObserveSpecViewModelTask until the current message-queue
        // pass has finished, after the view is attached.
        binding.root.post(ObserveSpecViewModelTask(this))
        // All three observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and not stacked up again when it is recreated.
        viewModel.shelfResult.observe(viewLifecycleOwner, SpecListObserver(this))
        graphViewModel.currencyResultLiveData.observe(
            viewLifecycleOwner,
            CurrencyPickerObserver(this)
        )
        viewModel.delistResult.observe(
            viewLifecycleOwner,
            SpecPopBackObserver(this)
        )
    }

    override fun initView() {
    }

    override fun initContent(): CharSequence? = null

    /**
     * Converts the graph view model's stored specs and SKUs into editable adapter entities. The
     * spec adapter must be filled first, because SKU rows look up value ids in specAdapter.data.
     */
    override fun onFirstLoad() {
        // 重置默认规格的选中状态
        GoodsEditViewModel2.defaultSpecs.forEach {
            // defaultSpecs is reached through the class name, so it outlives this page, and
            // checked marks from an earlier visit would otherwise remain.
            it.checked = false
        }

        val graphVM = graphViewModel

        val specs = graphVM.specList.map { spec ->
            val values = spec.goodsSpecItems.map {
                app.goods.editor.EditableSpecEntity.EditableSpecValueEntity(
                    id = it.specValueId.ifEmpty { UUID.randomUUID().toString() },
                    specValueName = it.specValue,
                    imageEntity = if (spec.hasImage && it.imageUrl.isNotEmpty()) {
                        ImageUploadEntity(
                            imageHttpUrl = it.imageUrl,
                            thumbLocalPath = graphVM.extraParams[it.imageUrl],
                            status = ImageUploadEntity.STATUS.SUCCESS,
                        )
                    } else {
                        null
                    },
                )
            }
            app.goods.editor.EditableSpecEntity(
                specId = spec.specId,
                hasImage = spec.hasImage,
                specName = spec.specName,
                valueList = values.toMutableList()
            )
        }

        specAdapter.setList(specs.toMutableList())

        val sps = specAdapter.data

        // Each stored SKU is matched to spec values by spec name and then value name, never by id.
        // For example, a SKU holding Color=Red, with a Color spec whose Red value has id "a", gets
        // the id "a".
        val priceList = graphVM.skuList.map { da ->
            val specValues = da.specValues.map { spec ->
                val item = sps.find { it.specName == spec.specName }
                    ?: app.goods.editor.EditableSpecEntity()
                val value = item.valueList.find {
                    it.specValueName == spec.specValue
                } ?: app.goods.editor.EditableSpecEntity.EditableSpecValueEntity()
                app.goods.editor.EditableSkuEntity.SpecValueEntity(
                    id = value.id,
                    specName = item.specName,
                    specValueName = value.specValueName
                )
            }

            // Unmatched pairs give "" here, so the list always has one entry per spec value of the
            // SKU, in the SKU's order.
            val coordinateIds = da.specValues.map { spec ->
                sps.find { it.specName == spec.specName }?.valueList?.find {
                    it.specValueName == spec.specValue
                }?.id ?: ""
            }

            app.goods.editor.EditableSkuEntity(
                skuId = da.skuId,
                currencySymbol = graphVM.currencySymbol,
                specList = specValues,
                specValueIdList = coordinateIds,
                specNameWithSpecTitle = ObservableField<String>(),
                price = ObservableField(da.price),
                unifiedRetailPrice = ObservableField(da.unifiedPrice),
                storeCount = ObservableField(da.storeCount),
                weight = ObservableField(da.weight),
                supplierSkuCode = ObservableField(da.supplierSkuCode),
                commissionOpen = ObservableBoolean(
                    graphVM.unifiedPriceLoading.value!!
                ),
                commissionCanModify = ObservableBoolean(
                    graphVM.currencyLiveData.value != true
                ),
                commissionRatio = ObservableField(da.commissionRatio),
                commissionDesc = ObservableField<CharSequence>(),
                onSale = ObservableBoolean(da.onSale),
                saved = ObservableBoolean(da.saved),
            )
        }

        // generateSkus gets the graph model, the new spec list and the converted rows, and its
        // output replaces the whole SKU list.
        skuAdapter.setList(viewModel.generateSkus(graphViewModel, sps, priceList).toMutableList())

        updateButtonVisibility()
    }

    /**
     * With 0 specs the add view shows and the save view is hidden. With 1 spec both show. With 2
     * or more only the save view shows, so the add view caps the page at two specs.
     */
    fun updateButtonVisibility() {
        val size = specAdapter.data.size
        binding.headerFrame.visibility = if (size < 2) View.VISIBLE else View.GONE
        binding.countText.visibility = if (size > 0) View.VISIBLE else View.GONE
    }

    /**
     * Passed as the content callback of the commission description dialog; it leaves the dialog
     * view unchanged.
     */
    private class DialogContentLambda : (View, DialogFragment) -> Unit {

        override fun invoke(dialogView: View, dialog: DialogFragment) {
            // 说明弹窗无需额外处理内容
        }
    }

    private class CommissionDescClickListener(
        private val millis: Long,
        private val it: View,
        private val that: EditGoodsSpecFragment,
    ) : View.OnClickListener {

        /**
         * Starts at 0, so the first tap always passes, because the current time is far more than
         * 500 ms after zero.
         */
        private var lastClickTime: Long = 0L

        @SensorsDataInstrumented
        override fun onClick(view: View) {
            val nowTime = System.currentTimeMillis()
            if (nowTime - lastClickTime > millis) {
                lastClickTime = nowTime
                // The dialog text is the graph model's remark, and its title comes from a string
                // resource through the application context.
                CoroutineUtils.createMessageDialog(
                    that.graphViewModel.remark,
                    AppContext.context.getString(R.string.buy_tip_back_price),
                    DialogContentLambda()
                ).showIn(that.childFragmentManager)
            }
            // Tracking runs on every tap, including taps dropped by the time window.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private class AddSpecClickListener(
        private val millis: Long,
        private val it: View,
        private val that: EditGoodsSpecFragment,
    ) : View.OnClickListener {

        private var lastClickTime: Long = 0L

        @SensorsDataInstrumented
        override fun onClick(view: View) {
            val nowTime = System.currentTimeMillis()
            if (nowTime - lastClickTime > millis) {
                lastClickTime = nowTime
                val viewModel = that.viewModel
                // Has no effect once the page model reports hasSpecs.
                if (!viewModel.hasSpecs) {
                    // 默认规格已加载时直接通知，否则先请求
                    if (GoodsEditViewModel2.defaultSpecs.isNotEmpty()) {
                        // When the default specs are already cached, posting a SUCCESS model to
                        // shelfResult reuses the path that SpecListObserver (registered in
                        // initListeners) handles, without a new request.
                        viewModel.shelfResult.postValue(UiModel(UiStatus.SUCCESS, "", Any()))
                    } else {
                        // Otherwise LoadGoodsLambda runs inside the model's launchSafely block to
                        // fetch them.
                        viewModel.launchSafely { LoadGoodsLambda(viewModel).run() }
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private class CurrencyClickListener(
        private val millis: Long,
        private val it: View,
        private val that: EditGoodsSpecFragment,
    ) : View.OnClickListener {

        private var lastClickTime: Long = 0L

        @SensorsDataInstrumented
        override fun onClick(view: View) {
            val nowTime = System.currentTimeMillis()
            if (nowTime - lastClickTime > millis) {
                lastClickTime = nowTime
                // Loads currencies with false as the argument; the result arrives through
                // currencyResultLiveData, which CurrencyPickerObserver watches.
                that.graphViewModel.loadCurrencies(false)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private class CommissionRatioClickListener(
        private val millis: Long,
        private val it: View,
        private val that: EditGoodsSpecFragment
    ) : View.OnClickListener {

        private var lastClickTime: Long = 0L

        @SensorsDataInstrumented
        override fun onClick(view: View) {
            val nowTime = System.currentTimeMillis()
            if (nowTime - lastClickTime > millis) {
                lastClickTime = nowTime
                // The commission settings dialog uses a 30 dp margin, half dim and centred
                // gravity, and SpecDialogBinder fills its bound view with this page.
                val dialog = BindingDialogFragment<androidx.databinding.ViewDataBinding>(
                    layoutId = R.layout.goods_commission_setting,
                    viewConverter = SpecDialogBinder(that),
                    margin = AppUtils.dipToPixels(1, 30f).toInt(),
                    dimAmount = 0.5f,
                    gravity = Gravity.CENTER,
                )
                dialog.showIn(that.childFragmentManager)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private class BatchSetClickListener(
        private val millis: Long,
        private val it: View,
        private val that: EditGoodsSpecFragment
    ) : View.OnClickListener {

        private var lastClickTime: Long = 0L

        @SensorsDataInstrumented
        override fun onClick(view: View) {
            val nowTime = System.currentTimeMillis()
            if (nowTime - lastClickTime > millis) {
                lastClickTime = nowTime

                // Focus is cleared before the dialog opens, so no input in the page keeps focus
                // behind it.
                that.binding.root.findFocus()?.clearFocus()

                // With no specs there are no values to set in bulk, so the tap only clears focus.
                if (that.specAdapter.data.isNotEmpty()) {
                    val margin = AppUtils.dipToPixels(1, 45f).toInt()
                    // Centred with a 45 dp margin; outCancel is set to true, and
                    // SpecDialogCallback builds the content for this page.
                    val dialog = ViewDialogFragment(
                        layoutId = R.layout.goods_batch_setting,
                        viewConverter = SpecDialogCallback(that),
                        margin = margin,
                        gravity = Gravity.CENTER,
                        outCancel = true,
                        theme = R.style.TaoBaoDialog2
                    )
                    dialog.showIn(that.childFragmentManager)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    companion object {

        /**
         * Switches the form input between a disabled, grey-tinted look when optionTwo is checked
         * and an enabled look with no tint otherwise. The second label's text colour changes to
         * match.
         */
        fun applyCheckedStyle(fragment: EditGoodsSpecFragment, formBinding: FilterFormBinding) {
            if (formBinding.optionTwo.isChecked) {
                formBinding.input.apply {
                    setBackgroundResource(R.drawable.gray_border_bg)
                    backgroundTintList = ContextCompat.getColorStateList(context, R.color.colorGrey)
                    isEnabled = false
                }
                // A fixed ARGB colour, given as a literal instead of a colour resource.
                formBinding.labelSecond.setTextColor(0xffabb8cc.toInt())
            } else {
                formBinding.input.apply {
                    setBackgroundResource(R.drawable.corner_border_gray_bg)
                    backgroundTintList = null
                    isEnabled = true
                }
                formBinding.labelSecond.setTextColor(ContextCompat.getColor(AppContext.context, R.color.textColorPrimary))
            }
        }

    }

    /**
     * Spec value image picks hand the photo, the value entity and its ImageView to uploadPhoto.
     */
    val imageUploadHandler: (
        Photo,
        EditableSpecEntity.EditableSpecValueEntity,
        ImageView
    ) -> Unit = { photo, item, nImageView ->
        lifecycleScope.launch {
            uploadPhoto(
                photo = photo,
                view = nImageView,
                fragment = this@EditGoodsSpecFragment,
                specItem = item
            )
        }
    }

    /**
     * Rebuilds the SKU rows from the current spec values. The current SKU rows are passed in place
     * of the converted list that onFirstLoad uses, so generateSkus works from the rows as they are
     * now.
     */
    fun refreshSkuList() {
        skuAdapter.setList(
            viewModel.generateSkus(
                graphViewModel,
                specAdapter.data,
                skuAdapter.data
            ).toMutableList()
        )
    }

}
