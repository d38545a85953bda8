/*
 * Drives one form for both adding a new goods item and editing an existing one. The mode depends
 * on whether the spuId navigation argument is non-empty. onCreate stores that id and sets the
 * shared priceLoading flag, and the later lifecycle hooks read the flag with !!, so it must run
 * first. A page-scoped view model holds the form data, image list and save results. A second view
 * model, scoped to the goods-edit navigation graph, holds the mode flag, currency and commission
 * data and image uploads. restoreState wires views and listeners, initView and initListeners
 * attach observers, and onFirstLoad starts the network loads.
 */
package com.ixsalio.android.supplier.ui.goods.editor

import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager

import app.base.core.StatPageActivity
import app.config.AppContext
import app.core.DecimalInputFilter
import app.core.DefaultTab
import app.core.StringMath
import app.goods.editor.BrandClickListener
import app.goods.editor.ClassClickListener
import app.goods.editor.CurrencyObserver
import app.goods.editor.DebouncedSaveClickListener
import app.goods.editor.DeliveryClickListener
import app.goods.editor.DetailIntroClickListener
import app.goods.editor.EditGoodsChangeObserver
import app.goods.editor.EditGoodsClickListener
import app.goods.editor.EditGoodsFragmentArgs
import app.goods.editor.EmptyImageCallback
import app.goods.editor.ExpressListObserver
import app.goods.editor.ExpressPickClickListener
import app.goods.editor.FragmentObserverRunnable
import app.goods.editor.GoodsDataObserver
import app.goods.editor.GoodsEditObserver
import app.goods.editor.GoodsEditViewModel
import app.goods.editor.GoodsEditViewModel3
import app.goods.editor.GraphModeOffClickListener
import app.goods.editor.GraphModeOnClickListener
import app.goods.editor.GraphOffClickListener
import app.goods.editor.GraphOnClickListener
import app.goods.editor.GridSpacingDecoration
import app.goods.editor.ImageGridClickHandler
import app.goods.editor.ImageViewerConfigurer
import app.goods.editor.NavigateOnSuccessObserver
import app.goods.editor.OpenSpecDialogClickListener
import app.goods.editor.OriginCountryClickListener
import app.goods.editor.PriceLimitObserver
import app.goods.editor.PriceLimitTextWatcher
import app.goods.editor.SpecStatusObserver
import app.goods.editor.SpecToggleClickListener
import app.goods.editor.SupplyPriceCurrencyClickListener
import app.goods.editor.ThrottledClickListener
import app.goods.editor.WarehouseClickListener
import app.goods.editor.WarehouseListObserver
import app.imageupload.adapter.ImageUploadAdapter
import app.main.order.ui.UserCenterViewModel
import app.oss.upload.CoroutineUtils
import app.ui.binding.AccountFormBinding
import app.ui.binding.FilterFormBinding
import app.ui.binding.ItemDetailBinding
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.adapter.ImageUploadEntity
import image.viewer.core.ImageViewerOptions
import unnamed.EditGoodsExitDialogLambda

class EditGoodsFragment : StatPageActivity<AccountFormBinding, GoodsEditViewModel3>() {

    /**
     * Lazy, so the back stack lookup runs only when attributesViewModel is first touched, and both
     * the owner and factory lambdas below resolve the same entry.
     */
    private val backStackEntryLazy = lazy { findNavController().getBackStackEntry(R.id.graph_goods_edit) }

    /**
     * Scoped to this fragment, so its form state is cleared when the page is destroyed.
     */
    override val viewModel by viewModels<GoodsEditViewModel3>()
    /**
     * Scoped to the hosting activity rather than this page.
     */
    val userCenterViewModel by activityViewModels<UserCenterViewModel>()

    override fun getLayoutId(): Int = R.layout.goods_edit_form

    private val navArgs by navArgs<EditGoodsFragmentArgs>()
    /**
     * Scoped to the back stack entry of R.id.graph_goods_edit, so this view model is shared with
     * that destination and outlives this page. The lookup is lazy and needs that entry on the back
     * stack when first used; getBackStackEntry throws IllegalArgumentException otherwise.
     */
    val attributesViewModel by viewModels<GoodsEditViewModel>(
        { backStackEntryLazy.value },
        factoryProducer = { backStackEntryLazy.value.defaultViewModelProviderFactory }
    )

    /**
     * Holds its initial value until onCreate picks the add or edit title.
     */
    private var pageTitle: CharSequence = ""

    val imageAdapter by lazy {
        // Built on first access, so it captures pageTitle at that moment; touching it before
        // onCreate has run would pass the initial value instead of the chosen title.
        ImageUploadAdapter(viewModel.imageList, true, 10, 1, pageTitle, "").apply {
            onItemRemoved = EmptyImageCallback
        }
    }

    /**
     * Created once on first use; the back-press callback asks it first, so it exists from the
     * first back press on.
     */
    val imageViewer: ImageViewerOptions by lazy { CoroutineUtils.createImageViewer(ImageViewerConfigurer) }

    override fun initContent(): CharSequence? = null

    /**
     * Reports the same title that onCreate chose, so page statistics tell add and edit apart.
     */
    override fun pageType2(): CharSequence = pageTitle

    override fun restoreState(savedInstanceState: Bundle?) {
        val binding = this.binding
        binding.setEditState(viewModel)
        binding.setPageState(attributesViewModel)
        observeViewModel(attributesViewModel)
        // The !! relies on onCreate having set priceLoading synchronously; with no value here it
        // would throw.
        binding.toolbar.title = if (attributesViewModel.priceLoading.value!!) "编辑商品" else "添加商品"
        binding.addressEdit.addInputFilters(arrayOf(DecimalInputFilter(7)))
        binding.noteEdit.addInputFilters(arrayOf(DecimalInputFilter(7)))
        // LengthFilter caps this field at 6 characters, on top of the shared DefaultTab filter.
        binding.remarkEdit.addInputFilters(arrayOf(DefaultTab.instance, InputFilter.LengthFilter(6)))
        // Same pair of filters as remarkEdit, but capped at 5 characters.
        binding.phoneEdit.addInputFilters(arrayOf(DefaultTab.instance, InputFilter.LengthFilter(5)))
        binding.zipEdit.addInputFilters(arrayOf(DecimalInputFilter(3, 3)))
        // Edits to zipEdit go to PriceLimitTextWatcher, which gets the fragment.
        binding.zipEdit.addTextChangedListener(PriceLimitTextWatcher(this))

        binding.itemList.apply {
            addItemDecoration(GridSpacingDecoration())
            // Images are laid out four per row.
            layoutManager = GridLayoutManager(activity, 4)
            adapter = imageAdapter.apply {
                // The grid click handler gets the fragment, so taps can reach its state.
                onItemClick = ImageGridClickHandler(this@EditGoodsFragment)
            }
        }

        // Each frame listener gets the same 500 argument, the tapped view and the fragment; keep
        // the value consistent when adding new ones.
        binding.zipFrame.setOnClickListener(OpenSpecDialogClickListener(500, binding.zipFrame, this))
        // Unlike the frames, the check box listener gets only the fragment.
        binding.agreeCheckBox.setOnClickListener(SpecToggleClickListener(this))
        binding.addressFrame.setOnClickListener(DetailIntroClickListener(500, binding.addressFrame, this))
        binding.avatarFrame.setOnClickListener(BrandClickListener(500, binding.avatarFrame, this))
        binding.nameFrame.setOnClickListener(ClassClickListener(500, binding.nameFrame, this))
        binding.submitFrame.setOnClickListener(WarehouseClickListener(500, binding.submitFrame, this))
        binding.emailFrame.setOnClickListener(DeliveryClickListener(500, binding.emailFrame, this))
        binding.noteFrame.setOnClickListener(OriginCountryClickListener(500, binding.noteFrame, this))
        binding.agreementFrame.setOnClickListener(SupplyPriceCurrencyClickListener(500, binding.agreementFrame, this))
        binding.remarkFrame.setOnClickListener(EditGoodsClickListener(500, binding.remarkFrame, this))
        binding.phoneFrame.setOnClickListener(ExpressPickClickListener(500, binding.phoneFrame, this))
        binding.photoView.setOnClickListener(ThrottledClickListener(500, binding.photoView, this))
        binding.subtitleText.setOnClickListener(GraphOffClickListener(500, binding.subtitleText, this))
        binding.leftButton.setOnClickListener(GraphOnClickListener(500, binding.leftButton, this))
        binding.hintText.setOnClickListener(GraphModeOffClickListener(500, binding.hintText, this))
        binding.rightButton.setOnClickListener(GraphModeOnClickListener(500, binding.rightButton, this))
        binding.titleText.setOnClickListener(DebouncedSaveClickListener(500, binding.titleText, this))

        addBackPressCallback {
            // The image viewer handles the back press itself while it is open
            if (imageViewer.onBackPressed()) return@addBackPressCallback
            // In edit mode the prompt appears only when the save flag is false; isSaved must hold
            // a value for the !! to pass.
            if (attributesViewModel.priceLoading.value!!) {
                if (!viewModel.isSaved.value!!) {
                    CoroutineUtils.showConfirmDialog(
                        "确定返回吗？",
                        "您的修改还没有保存，返回将会丢失",
                        "取消",
                        "确定",
                        EditGoodsExitDialogLambda(1, this@EditGoodsFragment)
                    ).showIn(childFragmentManager)
                } else {
                    // The safe call skips the pop when navController is null.
                    navController?.popBackStack()
                }
            } else {
                // In add mode the exit prompt is always shown, with an empty message; the lambda's
                // first argument is 0 here and 1 in the edit branch.
                CoroutineUtils.showConfirmDialog(
                    "确定退出新增商品？",
                    "",
                    "取消",
                    "确定",
                    EditGoodsExitDialogLambda(0, this@EditGoodsFragment)
                ).showIn(childFragmentManager)
            }
        }
    }

    override fun initView() {
        attributesViewModel.run {
            // Observed with the fragment as lifecycle owner, so it stays attached across view
            // recreation.
            unifiedPriceLoading.observe(this@EditGoodsFragment, SpecStatusObserver(this@EditGoodsFragment))
        }

        viewModel.run {
            // These observers also use the fragment as owner, unlike the ones in initListeners,
            // which use viewLifecycleOwner.
            supplyPrice.observe(this@EditGoodsFragment, EditGoodsChangeObserver(this@EditGoodsFragment))
            attributesViewModel.commissionRate.observe(this@EditGoodsFragment, PriceLimitObserver(this@EditGoodsFragment))
            goodsDetailResult.observe(this@EditGoodsFragment, GoodsDataObserver(this@EditGoodsFragment))
            saveResult.observe(this@EditGoodsFragment, GoodsEditObserver(this@EditGoodsFragment))
            editResult.observe(this@EditGoodsFragment, NavigateOnSuccessObserver(this@EditGoodsFragment))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the navigation argument into the view model before any other code reads spuId.
        viewModel.spuId = navArgs.spuId
        attributesViewModel.apply {
            toastMessage = viewModel.spuId
            // postValue delivers later on the main thread, so the next line also sets the value
            // directly for the synchronous read below; both carry the same result.
            priceLoading.postValue(!viewModel.spuId.isNullOrEmpty())
        }
        // A null or empty spuId gives false (add mode); any non-empty id gives true (edit mode).
        attributesViewModel.priceLoading.value = !viewModel.spuId.isNullOrEmpty()
        // priceLoading is true only for a non-empty spuId, which selects the edit title. The image
        // adapter reads this when it is first built.
        pageTitle = if (attributesViewModel.priceLoading.value!!) "编辑商品" else "添加商品"
    }

    override fun initListeners() {
        // Posting defers the runnable until the view's message queue runs it, after the current
        // layout pass has been scheduled.
        binding.root.post(FragmentObserverRunnable(this))
        // Bound to viewLifecycleOwner, so these observers are dropped when the view is destroyed
        // and re-added on the next initListeners call.
        attributesViewModel.currencyResultLiveData.observe(viewLifecycleOwner, CurrencyObserver(this@EditGoodsFragment))
        viewModel.warehouseListResult.observe(viewLifecycleOwner, WarehouseListObserver(this@EditGoodsFragment))
        viewModel.expressListResult.observe(viewLifecycleOwner, ExpressListObserver(this@EditGoodsFragment))
    }

    override fun onFirstLoad() {
        // Currencies are loaded in both modes; the goods detail is loaded only when editing.
        attributesViewModel.loadCurrencies(true)
        if (attributesViewModel.priceLoading.value!!) {
            val binding = this.binding
            CoroutineUtils.scrollTo(binding.scrollView, -1)
            binding.toolbar.title = "编辑商品"
            // Gets the graph-scoped view model, so the loaded detail can fill shared state as
            // well.
            viewModel.loadGoodsDetail(attributesViewModel)
        }
    }

    /**
     * Shows the supplier's earnings per order: supply price multiplied by the commission rate in percent.
     */
    fun updateCommissionTip() {
        // Example: supply price 50 and commission rate 10 give 10 / 100 = 0.1 and 50 × 0.1 = 5,
        // which is shown after the currency symbol.
        val income = attributesViewModel.currencySymbol + StringMath.multiplyDecimal(
            viewModel.supplyPrice.value,
            StringMath.divideDecimal(attributesViewModel.commissionRate.value, "100")
        )
        // postValue lets this run off the main thread; the income string is also passed so that
        // part of the sentence is colored with highlightSpan's foreground color.
        viewModel.tipsText.postValue(
            CoroutineUtils.highlightText(
                "分销商成单后，\n供货商可赚取 $income (供货价-返佣）",
                viewModel.highlightSpan.foregroundColor,
                income
            )
        )
    }

    /**
     * Reuses an already added image with the same uri; otherwise compresses, adds and uploads it.
     */
    suspend fun addImage(uri: Uri) {
        // Duplicates are detected by local uri only, against the view model's image list.
        val existing = viewModel.imageList.firstOrNull { it.imageLocalUri == uri }
        if (existing != null) {
            // A duplicate is added again without another compression or upload.
            imageAdapter.addItem(existing)
            return
        }
        // Compresses to the adapter's item width in both dimensions; a null result leaves
        // thumbLocalPath null but the entity is still added.
        val file = CoroutineUtils.compressImage(requireContext(), uri, imageAdapter.itemWidth, imageAdapter.itemWidth)
        val entity = ImageUploadEntity(thumbLocalPath = file?.absolutePath, imageLocalUri = uri)
        imageAdapter.addItem(entity)
        // The upload starts only after the entity is already in the adapter.
        attributesViewModel.uploadImage(entity)
    }

    /**
     * Highlights the option matching [type] ("1" or "3") and resets the other one.
     */
    fun updateOptionStyle(type: String?, binding: ItemDetailBinding) {
        // Any value other than "1" or "3", including null, leaves the current styling unchanged.
        if (type == "1") {
            binding.clLabel.setBackgroundResource(R.drawable.shape_checked_blue)
            binding.tvLabel.setTextColor(ContextCompat.getColor(AppContext.context, R.color.colorTextTheme))
            binding.tvLabelDesc.setTextColor(ContextCompat.getColor(AppContext.context, R.color.colorTextTheme))
            binding.ivLabel.setImageResource(R.drawable.ic_common_select)
            binding.clTempLabel.setBackgroundResource(0)
            binding.tvTempLabel.setTextColor(ContextCompat.getColor(AppContext.context, R.color.textColorPrimary))
            // The fixed color int is the same one the unselected description uses in the "3"
            // branch.
            binding.tvTempLabelDesc.setTextColor(-5523252)
            binding.ivTempLabel.setImageResource(0)
        } else if (type == "3") {
            binding.clLabel.setBackgroundResource(0)
            binding.tvLabel.setTextColor(ContextCompat.getColor(AppContext.context, R.color.textColorPrimary))
            binding.tvLabelDesc.setTextColor(-5523252)
            binding.ivLabel.setImageResource(0)
            binding.clTempLabel.setBackgroundResource(R.drawable.shape_checked_blue)
            binding.tvTempLabel.setTextColor(ContextCompat.getColor(AppContext.context, R.color.colorTextTheme))
            binding.tvTempLabelDesc.setTextColor(ContextCompat.getColor(AppContext.context, R.color.colorTextTheme))
            binding.ivTempLabel.setImageResource(R.drawable.ic_common_select)
        }
    }

    /**
     * Disables the input while the check box is checked and enables it otherwise.
     */
    fun updateInputState(binding: FilterFormBinding) {
        // The checked state drives three things at once: background, tint and enabled flag, plus
        // the second label's color.
        if (binding.optionTwo.isChecked) {
            binding.input.apply {
                setBackgroundResource(R.drawable.gray_border_bg)
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.divider_light)
                isEnabled = false
            }
            binding.labelSecond.setTextColor(-5523252)
        } else {
            binding.input.apply {
                setBackgroundResource(R.drawable.corner_border_gray_bg)
                // Clears the tint set by the checked branch, so toggling back fully restores the
                // enabled look.
                backgroundTintList = null
                isEnabled = true
            }
            binding.labelSecond.setTextColor(ContextCompat.getColor(AppContext.context, R.color.textColorPrimary))
        }
    }

    companion object {
        @JvmField
        val ZERO = 0
    }
}
