/*
 * Wraps Retrofit calls that return BaseEntity so a view model gets a UiModel back instead of an
 * exception. requestResult checks connectivity, runs requestEntity and turns success or any caught
 * error into that UiModel. requestEntity records each call in a shared set while it runs, throws
 * ApiException for the configured error codes and, on code "9001", saves the returned token and
 * replays the call. Most errors reach the subclass's onError on the main thread, and HTTP errors
 * are also reported to Bugly with the request URL and body. showLoading and hideLoading drive
 * loadingLiveData for the loading dialog.
 */
package app.core.process

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.SpHelper
import app.core.ReportException
import app.core.ToastUtils
import app.net.config.NetConfig
import com.solbebex.baselib.net.ApiException
import com.solbebex.baselib.net.entity.BaseEntity
import com.solbebex.baselib.ui.UiStatus
import com.solbebex.baselib.utils.loggger.LogKit
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.Buffer
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.await
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * @Description: 基础ViewModel类
 */
abstract class BaseViewModel(state: SavedStateHandle) : ViewModel() {

    /**
     * One set shared by every BaseViewModel instance: requestEntity adds a call before awaiting it
     * and removes it afterwards, so the set holds only calls still in flight.
     */
    companion object {
        // 正在请求中的请求集合
        val pendingCalls = mutableSetOf<Call<*>>()
    }

    // 加载框文案
    var loadingText: String = "加载中"
    // 加载框显示状态 LiveData
    val loadingLiveData = MutableLiveData<Boolean>()

    val loadingState = BooleanLiveData(true)
    val finishRefresh = BooleanLiveData()


    /**
     * launch  -  协程的启动方式
     * context  -  协程上下文元素，默认是 EmptyCoroutineContext
     * start  -  启动模式，有 4 种，默认是 DEFAULT
     * block  -  协程执行体
     */
    fun launchSafely(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ) = viewModelScope.launch(context, start, block)


    /**
     * 检查网络返回的响应码是否为异常状态码，若是则抛出异常
     */
    suspend fun <T> requestEntity(requestBlock: Call<BaseEntity<T>>): BaseEntity<T> {
        // 加入队列
        pendingCalls.add(requestBlock)
        // The call leaves pendingCalls once await returns or fails.
        return (try { requestBlock.await() } finally { pendingCalls.remove(requestBlock) }).also {
            // 是否为异常状态码
            if (NetConfig.errorCodes.contains(it.code)) throw ApiException(it.code, it.message)
            // 是否为请求token
            if (it.code == "9001") {
                // The token from a "9001" response is stored before the retry, so the replayed
                // request can pick it up.
                SpHelper.put("sp_key_token", it.token)
                // A Retrofit Call can run only once, hence clone(). Because also is inline, this
                // return leaves requestEntity itself with the retried result, and that retry is
                // tracked and checked again.
                return requestEntity(requestBlock.clone())
            }
        }
    }

    // 隐藏加载中控件
    fun hideLoading() {
        // postValue works from any thread, so this can be called from the catch block whatever
        // dispatcher it runs on.
        loadingLiveData.postValue(false)
    }

    /**
     * 统一处理网络请求异常
     */
    abstract fun onError(error: Throwable)


    /**
     * 请求结果处理
     * 所有网络请求都以 try catch 包裹，捕获异常后统一处理
     */
    suspend fun <T> requestResult(requestBlock: Call<BaseEntity<T>>)
    : UiModel<T> {

        // Failures thrown inside the try, including the two manual ApiExceptions below, all end as
        // a FAILED UiModel rather than reaching the caller.
        return try {
            if (!ToastUtils.isNetworkAvailable()) {
                // Being offline is raised as an ApiException so it takes the same path as a server
                // error: onError is called and its code is returned.
                throw ApiException("85797", "貌似网络不太稳定，请稍后重试")
            }
            val result = requestEntity(requestBlock)
            // Only "0000" counts as success. For example, "9002" has already been thrown by
            // requestEntity without data, while any other code such as "1234" is thrown here
            // together with the response data.
            if (result.code != "0000") {
                throw ApiException(result.code, result.message, result.data)
            }
            UiModel(UiStatus.SUCCESS, result.message, result.data, result.code)
        } catch (error: Throwable) {
            hideLoading()
            error.printStackTrace()

            LogKit.log("网络请求出错：" + error.message)

            // These errors return early with only their message, so onError is not called, nothing
            // is reported and no code is set.
            if (error is CancellationException || error is SSLPeerUnverifiedException || error is IOException) {
                return UiModel(status = UiStatus.FAILED, message = error.message)
            }

            // 异常处理
            withContext(Dispatchers.Main) {
                // 统一处理网络请求错误
                onError(error)
                // bugly 报告
                if (error is HttpException) {
                    // Serialising the request body runs on Default so the main thread is not used
                    // for it.
                    withContext(Dispatchers.Default) {
                        val okRequest = requestBlock.request()
                        val requestBody = okRequest.body()
                        var bodyString: String
                        try {
                            bodyString = if (requestBody != null) {
                                val buffer = Buffer()
                                requestBody.writeTo(buffer)
                                var charset: Charset = StandardCharsets.UTF_8
                                val contentType = requestBody.contentType()
                                // The body is decoded with the charset from its Content-Type,
                                // falling back to UTF-8.
                                if (contentType != null) charset = contentType.charset(StandardCharsets.UTF_8)!!
                                buffer.readString(charset)
                            } else ""
                        } catch (e: Exception) {
                            // If the body cannot be read, the report still goes out with an empty
                            // body.
                            bodyString = ""
                            e.printStackTrace()
                        }
                        CrashReport.postCatchedException(ReportException("网络请求错误:url:${okRequest.url()};RequestBody:${bodyString}", error))
                    }
                }
            }



            // An ApiException keeps its code and data so the caller sees the server's code. Other
            // errors carry only their message.
            when (error) {
                is ApiException -> {
                    UiModel(
                        status = UiStatus.FAILED,
                        message = error.message,
                        data = error.data as T?,
                        code = error.code
                    )
                }
                else -> UiModel(status = UiStatus.FAILED, message = error.message)
            }
        }
    }

    /**
     * 显示加载中控件
     */
    fun showLoading(loadingString: String) {
        // The text is set before posting true, so the observer reads the new text when it receives
        // the value.
        this.loadingText = loadingString
        loadingLiveData.postValue(true)
    }
}
