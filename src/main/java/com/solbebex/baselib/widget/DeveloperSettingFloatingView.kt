/*
 * Shows a settings icon that the user can drag after a long press and that snaps to the left or
 * right screen edge when released. Every touch goes to a GestureDetector first, and its long-press
 * callback vibrates if the VIBRATE permission is granted, records the raw touch point and sets
 * dragging. While dragging is set, onTouchEvent moves the view by changing its start and top
 * margins. On release it writes the final margins to companion fields shared by every instance.
 */
package com.solbebex.baselib.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat
import app.util.AppUtils
import com.solbebex.baselib.R

/**
 * 用于设置的浮动按钮.
 * 长按后可拖动，松手时贴靠到屏幕左侧或右侧
 */
class DeveloperSettingFloatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatImageView(context, attrs, defStyleAttr), GestureDetector.OnGestureListener {
    private var lastRawX = 0f
    private var lastRawY = 0f
    private val vibrator: Vibrator
    /**
     * Set only by onLongPress and cleared on ACTION_UP or ACTION_CANCEL; while it is false, move
     * events leave the view in place.
     */
    private var dragging = false
    private val gestureDetector: GestureDetector

    override fun onDown(event: MotionEvent): Boolean {
        return false
    }

    override fun onShowPress(event: MotionEvent) {}
    override fun onSingleTapUp(event: MotionEvent): Boolean {
        return false
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return false
    }

    override fun onLongPress(xp: MotionEvent) {
        // Dragging works by editing margins, so without MarginLayoutParams the long press is
        // ignored and no drag starts.
        if (!(layoutParams is ViewGroup.MarginLayoutParams)) {
            return
        }
        if (ContextCompat.checkSelfPermission(context, "android.permission.VIBRATE")
            == PackageManager.PERMISSION_GRANTED
        ) {
            // VibrationEffect needs API 26, so older devices use the plain millisecond overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    VibrationEffect.createOneShot(
                        100,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            } else {
                vibrator.vibrate(15)
            }
        }
        // Raw coordinates are relative to the screen, so the deltas stay correct while the view
        // itself moves under the finger.
        lastRawX = xp.rawX
        lastRawY = xp.rawY
        dragging = true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    /**
     * Keep the last snapped position; inside this class they are written only when a drag ends.
     */
    companion object {
        @JvmField
        var savedMarginStart = 0
        @JvmField
        var savedMarginTop = AppUtils.dipToPixels(1, 200).toInt()

    }
    init {
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        gestureDetector = GestureDetector(context, this)
        scaleType = ImageView.ScaleType.FIT_XY
        setImageResource(R.drawable.baselib_setting)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Events reach the detector first so it can time the long press; only a true result from
        // it skips the drag handling below.
        if (gestureDetector.onTouchEvent(event)) {
            return true
        }
        if (event.action == MotionEvent.ACTION_MOVE && dragging) {
            val rawX = event.rawX
            val rawY = event.rawY
            // The view moves by the change since the previous event: lastRawX 100 and rawX 112 add
            // 12px to marginStart, and reassigning layoutParams requests a new layout.
            val dx = rawX - lastRawX
            val dy = rawY - lastRawY
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart += dx.toInt()
            params.topMargin += dy.toInt()
            layoutParams = params
            lastRawX = rawX
            lastRawY = rawY
            return true
        }
        if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
            if (dragging) {
                dragging = false
                val params = layoutParams as ViewGroup.MarginLayoutParams
                val left = params.marginStart
                // The view snaps by its center: on a 1080px screen, a 120px-wide view at
                // marginStart 500 has its center at 560, which is past half, so marginStart
                // becomes 960; at 400 the center is 460 and marginStart becomes 0.
                val estimatedCenterX = (left + params.width / 2).toFloat()
                val screen = resources.displayMetrics.widthPixels.toFloat()
                params.marginStart =
                    if (estimatedCenterX / screen > 0.5f) resources.displayMetrics.widthPixels - params.width else 0
                layoutParams = params
                savedMarginStart = if (layoutParams is ViewGroup.MarginLayoutParams) {
                    MarginLayoutParamsCompat.getMarginStart(layoutParams as ViewGroup.MarginLayoutParams)
                } else {
                    0
                }
                savedMarginTop = if (layoutParams is ViewGroup.MarginLayoutParams) {
                    (layoutParams as ViewGroup.MarginLayoutParams?)!!.topMargin
                } else {
                    0
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

}
