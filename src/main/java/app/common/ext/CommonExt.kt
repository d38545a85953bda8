package app.common.ext

import android.content.Intent
import android.view.View
import app.oss.upload.CoroutineUtils
import com.jeremyliao.liveeventbus.LiveEventBus

object CommonExt {

    /** Posts one value under key, or, with several, all of them as one array. */
    fun postEvent(key: String, vararg values: String?) {
        if (values.size == 1) {
            LiveEventBus.get(key, String::class.java).post(values[0])
        } else {
            LiveEventBus.get(key, Array<String?>::class.java).post(arrayOf(*values))
        }
    }

    fun fillIntentArguments(intent: Intent, vararg params: Pair<String, Any?>) =
        CoroutineUtils.fillIntentArguments(intent, *params)

    /** Takes away the loading or error state laid over view, showing its content again. */
    fun showContent(view: View) = CoroutineUtils.scrollIntoView(view)

    /** Covers view with icon and text over color; retryText below them runs retry when tapped. */
    fun showError(view: View, icon: Int, text: String, color: Int, retryText: String, retry: () -> Unit) =
        CoroutineUtils.showErrorView(view, icon, text, color, retryText, retry)
}

/** Whether the dialog fragment is there and its dialog is on screen. */
fun androidx.fragment.app.DialogFragment?.isShowing(): Boolean = this?.dialog?.isShowing == true
