/*
 * Runnable that, when run, unregisters a back-press callback and then detaches the given view from
 * its parent ViewGroup, if it has one.
 */
package app.goods.editor

import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback

class BackCallbackRemover(
        private val callback: OnBackPressedCallback,
        private val view: View
    ) : Runnable {

        override fun run() {
            callback.remove()
            (view.parent as? ViewGroup)?.removeView(view)
        }

    }
