/*
 * Builds and shows a PopupWindow positioned relative to an anchor view. showAtAnchor calls
 * createWindow, which creates the window once from contentView, turns non-positive width and
 * height into measured pixels, fills a LinearLayout content with tappable text rows from the
 * Popup's binding, and sets up focus and outside-touch handling. calculateX and calculateY turn
 * the position constants into offsets for showAsDropDown, which starts from the anchor's
 * bottom-left corner. A one-shot global layout listener then records the laid-out size and, when
 * following the anchor, recomputes the offsets and updates the window. contentView must be set
 * before the first show.
 */
package app.popup

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import app.combine.ItemBinding
import app.combine.MenuItemClickListener
import app.config.AppContext
import app.util.AppUtils
import com.ixsalio.android.supplier.R

/**
 * Subclasses must be Popup, because createWindow casts this to it to read the menu entries.
 */
abstract class BasePopup<T : BasePopup<T>> : PopupWindow.OnDismissListener {
    /**
     * Created lazily by the first createWindow call and reused afterwards; it is null until then,
     * which dismiss and getContentView tolerate.
     */
    var popupWindow: PopupWindow? = null
    /**
     * Must be non-null before createWindow, which throws otherwise; when the binding supplies
     * items it must also be a LinearLayout, because rows are added to it.
     */
    @JvmField
    var contentView: View? = null
    /**
     * Notified from onDismiss before the window itself is checked.
     */
    var dismissListener: PopupWindow.OnDismissListener? = null
    /**
     * Stored by showAtAnchor so the layout listener can reposition against the same anchor.
     */
    var anchorView: View? = null
    /**
     * Zero keeps the window's own animation; any other value is applied as the style resource.
     */
    var animationStyle = 0
    /**
     * Extra pixel offsets added to the position derived from the anchor; showAtAnchor overwrites
     * both.
     */
    var offsetX = 0
    var offsetY = 0

    //默认是ViewGroup.LayoutParams.WRAP_CONTENT，高宽也可以自己设置具体值
    var width=ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * After createWindow a non-positive value is replaced by the measured size, and the layout
     * listener later replaces both with the laid-out size, so calculateX and calculateY receive
     * pixel sizes.
     */
    var height=ViewGroup.LayoutParams.WRAP_CONTENT

    //背景昏暗度
    var backgroundAlpha=0.7f
    /**
     * False routes touches through a PopupTouchInterceptor and key events through a
     * PopupBackKeyListener; true makes the window outside-touchable with a transparent background.
     */
    var outsideTouchable = true
    var verticalMode = VerticalPosition.BELOW //出现在需要出现的view的下方或者上方
    var horizontalMode = HorizontalPosition.ALIGN_LEFT //出现在需要出现的view的左边或者右边
    /**
     * When true, showAtAnchor registers one more layout listener before showing; that listener
     * resets it to false.
     */
    var needsUpdate = false
    /**
     * Set through createWindow; when true, each registered layout listener repositions the showing
     * popup.
     */
    var followAnchor = false

    /**
     * Horizontal placement codes read by calculateX; a value outside these cases leaves the offset
     * unchanged, so the popup's left edge stays at the anchor's left edge.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class HorizontalPosition {
        companion object {
            const val CENTER = 0
            const val ALIGN_LEFT = 1
            const val RIGHT = 2
            const val LEFT = 4
        }
    }

    /**
     * Vertical placement codes read by calculateY; BELOW has no case there, so the popup stays
     * directly under the anchor where showAsDropDown puts it.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class VerticalPosition {
        companion object {
            const val ABOVE = 1
            const val CENTER = 0
            const val BELOW = 2
            const val ALIGN_BOTTOM = 3
            const val TOP = 4
        }
    }

    /**
     * Converts a horizontal mode into an x offset from the anchor's left edge. For an anchor 100
     * px wide, a popup 300 px wide and offset 0: CENTER gives 50 - 150 = -100, ALIGN_LEFT gives
     * -300 so the popup ends at the anchor's left edge, RIGHT gives 100 so it starts at the
     * anchor's right edge, and LEFT gives -(300 - 100) = -200 so both right edges line up.
     */
    fun calculateX(anchor: View, horizontalPosition: Int, width: Int, offsetX: Int): Int {
        var offsetX = offsetX
        when (horizontalPosition) {
            HorizontalPosition.CENTER -> offsetX += anchor.width / 2 - width / 2
            HorizontalPosition.ALIGN_LEFT -> offsetX -= width

            //RIGHT相当于父view以anchorView的左边为参照，显示在anchorView的右边
            HorizontalPosition.RIGHT -> offsetX += anchor.width
            HorizontalPosition.LEFT -> offsetX -= width - anchor.width
            else -> {
            }
        }
        return offsetX
    }

    /**
     * Converts a vertical mode into a y offset from the anchor's bottom edge. For an anchor 40 px
     * high, a popup 200 px high and offset 0: CENTER gives -(20 + 100) = -120, ABOVE gives -240 so
     * the popup ends at the anchor's top, ALIGN_BOTTOM gives -40 so the tops line up, and TOP
     * gives -200 so the bottoms line up.
     */
    fun calculateY(anchor: View, verticalPosition: Int, height: Int, offsetY: Int): Int {
        var offsetY = offsetY
        when (verticalPosition) {
            VerticalPosition.CENTER -> offsetY -= anchor.height / 2 + height / 2
            VerticalPosition.ABOVE -> offsetY -= anchor.height + height
            VerticalPosition.ALIGN_BOTTOM -> offsetY -= anchor.height
            VerticalPosition.TOP -> offsetY -= height
            else -> {
            }
        }
        return offsetY
    }


    //创建PopupWindow
    fun createWindow(followAnchor: Boolean) {
        // The flag is recorded even when the window already exists; everything below runs only on
        // the first call, so menu rows are never added twice.
        if (this.followAnchor != followAnchor) this.followAnchor = followAnchor
        if (popupWindow == null) {
            //宽和高为ViewGroup.LayoutParams.WRAP_CONTENT（MeasureSpec.AT_MOST）或者手动设置具体值
            // 否则需要计算下尺寸
            popupWindow = PopupWindow()
            if (contentView == null) {
                throw IllegalArgumentException("The content view is null,the layoutId=0,context=null")
            }
            popupWindow!!.contentView = contentView
            // Zero, or a negative value other than WRAP_CONTENT and MATCH_PARENT, falls back to
            // WRAP_CONTENT.
            if (width <= 0 && width != ViewGroup.LayoutParams.WRAP_CONTENT && width != ViewGroup.LayoutParams.MATCH_PARENT) {
                popupWindow!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                popupWindow!!.width = width
            }
            if (height <= 0 && height != ViewGroup.LayoutParams.WRAP_CONTENT && height != ViewGroup.LayoutParams.MATCH_PARENT) {
                popupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                popupWindow!!.height = height
            }
            // Reads back the content view that was just set on the window.
            val view = getContentView()
            // Measuring without constraints turns WRAP_CONTENT, MATCH_PARENT or zero into the
            // content's natural pixel size, which showAtAnchor needs for its offsets; this happens
            // before the menu rows below are added.
            if (width <= 0 || height <= 0) {
                view!!.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                if (width <= 0) {
                    width = view.measuredWidth
                }
                if (height <= 0) {
                    height = view.measuredHeight
                }
            }

            // Registered now so that the size is taken from the real layout after showing;
            // showAtAnchor stores anchorView before that layout pass runs.
            addLayoutListener()
            popupWindow!!.inputMethodMode = PopupWindow.INPUT_METHOD_FROM_FOCUSABLE
            popupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
            var logoutObserver = this as Popup

            //设置数据
            if (logoutObserver.binding != null) {
                var itemBinding = logoutObserver.binding as ItemBinding
                val list = itemBinding.items
                val mContext=itemBinding.context
                val callback = itemBinding.callback
                // Builds one centered text row per item with a divider before every row but the
                // first, so n items give n - 1 dividers.
                for (i in list.indices) {
                    //添加分割线
                    if (i != 0) {
                        val divider = View(mContext)
                        divider.setBackgroundResource(R.color.ios_white)
                        (contentView as LinearLayout).addView(
                            divider,
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            AppUtils.dipToPixels(1, 0.5f).toInt()
                        )
                    }
                    val textView = TextView(mContext)
                    textView.setPaddingRelative(0, AppUtils.dipToPixels(
                        1,
                        20.0f
                    ).toInt(), 0, AppUtils.dipToPixels(1, 20.0f).toInt())
                    textView.gravity = Gravity.CENTER_HORIZONTAL
                    textView.setTextColor(
                        ContextCompat.getColor(
                            AppContext.context,
                            R.color.ios_blue
                        )
                    )
                    textView.textSize = 15f
                    textView.text = list[i].text
                    // The listener receives the callback, this popup, the whole list and the row
                    // index, so a tap can report which item was chosen.
                    textView.setOnClickListener(MenuItemClickListener(callback, logoutObserver, list, i))
                    (contentView as LinearLayout).addView(
                        textView,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }
            }


            //设置动画
            if (animationStyle != 0) {
                popupWindow!!.animationStyle = animationStyle
            }


            ////设置支持模式
            if(!outsideTouchable){
                // With outside touches off, the content view is made focusable so that its key
                // listener receives key events, and touches pass through the interceptor.
                popupWindow!!.isFocusable=true
                popupWindow!!.isOutsideTouchable=false
                popupWindow!!.setBackgroundDrawable(null)
                popupWindow!!.contentView.isFocusable=true
                popupWindow!!.contentView.isFocusableInTouchMode=true
                popupWindow!!.contentView.setOnKeyListener(PopupBackKeyListener(this))
                popupWindow!!.setTouchInterceptor(PopupTouchInterceptor(this))
            }else{
                // 0x000000 is an ARGB color with zero alpha, so the background set below is fully
                // transparent.
                popupWindow!!.setFocusable(true)
                popupWindow!!.setOutsideTouchable(true)
                // 设置背景
                popupWindow!!.setBackgroundDrawable(ColorDrawable(0x000000))
            }
            // 设置Dismiss监听器
            popupWindow!!.setOnDismissListener(this)
        }
    }

    /**
     * 关闭PopupWindow窗口
     */
    open fun dismiss() {
        if (popupWindow != null) {
            popupWindow!!.dismiss()
        }
    }

    open fun getContentView(): View? {
        return if (popupWindow != null) popupWindow!!.contentView else null
    }

    /**
     * The external listener is told first; the window is then dismissed again only if it still
     * reports that it is showing.
     */
    override fun onDismiss() {
        if (dismissListener != null) {
            dismissListener!!.onDismiss()
        }
        if (popupWindow != null) {
            if (popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
            }
        }
    }

    /**
     * Each call adds another one-shot listener; getContentView must be non-null, so this works
     * only after createWindow has made the window.
     */
    fun addLayoutListener() {
        getContentView()!!.viewTreeObserver
            .addOnGlobalLayoutListener(OnGlobalLayoutListener())
    }

    /**
     * 特定逻辑处理布局监听
     */
    private inner class OnGlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Removing itself first makes it run once per registration; it then stores the laid-out
         * size for later offset calculations.
         */
        override fun onGlobalLayout() {
            getContentView()!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
            width=getContentView()!!.width
            height=getContentView()!!.height
            needsUpdate = false

            // Without a showing window there is nothing to move, but the size is still kept.
            if (popupWindow == null || !popupWindow!!.isShowing) {
                return
            }

            //跟随anchor时按新的尺寸重新定位
            if (followAnchor) {
                // Recomputes the offsets from the stored modes and offsets, then moves and resizes
                // the window; this relies on showAtAnchor having stored anchorView.
                val newWidth = width
                val newHeight = height
                val newX = calculateX(
                    anchorView!!,
                    horizontalMode,
                    newWidth,
                    offsetX
                )
                val newY = calculateY(
                    anchorView!!,
                    verticalMode,
                    newHeight,
                    offsetY
                )
                popupWindow!!.update(anchorView, newX, newY, newWidth, newHeight)
            }
        }

    }

    /**
     * 以 anchor 为基准显示弹窗
     */
    open fun showAtAnchor(
        anchor: View,
        vertPos: Int,
        horizPos: Int,
        x: Int,
        y: Int
    ) {
        // Creates the window on the first call and turns on anchor following; the anchor, offsets
        // and modes are then stored for the layout listener.
        createWindow(true)
        anchorView = anchor
        offsetX = x
        offsetY = y
        verticalMode = vertPos
        horizontalMode = horizPos
        // width and height hold the pixel sizes from createWindow's measurement or from the layout
        // listener.
        val finalX = calculateX(anchor, horizontalMode, width, x)
        val finalY = calculateY(anchor, verticalMode, height, y)

        //如果需要添加监听，则添加布局layout监听，在布局完后修改显示的位置
        if (needsUpdate) {
            addLayoutListener()
        }
        // NO_GRAVITY keeps the plain drop-down placement: the anchor's bottom-left shifted by
        // finalX and finalY.
        PopupWindowCompat.showAsDropDown(popupWindow!!, anchor, finalX, finalY, Gravity.NO_GRAVITY)
    }




}
