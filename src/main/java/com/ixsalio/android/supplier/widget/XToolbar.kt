/*
 * A top bar that inflates R.layout.x_toolbar_layout into this ConstraintLayout, finds the back
 * button and the title, fills the title from the first XToolbar attribute and wires up back
 * presses. The title property reads and writes the text of the title view directly.
 */
package com.ixsalio.android.supplier.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.click2.BackPressListener
import com.ixsalio.android.supplier.R
import kotlin.jvm.JvmOverloads

/**
 * 公共Topbar
 */
class XToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    val backBtn: ImageView
    val titleTextView: TextView
    var title: CharSequence
        get() = titleTextView.text
        set(value) {
            titleTextView.text = value
        }

    /**
     * inflate has to run before findViewById, or the lookups find no children.
     */
    init {
        // 加载视图
        inflate(context, R.layout.x_toolbar_layout, this)
        // 提高点击事件穿透
        isClickable = false
        // Since the bar itself does not take touches, touches outside the back button reach the
        // views behind it.
        isFocusable = false
        // 获取组件
        backBtn = findViewById(R.id.iv_toolbar_back)
        titleTextView = findViewById(R.id.tv_toolbar_title)
        // 设置属性值
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.XToolbar)
        // Index 0 is the first attribute in R.styleable.XToolbar; when it is unset the title stays
        // empty.
        titleTextView.text = typedArray.getString(0)
        typedArray.recycle()
        // 设置点击事件
        backBtn.setOnClickListener(BackPressListener(500L, backBtn, context))
    }
}
