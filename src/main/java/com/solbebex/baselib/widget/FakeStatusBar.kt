package com.solbebex.baselib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A placeholder as tall as the status bar in immersive screens; NActivity and the fragments size it
 * by its tag, the class's simple name.
 */
class FakeStatusBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    init {
        tag = FakeStatusBar::class.simpleName
    }
}
