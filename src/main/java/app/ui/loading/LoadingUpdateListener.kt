/*
 * Copies each animated value into the loading view's logo drawable as its fraction, then schedules
 * a redraw on the next animation frame.
 */
package app.ui.loading

import android.animation.ValueAnimator

import com.solbebex.baselib.widget.TYLoadingView

class LoadingUpdateListener constructor(private val loadingView: TYLoadingView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Floats, or this cast throws.
        var fraction = animation.animatedValue as Float
        // The logo progress is clamped to 1
        loadingView.logoDrawable.fraction = (if (fraction > 1) {
            fraction = 1f;
            fraction
        } else fraction)
        loadingView.postInvalidateOnAnimation()
    }
}
