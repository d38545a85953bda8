/*
 * Holds the app's single Retrofit instance and its OkHttp client. Both are built lazily on the
 * first access to retrofit, so baseUrl must be assigned before that or the lateinit read throws.
 * Changes to baseUrl after that first access have no effect. errorCodes lists the response codes
 * that requestEntity turns into an ApiException.
 */
package app.net.config

import app.config.AppContext
import com.google.gson.GsonBuilder
import com.solbebex.baselib.net.NullFilterJsonDeserializer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

/**
 * @Description: 网络配置类
 * @classpath: app.net.config.NetConfig
 */
object NetConfig {

    // 错误码处理
    val errorCodes = arrayOf("9002", "9003", "9005")

    // baseUrl
    lateinit var baseUrl: String

    // 使用懒加载
    val retrofit by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        // The deserializer is registered for the Any hierarchy, so Gson passes every type it
        // parses through it.
        Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
                // 反序列化的时候去除null的元素
                .registerTypeHierarchyAdapter(Any::class.java, NullFilterJsonDeserializer())
                .create()))
            .client(okHttpClient).build()
    }


    /**
     * The timeouts are 10 seconds to connect and 20 seconds to read. Failed connections are
     * retried.
     */
    private val okHttpClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        val builder = okhttp3.OkHttpClient.Builder()
            .connectTimeout(10 * 1000L, TimeUnit.MILLISECONDS)
            .readTimeout(20 * 1000L, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(true)
        // The interceptor lists are read once, when the client is built. A null entry throws
        // IllegalArgumentException and aborts building both the client and Retrofit. Network
        // interceptors see each network request, while the ones added below wrap the whole call.
        AppContext.networkInterceptors.takeIf { it.isNotEmpty() }?.forEach {
            builder.addNetworkInterceptor(it ?: throw IllegalArgumentException("interceptor == null"))
        }
        AppContext.interceptors.takeIf { it.isNotEmpty() }?.forEach {
            builder.addInterceptor(it ?: throw IllegalArgumentException("interceptor == null"))
        }
        builder.build()
    }
}
