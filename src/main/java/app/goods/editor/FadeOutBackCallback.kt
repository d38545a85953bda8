/*
 * On back press, fades the view to full transparency over 250 ms with a decelerating curve, then
 * runs a BackCallbackRemover built from the callback and view once the animation ends.
 */
package app.goods.editor

import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.activity.OnBackPressedCallback

class FadeOutBackCallback(private val view: View) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        view.animate()
            .setInterpolator(DecelerateInterpolator())
            .setDuration(250L)
            .alpha(0f)
            .withEndAction(BackCallbackRemover(callback, view))
            .start()
    }
}
