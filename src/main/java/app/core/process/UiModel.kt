package app.core.process

import com.solbebex.baselib.ui.UiStatus

/**
 * UI数据包装类(包含加载状态,处理业务所需数据结果)
 */
data class UiModel<T>(
    var status: UiStatus = UiStatus.FAILED,  //加载状态
    val message: String? = null,  //消息
    val data: T? = null,  //数据
    val code: String? = ""   //状态码
) {
    //是否消费过
    var consumed: Boolean = false

    val isSuccess 
        get() = status == UiStatus.SUCCESS

    /**
     * Hands out data only once: the first call marks the model consumed and returns data, later
     * calls return null.
     */
    fun takeData(): T? {
        return if (consumed) {
            null
        } else {
            consumed = true
            data
        }
    }

    //尝试消费数据，返回此前是否未被消费
    fun tryConsume(): Boolean {
        return if (consumed) {
            false
        } else {
            consumed = true
            true
        }
    }

    override fun toString(): String {
        return "UiModel(status=$status, message=$message, data=$data, code=$code)"
    }

}

/** The same outcome carrying other data, e.g. a plain Any() or the position a request was for. */
fun <T, R> UiModel<T>.withData(data: R): UiModel<R> = UiModel(status, message, data, code)

@JvmName("modelWithData")
fun <T, R> withData(model: UiModel<T>, data: R): UiModel<R> = model.withData(data)

fun <T, R> UiModel<T>.toEmptyData(data: R): UiModel<R> = withData(data)
