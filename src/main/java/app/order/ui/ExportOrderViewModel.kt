/*
 * Holds the export screen's state: start and end times in milliseconds with their formatted texts,
 * the status menu entries, the search keyword and the target email. Each time setter writes one
 * number and posts its text.
 */
package app.order.ui

import androidx.lifecycle.SavedStateHandle
import app.base.core.AppViewModel
import app.core.DateFormats
import app.combine.PopMenuEntity
import app.core.process.NonNullStringLiveData
import app.core.SpHelper
import java.util.Date

class ExportOrderViewModel(state: SavedStateHandle) : AppViewModel(state) {

    /**
     * These are public fields for Java callers; ExportEmailConfirmListener refuses export when
     * endTime is below startTime.
     */
    @JvmField
    var startTime: Long = 0
    @JvmField
    var endTime: Long = 0
    /**
     * Insertion order is kept, so the menu lists the codes as written, the same codes
     * ExportOrderStatusObserver maps.
     */
    val statusOptions = mutableMapOf(
        "" to "全部订单",
        "20" to "未发货",
        "30" to "已发货",
        "0" to "已关闭",
        "40" to "已完成",
    ).map { PopMenuEntity(it.key, it.value) }.toMutableList()

    //关键字搜索内容
    val searchKeyword = NonNullStringLiveData("")

    //开始时间
    val startTimeText = NonNullStringLiveData()

    //结束时间
    val endTimeText = NonNullStringLiveData()

    //默认注册邮箱
    val registeredEmail = NonNullStringLiveData()

    /**
     * The range runs from six DAY_MILLIS before now up to now. setEndTime stores
     * startTime and setStartTime stores endTime.
     */
    init {
        val cal = DateFormats.now()
        setEndTime(cal - 6 * DateFormats.DAY_MILLIS)
        setStartTime(cal)
        registeredEmail.value = SpHelper.getString("sp_key_reg_email", "")
    }

    /**
     * 设置截止时间
     */
    fun setStartTime(time: Long) {
        endTime = time
        val date = Date(endTime)
        // postValue delivers later on the main thread, so the text can lag behind the field; one
        // trailing space follows the formatted day.
        endTimeText.postValue(DateFormats.timeDayFormat.format(date) + " ")
    }

    /**
     * 设置开始时期
     */
    fun setEndTime(time: Long) {
        startTime = time
        val date = Date(startTime)
        startTimeText.postValue(DateFormats.timeDayFormat.format(date) + " ")
    }
}
