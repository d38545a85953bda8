package app.network.interceptor

import android.annotation.SuppressLint
import android.provider.Settings
import app.core.EmailUtils
import app.core.ReportException
import app.core.SpHelper
import b.i.a.a.c
import com.tencent.bugly.crashreport.CrashReport
import com.ixsalio.android.supplier.App
import o.c0
import o.e0
import o.f0
import o.i0.h.f
import o.x
import o.y
import okhttp3.Protocol
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

/**
 * Adds fixed client headers and a sign header to every request. Any exception, including one from
 * the downstream call, is reported and turned into a local response instead of propagating.
 */
class AddParametersInterceptor : x {
    @JvmField
    val utf8Charset: Charset = Charset.forName("UTF-8")

    override fun a(chain: x.a): e0 = try {
        val request = (chain as f).e
        val currentTime = System.currentTimeMillis()
        var postBody = ""
        // Only a POST body enters the signature; every other method signs with an empty body
        // string.
        if ("POST" == request.b_4) {
            val requestPostBody = p.e()
            request.d?.let {
                it.writeTo(requestPostBody)
                val contentType = it.contentType()
                // A body without a content type is read as UTF-8.
                val charset = if (contentType != null) contentType.a(utf8Charset)!! else utf8Charset
                postBody = requestPostBody.Q(charset)
            }
        }
        val newRequestBuilder = c0.a(request)
        newRequestBuilder.c.a("os", "Android")
        newRequestBuilder.c.a("systemId", "supplier")
        // The same currentTime is used in the signature below, so the header and the sign always
        // agree.
        newRequestBuilder.c.a("requestTime", currentTime.toString())
        newRequestBuilder.c.a("deviceId", androidId ?: "")
        newRequestBuilder.c.a("versionCode", "10201")
        newRequestBuilder.c.a("versionName", "1.2.1")
        newRequestBuilder.c.a("Authorization", SpHelper.getString("sp_key_token", ""))
        newRequestBuilder.c.a("channel", c.a(App.getInstance(), null) ?: "")
        // Signature over the salt, the POST body, the request time and the URL
        newRequestBuilder.c.a("sign", EmailUtils.encrypt("$SALT$postBody$currentTime${request.a_3.f()}"))
        val newRequest = newRequestBuilder.a()
        chain.b(newRequest, chain.b_4, chain.c)
    } catch (e: Exception) {
        CrashReport.postCatchedException(ReportException("AddParametersInterceptor 拦截器错误", e))
        var type = y.c("application/json;charset=UTF-8")
        var charset: Charset = StandardCharsets.UTF_8
        if (type != null) {
            val typeCharset = type.a(null)
            if (typeCharset != null) {
                charset = typeCharset
            } else {
                type = y.c("$type; charset=utf-8")
            }
        }
        val buffer = p.e()
        // The end index 42 must equal the literal's length in characters, so edit both together.
        buffer.i0("{\"code\":\"0001\",\"message\":\"貌似网络不太稳定，请稍后重试\"}", 0, 42, charset)
        val contentLength = buffer.c
        val responseBuilder = e0.a()
        responseBuilder.a_3 = (chain as f).e
        responseBuilder.b_4 = Protocol.HTTP_1_1
        responseBuilder.d = ""
        // The failure is returned as status 200 with an error JSON body, not as an HTTP error.
        responseBuilder.c = 200
        responseBuilder.g = f0(type, contentLength, buffer)
        responseBuilder.a()
    }

    companion object {
        private const val SALT = "YOUR_SIGN_SALT"

        /**
         * Read once when the class loads; a null value becomes an empty deviceId header.
         */
        @SuppressLint("HardwareIds")
        @JvmField
        val androidId: String? = Settings.Secure.getString(
            App.getInstance().contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }
}
