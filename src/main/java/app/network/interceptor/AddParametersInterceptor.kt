/*
 * Adds client headers and a signature to each request passing through, and turns any exception
 * thrown while doing so or while proceeding into a synthetic JSON response. For POST requests the
 * body is copied into a buffer and read as text so it can be signed; other methods sign an empty
 * body. On failure the error is reported to Bugly and a 200 reply carrying an error code is
 * returned instead of throwing.
 */
package app.network.interceptor

import android.annotation.SuppressLint
import android.provider.Settings
import app.core.EmailUtils
import app.core.ReportException
import app.core.SpHelper
import app.config.AppContext
import com.tencent.bugly.crashreport.CrashReport
import com.ixsalio.android.supplier.App
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

class AddParametersInterceptor : Interceptor {
    @JvmField
    val utf8Charset: Charset = Charset.forName("UTF-8")

    override fun intercept(chain: Interceptor.Chain): Response = try {
        val request = chain.request()
        val currentTime = System.currentTimeMillis()
        var postBody = ""
        if ("POST" == request.method()) {
            val requestPostBody = Buffer()
            request.body()?.let {
                it.writeTo(requestPostBody)
                val contentType = it.contentType()
                // charset(utf8Charset) falls back to UTF-8 when the content type names no charset,
                // so the assertion does not fail.
                val charset = if (contentType != null) contentType.charset(utf8Charset)!! else utf8Charset
                postBody = requestPostBody.readString(charset)
            }
        }
        val newRequestBuilder = request.newBuilder()
        newRequestBuilder.addHeader("os", "Android")
        newRequestBuilder.addHeader("systemId", "supplier")
        newRequestBuilder.addHeader("requestTime", currentTime.toString())
        // androidId can be null, so an empty header value is sent instead.
        newRequestBuilder.addHeader("deviceId", androidId ?: "")
        newRequestBuilder.addHeader("versionCode", "10201")
        newRequestBuilder.addHeader("versionName", "1.2.1")
        newRequestBuilder.addHeader("Authorization", SpHelper.getString("sp_key_token", ""))
        newRequestBuilder.addHeader("channel", AppContext.channel)
        // Signature over the salt, the POST body, the request time and the URL
        newRequestBuilder.addHeader("sign", EmailUtils.encrypt("$SALT$postBody$currentTime${request.url()}"))
        val newRequest = newRequestBuilder.build()
        // Network exceptions from proceed are also caught below and become the fallback response.
        chain.proceed(newRequest)
    } catch (e: Exception) {
        CrashReport.postCatchedException(ReportException("AddParametersInterceptor 拦截器错误", e))
        var type = MediaType.parse("application/json;charset=UTF-8")
        var charset: Charset = StandardCharsets.UTF_8
        // The parsed type already names UTF-8, so its charset is used; the else branch would
        // append one.
        if (type != null) {
            val typeCharset = type.charset(null)
            if (typeCharset != null) {
                charset = typeCharset
            } else {
                type = MediaType.parse("$type; charset=utf-8")
            }
        }
        val buffer = Buffer()
        buffer.writeString("{\"code\":\"0001\",\"message\":\"貌似网络不太稳定，请稍后重试\"}", 0, 42, charset)
        val contentLength = buffer.size()
        val responseBuilder = Response.Builder()
        responseBuilder.request(chain.request())
        responseBuilder.protocol(Protocol.HTTP_1_1)
        responseBuilder.message("")
        // Status 200 lets the call succeed; callers see the failure only through the body's code
        // field.
        responseBuilder.code(200)
        responseBuilder.body(ResponseBody.create(type, contentLength, buffer))
        responseBuilder.build()
    }

    companion object {
        private const val SALT = "YOUR_SIGN_SALT"

        @SuppressLint("HardwareIds")
        @JvmField
        val androidId: String? = Settings.Secure.getString(
            App.instance.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }
}
