/*
 * Binds each spec of the goods editor to a row whose FlexboxLayout holds one editable view per
 * spec value, followed by a trailing add button that must stay the last child. Rows are rebuilt on
 * every bind: the existing value views are removed and addValueView re-inflates one per value.
 * Each value view gets its text watcher and its image, clear and remove listeners. Edits are
 * written straight into the value entity and reported through onValueChanged, while image taps and
 * adding go out through the callback properties.
 */
package app.goods.editor

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageView
import app.base.adapter.ThrottledClickAdapter
import app.goods.editor.EditableSpecEntity.EditableSpecValueEntity
import app.image.glide.loadImage
import com.google.android.flexbox.FlexboxLayout
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.base.adapter.BaseViewHolder

/**
 * 规格值编辑列表适配器
 * 用于商品编辑中的主规格/副规格值的展示与编辑（可添加/删除/修改图片/文本）。
 */
class SpecValueAdapter : ThrottledClickAdapter<EditableSpecEntity, BaseViewHolder>(
    R.layout.item_edit_goods_spec_value, ArrayList()
) {
    /**
     * 值内容变化回调，helper:当前规格，spec:当前值
     */
    var onValueChanged: ((helper: EditableSpecEntity, spec: EditableSpecValueEntity) -> Unit)? = null

    /**
     * 图片点击回调，view：图片view，item:该值的删除按钮view
     */
    var onImageClick: ((ImageView, View) -> Unit)? = null

    /**
     * 添加点击回调
     */
    var onAddClick: (() -> Unit)? = null

    /**
     * LayoutInflater延迟初始化，避免频繁创建
     */
    private val inflater by lazy {
        // Created on first use from the adapter's context.
        LayoutInflater.from(context)
    }

    /**
     * 构造函数，注册可点击的子view
     */
    init {
        // Registering these ids routes taps on them to the adapter's item-child click handling.
        addChildClickViewIds(R.id.iv_delete, R.id.ckHasImage, R.id.tvHasImage)
    }

    /**
     * 绑定数据，渲染规格名称和所有规格值
     */
    override fun convert(helper: BaseViewHolder, item: EditableSpecEntity) {
        // 设置规格名称
        helper.setTextForId(R.id.tvSpecName,item.specName)
        // A recycled holder still carries the previous item's value views, so every child except
        // the last one, the add button, is removed before the values are re-added.
        val flexBoxLayout = helper.getView<FlexboxLayout>(R.id.flexBoxLayout)
        // 只保留增加规格按钮
        flexBoxLayout.removeViews(0, flexBoxLayout.childCount - 1)
        // 添加所有规格值视图
        item.valueList.forEach {
            addValueView(item, it, flexBoxLayout)
        }

        // 增加规格项
        helper.getView<View>(R.id.tvAddItem).setOnClickListener(
            AddSpecItemClickListener(item,this, flexBoxLayout)
        )

        // 设置是否支持图片上传开关
        helper.getView<CheckedTextView>(R.id.ckHasImage).setChecked(item.hasImage)

        // 如果没有规格值，隐藏占位图
        if (item.valueList.isEmpty()) {
            // addValueView sets the placeholder's visibility only when it runs, so with no values
            // the placeholder is hidden explicitly here.
            flexBoxLayout.findViewById<View>(R.id.fake_image).setVisibility(View.GONE)
        }
    }

    /**
     * 添加单个规格值视图，支持编辑和删除
     */
    fun addValueView(
        helper: EditableSpecEntity,
        item: EditableSpecValueEntity,
        flexBox: FlexboxLayout
    ) {
        // 1. 规格值视图填充
        val valueView = inflater.inflate(
            R.layout.item_edit_goods_spec_value_item, flexBox,
            false
        )
        val ivValueImage = valueView.findViewById<ImageView>(R.id.ivValueImage)
        val ivDelImage = valueView.findViewById<ImageView>(R.id.ivDelImage)
        val etValue = valueView.findViewById<EditText>(R.id.etValue)
        // 2. 赋值内容与监听
        etValue.setText(item.specValueName)
        etValue.onFocusChangeListener = SpecValueFocusListener(helper)

        // The watcher is attached after setText, so filling in the existing name does not fire
        // onValueChanged.
        etValue.addTextChangedListener(SpecValueTextWatcher(item, this, helper))
        // 3. 图片点击与显示
        ivValueImage.setTag(item)

        if (item.imageEntity == null) {
            ivValueImage.setImageResource(R.drawable.ic_addcase)
            ivDelImage.setVisibility(View.GONE)
        } else {
            val imageEntity = item.imageEntity
            // 70x70 缩略图，加载中使用占位图
            ivValueImage.loadImage(imageEntity?.getThumbPath(70f), 70f, 70f, R.drawable.ic_image_placeholder)
            ivDelImage.setVisibility(View.VISIBLE)
        }

        ivValueImage.setOnClickListener(ImageClickListener(item, this, ivValueImage, ivDelImage))

        // 4. 图片上传开关
        val imageLayout = valueView.findViewById<View>(R.id.fl_image)
        // 当前规格是否支持图片上传，决定图片区域显示
        imageLayout.setVisibility(if (!helper.hasImage) View.GONE else View.VISIBLE)
        ivDelImage.setOnClickListener(ClearImageClickListener(item, ivValueImage))

        // 5. 删除规格
        valueView.findViewById<ImageView>(R.id.ivDelItem).setOnClickListener(
            SpecValueRemoveListener(helper, item, flexBox, valueView, this)
        )

        // Inserting at childCount - 1 places the new value just before the trailing add button.
        // For example, with 3 children (2 values plus the button) it goes in at index 2.
        flexBox.addView(valueView, flexBox.childCount - 1)
        flexBox.findViewById<View>(R.id.fake_image).setVisibility(if (!helper.hasImage) View.GONE else View.VISIBLE)

        // 6. 限制最大规格值数量
        if (flexBox.childCount > 100) {
            // childCount includes the add button, so the add item is hidden once more than 100
            // children exist, as happens when the 100th value view joins the button.
            flexBox.findViewById<View>(R.id.clAddItem).setVisibility(View.GONE)
        }
    }

    /**
     * 规格值文本变化监听器
     */
    class SpecValueTextWatcher(
        private val item: EditableSpecValueEntity,
        private val adapter: SpecValueAdapter,
        private val helper: EditableSpecEntity
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // 赋值输入内容，并回调
            item.specValueName = s.toString()
            adapter.onValueChanged?.invoke(helper, item)
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }
}
