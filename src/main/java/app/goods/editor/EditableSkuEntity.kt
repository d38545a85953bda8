/*
 * Holds one SKU row of the goods editor as bindable observable fields, so layouts can read and
 * write price, stock, weight, code and commission values directly. Two callbacks registered at
 * construction keep the commission text in step. A change to price or to the commission ratio
 * recomputes the earnings description, and the ratio callback also clamps the ratio into 0–100.
 * The spec label does not update by itself: refreshSpecNameText must be called after specList's
 * entries change.
 */
package app.goods.editor

import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.config.AppContext
import app.core.StringMath
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.R

/**
 * 可编辑SKU实体类
 * 
 * 用于商品编辑时的SKU信息管理，支持数据绑定和状态观察
 * 
 * @property skuId SKU的唯一标识符，默认空字符串
 * @property currencySymbol 货币符号，默认空字符串
 * @property specList 规格值列表，包含该SKU的所有规格信息
 * @property specValueIdList 规格值ID列表
 * @property specNameWithSpecTitle 规格名称与规格值拼接后的文本，用于显示完整的规格信息
 * @property price 商品价格
 * @property unifiedRetailPrice 统一零售价格
 * @property storeCount 库存数量
 * @property weight 商品重量
 * @property supplierSkuCode 供应商SKU编码
 * @property commissionOpen 分销佣金功能是否开启
 * @property commissionCanModify 分销商佣金是否可以修改
 * @property commissionRatio 分销佣金比例字符串（0~100），用于商品编辑时显示和输入
 * @property commissionDesc 佣金赚取描述，包含佣金赚取的文字说明和高亮数字，用于UI展示
 * @property onSale 商品是否在售状态，默认为true
 * @property saved 当前SKU是否已经保存，用于状态跟踪
 * @property highlightSpan 高亮文本样式，用于强调显示重要信息
 */
data class EditableSkuEntity(
    var skuId: String = "",
    var currencySymbol: String = "",
    val specList: List<SpecValueEntity> = emptyList(),
    var specValueIdList: List<String> = emptyList(),
    @JvmField val specNameWithSpecTitle: ObservableField<String> = ObservableField(),
    @JvmField val price: ObservableField<String> = ObservableField(),
    @JvmField val unifiedRetailPrice: ObservableField<String> = ObservableField(),
    @JvmField val storeCount: ObservableField<String> = ObservableField(),
    @JvmField val weight: ObservableField<String> = ObservableField(),
    @JvmField val supplierSkuCode: ObservableField<String> = ObservableField(),
    @JvmField val commissionOpen: ObservableBoolean = ObservableBoolean(),
    @JvmField val commissionCanModify: ObservableBoolean = ObservableBoolean(),
    @JvmField val commissionRatio: ObservableField<String> = ObservableField(),
    @JvmField val commissionDesc: ObservableField<CharSequence> = ObservableField(),
    @JvmField val onSale: ObservableBoolean = ObservableBoolean(true),
    @JvmField val saved: ObservableBoolean = ObservableBoolean()
) {
    /**
     * 高亮文本样式，用于强调显示重要信息
     */
    val highlightSpan = ForegroundColorSpan(
        ContextCompat.getColor(AppContext.context, R.color.colorActive)
    )

    /**
     * 刷新佣金赚取描述文本，包含高亮数字显示
     */
    private fun refreshCommissionDesc() {
        // Earnings are price × ratio / 100, prefixed with currencySymbol. For example, price 200
        // and ratio 15 give 200 × (15 / 100) = 30. Both inputs are raw strings handed to
        // StringMath, so empty or non-numeric text is left to StringMath.
        val desc = currencySymbol + StringMath.multiplyDecimal(
            price.get(),
            StringMath.divideDecimal(
                commissionRatio.get(),
                "100"
            )
        )

        // desc is embedded here and passed again below with the span's colour, so the amount shown
        // is the same string that is highlighted.
        val text = "分销商成单后，\n供货商可赚取 $desc (供货价-返佣）"
        commissionDesc.set(
            CoroutineUtils.highlightText(
                text,
                highlightSpan.foregroundColor,
                desc
            )
        )
    }

    /**
     * 刷新规格名称文本，用于显示完整的规格信息列表
     */
    fun refreshSpecNameText() {
        // 每项格式为：规格名称 + "：" + 规格值名称
        specNameWithSpecTitle.set(specList.joinToString(" | ") { c ->
            "${c.specName}：${c.specValueName}"
        })
    }

    /**
     * 初始化监听器，监听价格和佣金比例变化，保证commissionRatio始终在0~100之间，并自动刷新描述
     */
    init {
        // Any price change, including one written by data binding, recomputes the description.
        price.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, i: Int) {
                refreshCommissionDesc()
            }
        })

        commissionRatio.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, i: Int) {
                // Null, empty, fractional or other non-integer text parses as 0, and the field
                // keeps its raw text unchanged.
                val value = try {
                    commissionRatio.get().toString().toInt()
                } catch (e: Exception) {
                    0
                }

                // Out-of-range input is overwritten, and the set fires this same callback again
                // with the clamped value. For example, "150" becomes "100", the nested call
                // recomputes the description, and then this outer call recomputes it once more.
                if (value < 0) commissionRatio.set("0")
                if (value > 100) commissionRatio.set("100")

                refreshCommissionDesc()
            }

        })
    }

    /**
     * 规格值实体类
     * 
     * 用于表示SKU中的规格信息，包含规格名称和规格值的完整信息
     * 
     * @property id 规格值的唯一标识符
     * @property specName 规格名称，如"颜色"、"尺寸"等，支持动态修改
     * @property specValueName 规格值名称，如"红色"、"L码"等，支持动态修改
     */
    data class SpecValueEntity(
        val id: String = "",
        var specName: String = "",
        var specValueName: String = ""
    )
}
