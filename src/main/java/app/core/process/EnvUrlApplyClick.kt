/*
 * Applies a typed base URL, but only in the DEBUG environment. Input is trimmed, then rejected if
 * it lacks an http prefix or names the release host. Otherwise the server is switched and the
 * dialog closed.
 */
package app.core.process

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.config.AppConfig
import app.config.AppContext
import app.core.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.solbebex.baselib.Environment
import com.solbebex.baselib.ui.NActivity
import java.net.URL

class EnvUrlApplyClick(
    val et: EditText,
    val activity: NActivity<*, *>,
    val dialog: DialogFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (AppConfig.environment == Environment.DEBUG) {
            //允许切换BASE_URL
            val newUrl = et.text.toString().trim()
            // Checks only the prefix, so https passes too. Text without a scheme gets the "enter a
            // correct url" toast.
            if (!newUrl.startsWith("http")) {
                ToastUtils.showToast("请输入正确的url")
            } else if (newUrl.contains(URL(AppContext.baseUrlRelease).host)) {
                ToastUtils.showToast("不允许切到此环境")
            } else {
                NActivity.switchServer(activity, newUrl)
                dialog.dismiss()
            }
        } else {
            ToastUtils.showToast("BETA环境不可切换服务器")
        }
        // Runs after every branch, rejected ones included.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
