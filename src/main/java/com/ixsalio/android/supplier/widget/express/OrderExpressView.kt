/*
 * Builds an editable form of parcel packages, each holding one or more courier segments with
 * company name, tracking number, query URL and ID-card upload URL fields. setPackageData fills the
 * form once, and addPackage and addExpressView inflate the package and segment rows. Each edit
 * writes back into the entity passed for that row. refreshLabels renumbers rows and decides
 * whether delete icons show. getData reads every field straight from the views into new entities.
 * The company field drives one shared suggestion list, whose margins are set only once through
 * listMarginSet. The view must sit inside an UploadTrackingNumberFragment, because several steps
 * look that fragment up.
 */
package com.ixsalio.android.supplier.widget.express

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.trackButtonClick
import app.analytics.trackIconClick
import app.core.BaseTab
import app.core.InputFilterType
import app.ui.express.EditTextPredicate
import app.ui.express.ExpressClickListener
import app.ui.express.ExpressSaveListener
import app.ui.express.ExpressTextAdapter
import app.ui.express.FocusClearListener
import app.ui.express.ScrollChangeListener
import app.ui.express.ScrollToChildRunnable
import app.util.AppUtils
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.TrackingSettingEntity.TrackingSettingInfoEntity
import com.ixsalio.android.supplier.ui.order.express.UploadTrackingNumberFragment
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType
import com.ixsalio.android.supplier.widget.NoEmojiEditText

/**
 * Package rows are children of packageContainer tagged "package", and segment rows inside them are
 * tagged "company". Labels, deletion and getData all find rows by these tags.
 */
class OrderExpressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    val scrollView: NestedScrollView
    private val packageContainer: LinearLayout
    /**
     * A single adapter and list serve every company field, so each keystroke replaces its items
     * and its click listener with ones bound to the field being typed in.
     */
    private val companyAdapter = ExpressTextAdapter()
    private val companyListView: RecyclerView

    /**
     * Nothing in this class invokes this callback.
     */
    var onClickSave: ((List<List<TrackingSettingInfoEntity>>) -> Unit)? = null

    /**
     * Candidate company names for suggestions. setPackageData replaces them, and matching is a
     * case-sensitive substring test against this list.
     */
    var companyNames = listOf<String>()
    var pendingRefresh = false
    var listMarginSet = false
    /**
     * Passed as the page name to every analytics call. setPackageData switches it to the edit
     * title when existing data is supplied.
     */
    var titleText = "上传运单号"
    var businessType: String = DataBusinessType.ORDER.value

    init {
        View.inflate(context, R.layout.view_order_express, this)
        scrollView = findViewById(R.id.scroll_view)
        scrollView.setOnScrollChangeListener(ScrollChangeListener(this))
        packageContainer = findViewById(R.id.ll)
        companyListView =
            findViewById<RecyclerView>(R.id.rv_express_company_list).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = companyAdapter
            }
        val addPackageView = findViewById<View>(R.id.tv_add_package)
        addPackageView.setOnClickListener(ExpressClickListener(500, addPackageView, this))
        val saveView = findViewById<View>(R.id.tv_save)
        saveView.setOnClickListener(ExpressSaveListener(500, saveView, this))
    }

    /**
     * A null or empty data list produces one package with one blank segment. Otherwise there is
     * one package per inner list, so an inner empty list adds nothing (see addPackage). The
     * suggestion list is then registered with the fragment, and findFragment throws if the view is
     * not hosted in an UploadTrackingNumberFragment.
     */
    fun setPackageData(data: List<List<TrackingSettingInfoEntity>>?, expressCompanyData: List<String>) {
        this.companyNames = expressCompanyData
        if (data.isNullOrEmpty()) {
            addPackage(null)
        } else {
            titleText = "修改运单号"
            data.forEach {
                addPackage(it)
            }
        }
        findFragment<UploadTrackingNumberFragment>()
            .addNoTouchViews(companyListView)
    }

    /**
     * Numbers packages and segments in their view order and hides every delete icon when only one
     * package with one segment remains. For example, with two packages the icons show everywhere.
     * After one package is deleted and the other holds one segment, its icon is hidden so the form
     * cannot become empty.
     */
    fun refreshLabels() {
        // 获取所有包裹视图（tag 为 "package" 的 LinearLayout）
        val packageViews = packageContainer.children.filter { it.tag == "package" }

        // 仅剩一个包裹且其中只有一段物流时，不显示删除按钮
        val removeEnabled = !(packageViews.count() == 1 &&
                (packageViews.first() as ViewGroup).children.count { it.tag == "company" } == 1)

        // Package numbering starts at 1 from the filtered sequence, so untagged children of the
        // container do not shift the numbers.
        packageViews.forEachIndexed { packageIndex, packageView ->
            // 更新包裹标题
            packageView.findViewById<TextView>(R.id.expressTitleText)
                .text = "包裹${packageIndex + 1}"

            // 获取所有物流视图（tag 为 "company" 的 ConstraintLayout）
            val expressViews = (packageView as ViewGroup).children.filter { it.tag == "company" }

            expressViews.forEachIndexed { companyIndex, companyView ->
                val companyNumber = companyIndex + 1
                // 更新物流编号
                companyView.findViewById<TextView>(R.id.expressOrderText)
                    .text = "${companyNumber}段"
                // 控制删除按钮显示
                companyView.findViewById<View>(R.id.iv_close)
                    .visibility = if (removeEnabled) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Adds a package only for null, which means one blank segment, or for a non-empty list, which
     * means one prefilled segment per entity. An empty list is ignored.
     */
    fun addPackage(packageData: List<TrackingSettingInfoEntity>?) {
        if (packageData == null || packageData.isNotEmpty()) {
            // New packages go before the last three children of the container, so the container
            // needs at least three fixed children. Packages then stay above those trailing views
            // in the order they were added.
            val packageView =
                inflater.inflate(R.layout.layout_express_package, this, false) as LinearLayout
            // 将新包裹插入到 packageContainer 最后三个子视图之前
            packageContainer.addView(packageView, packageContainer.childCount - 3)
            val addExpressBtn = packageView.findViewById<View>(R.id.tv_add_express)
            addExpressBtn.setOnClickListener(object : View.OnClickListener {
                // The timestamp is per button. Clicks at 1000 ms and 1400 ms differ by 400, which
                // is not over 500, so the second is dropped.
                private var lastClickTime = 0L

                override fun onClick(view: View) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // 500 毫秒内的重复点击不处理
                    if (currentTimeMillis - lastClickTime > 500L) {
                        lastClickTime = currentTimeMillis
                        addExpressView(packageView, null)
                        businessType.trackButtonClick((addExpressBtn as? TextView)?.text, titleText)
                    }
                }
            })
            // A null package gets one empty segment row. Rows built from entities are bound to
            // those same objects, so later typing mutates them.
            if (packageData == null) {
                addExpressView(packageView, null)
            } else {
                packageData.forEach {
                    addExpressView(packageView, it)
                }
            }
        }
    }

    /**
     * Named predicates passed to Sequence.filter in getData. They match the string tags set on the
     * package and segment rows.
     */
    private object PackageViewFilter : Function1<View, Boolean> {
        override fun invoke(packageView: View) = packageView.tag == "package"
    }

    private object CompanyViewFilter : Function1<View, Boolean> {
        override fun invoke(packageView: View) = packageView.tag == "company"
    }

    /**
     * Inflates one segment row, wires its delete, clear and text listeners, registers its fields
     * with the fragment, optionally fills it, and then renumbers. The watchers are attached before
     * the prefill at the end, so filling the fields also runs them.
     */
    private fun addExpressView(
        packageView: LinearLayout,
        expressCompanyData: TrackingSettingInfoEntity?
    ) {
        // 确保当前焦点被清除
        findFocus()?.clearFocus()

        // Inflated with the package as parent for layout params but not attached. The addView call
        // below places it before the package's last child, so the package layout must already have
        // at least one child.
        val expressView = inflater.inflate(
            R.layout.layout_express_company, packageView, false
        ) as ConstraintLayout

        // 添加新物流视图，并更新标签
        packageView.addView(expressView, packageView.childCount - 1)

        // 设置删除按钮点击事件
        val deleteBtn = expressView.findViewById<View>(R.id.iv_close)
        deleteBtn.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(view: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // 500 毫秒内的重复点击不处理
                if (currentTimeMillis - lastClickTime > 500L) {
                    lastClickTime = currentTimeMillis
                    // Before removal, every EditText child of the row is unregistered from the
                    // fragment's context menu, so the fragment does not keep a registration for
                    // views that leave the hierarchy.
                    expressView.children.filter(EditTextPredicate.instance)
                        .forEach { childView ->
                            findFragment<UploadTrackingNumberFragment>()
                                .unregisterForContextMenu(childView)
                        }
                    // The parent is read at click time rather than captured, so the row is removed
                    // from whichever package currently holds it.
                    val currentPackageView = expressView.parent as ViewGroup
                    currentPackageView.removeView(expressView)
                    // Once the package has two or fewer children left, the whole package is
                    // removed from the container. refreshLabels then runs on what remains, which
                    // renumbers the rows and may hide the last delete icon.
                    if (currentPackageView.childCount <= 2) {
                        (currentPackageView.parent as ViewGroup).removeView(currentPackageView)
                    }
                    refreshLabels()
                    businessType.trackIconClick("删除物流", titleText)
                }
            }
        })

        val companyNameEditText = expressView.findViewById<NoEmojiEditText>(R.id.et_express_company)
        val clearButton = expressView.findViewById<ImageView>(R.id.clearButton)

        // 设置清除按钮点击事件
        clearButton.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(view: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 500L) {
                    lastClickTime = currentTimeMillis
                    // 清除文本编辑框内容
                    companyNameEditText.setText("")
                }
            }
        })

        // 设置公司名称编辑框事件
        companyNameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Writes into the bound entity only. getData does not read these entities and
                // builds fresh ones from the fields instead.
                expressCompanyData?.companyName = s?.toString() ?: ""
                scrollView.postOnAnimation(ScrollToChildRunnable(this@OrderExpressView, companyNameEditText))
                // 根据输入内容显示/隐藏建议列表
                if (companyNameEditText.isFocused) {
                    if (!s.isNullOrBlank()) {
                        // 查找包含指定字符序列 s 的元素
                        val matchingItems = companyNames.filter { it.contains(s as CharSequence) }
                        // 无匹配项时隐藏建议列表，否则更新位置和数据后显示
                        if (matchingItems.isEmpty()) {
                            hideCompanyList()
                        } else {
                            companyAdapter.apply {
                                // This shifts the text right to the field's text, less the list's
                                // left margin below. Example: if 15 converts to 30px and the
                                // field's left is 200, textPadding is 170.
                                textPadding = companyNameEditText.left - AppUtils.dipToPixels(
                                    1, 15f
                                ).toInt()
                                // The list is a copy of the matches. A click reads the adapter's
                                // current data by position, and getOrNull guards against a stale
                                // position.
                                setList(matchingItems.toMutableList())
                                setOnItemClickListener { _, _, position ->
                                    val selectedItem = data.getOrNull(position)
                                    companyNameEditText.setText(selectedItem, TextView.BufferType.EDITABLE)
                                    companyNameEditText.setSelection(companyNameEditText.length())
                                    // Hiding comes after setText because setting the text runs
                                    // this watcher again while the field is focused, and the match
                                    // would otherwise reopen the list.
                                    hideCompanyList()
                                }
                            }
                            // Margins are set once for the whole view. The top margin comes from
                            // the header bottom of whichever segment row first shows suggestions,
                            // and later rows reuse it.
                            if (!listMarginSet) {
                                listMarginSet = true
                                companyListView.layoutParams =
                                    (companyListView.layoutParams as FrameLayout.LayoutParams).let {
                                        it.setMargins(
                                            AppUtils.dipToPixels(1, 15f).toInt(),
                                            expressView.findViewById<View>(R.id.companyHeader).bottom,  // Margin top
                                            AppUtils.dipToPixels(1, 15f).toInt(),
                                            0
                                        )
                                        it
                                    }
                            }
                            // A successful match also shows the clear button below, while no match
                            // only hides the list.
                            companyListView.visibility = View.VISIBLE
                        }
                        clearButton.visibility = View.VISIBLE
                    } else {
                        hideCompanyList()
                        clearButton.visibility = View.GONE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Focus changes are delegated to FocusClearListener with this row's field and clear
        // button.
        companyNameEditText.onFocusChangeListener =
            FocusClearListener(companyNameEditText, clearButton)

        val expressNumberEditText =
            expressView.findViewById<NoEmojiEditText>(R.id.expressNumberEditText)
        // The tracking number field gets an extra BaseTab filter built for
        // InputFilterType.TRACKING_NUMBER.
        expressNumberEditText.addInputFilters(arrayOf<InputFilter>(BaseTab(InputFilterType.TRACKING_NUMBER)))
        expressNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                expressCompanyData?.trackingNumber = s?.toString() ?: ""
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        val expressURLEditText = expressView.findViewById<NoEmojiEditText>(R.id.et_tracking_query_url)
        expressURLEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                expressCompanyData?.trackingUrl = s?.toString() ?: ""
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        val idUploadEditText = expressView.findViewById<NoEmojiEditText>(R.id.et_id_card_url)
        idUploadEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                expressCompanyData?.idCardUploadUrl = s?.toString() ?: ""
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // These five views are handed to the fragment's addNoTouchViews, the same call
        // setPackageData makes for the suggestion list.
        findFragment<UploadTrackingNumberFragment>().addNoTouchViews(
            companyNameEditText, clearButton, expressNumberEditText,
            expressURLEditText, idUploadEditText
        )

        // Prefill for existing data. trackingId is kept as the tag of the number field because
        // getData reads it back from there, not from the entity.
        expressCompanyData?.let {
            companyNameEditText.setText(it.companyName, TextView.BufferType.EDITABLE)
            expressNumberEditText.setText(it.trackingNumber, TextView.BufferType.EDITABLE)
            expressNumberEditText.tag = it.trackingId
            expressURLEditText.setText(it.trackingUrl, TextView.BufferType.EDITABLE)
            idUploadEditText.setText(it.idCardUploadUrl, TextView.BufferType.EDITABLE)
        }

        // 更新物流标签
        refreshLabels()
    }

    /**
     * The visibility check skips a redundant set when the list is already gone.
     */
    fun hideCompanyList() {
        if (companyListView.visibility != View.GONE) {
            companyListView.visibility = View.GONE
        }
    }

    /**
     * The list is placed with fixed margins, so any height change hides it rather than leaving it
     * out of place.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (h != oldh) {
            hideCompanyList()
        }
    }

    /**
     * Returns one list per package and one entity per segment, both in view order. Text values are
     * trimmed, and a trackingId is set only on segments whose number field carries a tag, which
     * means rows added by the user leave it unset.
     */
    fun getData(): MutableList<MutableList<TrackingSettingInfoEntity>> {
        // 收集每个包裹中各段物流的数据
        val data: MutableList<MutableList<TrackingSettingInfoEntity>> = mutableListOf()
        packageContainer.children.filter(PackageViewFilter).forEach { packageView ->
            val packageData = mutableListOf<TrackingSettingInfoEntity>()
            (packageView as ViewGroup).children.filter(CompanyViewFilter)
                .forEach { child ->
                    packageData.add(TrackingSettingInfoEntity().apply {
                        val companyNameEditText =
                            child.findViewById<EditText>(R.id.et_express_company)
                        companyName = companyNameEditText.text.trim().toString()

                        val expressNumberEditText =
                            child.findViewById<EditText>(R.id.expressNumberEditText)
                        trackingNumber = expressNumberEditText.text.trim().toString()
                        expressNumberEditText.tag?.let {
                            trackingId = it.toString()
                        }

                        val expressURLEditText =
                            child.findViewById<EditText>(R.id.et_tracking_query_url)
                        trackingUrl = expressURLEditText.text.trim().toString()

                        val idUploadEditText =
                            child.findViewById<EditText>(R.id.et_id_card_url)
                        idCardUploadUrl = idUploadEditText.text.trim().toString()
                    })
                }
            data.add(packageData)
        }

        return data
    }
}
