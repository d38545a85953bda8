/*
 * Turns a successful captcha-parameter result into the JSON object that the fragment's gt3Config
 * reads, then starts verification through gt3GeetestUtils. The entity is serialized with Gson and
 * parsed back into a JSONObject. If parsing fails, the error is reported and api1Json is set to
 * null, but getGeetest still runs.
 */
package app.login

import androidx.lifecycle.Observer
import app.core.ReportException
import app.core.process.UiModel
import com.google.gson.Gson
import com.tencent.bugly.crashreport.CrashReport
import com.ixsalio.android.supplier.repository.entity.GTApi1Entity
import com.ixsalio.android.supplier.ui.login.LoginFragment
import org.json.JSONException
import org.json.JSONObject

/**
 * 极验验证参数观察者
 */
class CaptchaConfigObserver(private val fragment: LoginFragment) : Observer<UiModel<GTApi1Entity>> {
    override fun onChanged(result: UiModel<GTApi1Entity>) {
        if (result.isSuccess) {
            val entity = result.takeData()
            if (entity != null) {
                try {
                    fragment.gt3Config.api1Json = JSONObject(Gson().toJson(entity))
                } catch (e: JSONException) {
                    e.printStackTrace()
                    val desc = "极验api1Json错误:" + Gson().toJson(entity)
                    CrashReport.postCatchedException(ReportException(desc, e))
                    // Setting null here replaces any object left over from an earlier result.
                    fragment.gt3Config.api1Json = null
                }
                fragment.gt3GeetestUtils.getGeetest() //当所有参数全部完成了，就开始验证
            }
        }
    }
}
