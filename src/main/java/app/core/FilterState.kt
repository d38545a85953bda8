/*
 * Holds the in-memory network log and turns it into rows for a debug list screen. Entries collect
 * in netInfoList, and filterEntries keeps those whose URL or bodies contain filterKeyword, newest
 * first. NetInfoAdapter binds each entry to a title line and an optional detail block. The detail
 * text's pretty-printed bodies are computed by formatJson on first expansion and then cached back
 * into the entry.
 */
package app.core

import android.graphics.Color
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.ImageView
import app.util.span.setSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solbebex.baselib.R
import java.util.Collections

object FilterState {


    /**
     * Read by filterEntries on each call; an empty value lets every entry through.
     */
    var filterKeyword = ""

    // 原始日志
    val netInfoList = Collections.synchronizedList(mutableListOf<LogEntry>())

    val infoMap = mutableMapOf<String, LogEntry>()



    /**
     * The last three fields are UI state that the adapter mutates in place: expended drives the
     * detail block, and the formatted fields cache formatJson output.
     */
    data class LogEntry(
        val index: Int = 1,
        val id: String = "",
        val method: String = "",
        val url: String = "",
        val requestBody: String = "",
        val requestTime: Long = 0,
        var code: Int = 0,
        var responseTime: Long = 0,
        var responseBody: String = "",
        var expended: Boolean = false,
        var formattedRequestBody: String = "",
        var formattedResponseBody: String = ""
    ) {
        fun matchesKeyword(keyword: String): Boolean {
            // The empty check uses the raw keyword but matching uses the trimmed one, so a keyword
            // of only spaces trims to "" and matches every entry.
            return keyword.isEmpty() ||
                    url.contains(keyword.trim(), true) ||
                    requestBody.contains(keyword.trim(), true) ||
                    responseBody.contains(keyword.trim(), true)
        }
    }

    fun filterEntries(): List<LogEntry> {
        return try {
            // Copies the shared list before filtering, so entries appended meanwhile do not affect
            // this pass.
            val filtered = netInfoList.toList()
                .filter { it.matchesKeyword(filterKeyword) }
            // Reversing the filtered copy puts the most recently added entry first.
            filtered.toMutableList().asReversed()
        } catch (e: Exception) {
            ToastUtils.showToast("调取记录出错，请重试")
            mutableListOf()
        }
    }

    class NetInfoAdapter(data: MutableList<LogEntry>) : BaseQuickAdapter<LogEntry, BaseViewHolder>(
        R.layout.baselib_recycle_item_net_info,
        data
    ) {
        /**
         * Separate span objects are needed because a Spannable holds each span instance once, so
         * reusing indexSpan for the status code would move it off the index.
         */
        val indexSpan = ForegroundColorSpan(Color.RED)
        val errorColorSpan = ForegroundColorSpan(Color.RED)
        val boldSpan = StyleSpan(Typeface.BOLD)

        init {
            // Clicks on the title block are reported through the adapter's child-click callback.
            addChildClickViewIds(R.id.block_title)
        }

        override fun convert(
            holder: BaseViewHolder,
            item: LogEntry
        ) {
            val totalSize = data.size
            // Counts down from the top: with 5 rows, position 0 shows "4" and position 4 shows
            // "0".
            val indexText = (totalSize - 1 - holder.adapterPosition).toString()
            val text = "$indexText " + if (item.code == 200) {
                "${item.method} ${item.url}"
            } else {
                "${item.method} ${item.code} ${item.url}" // 非200时同时显示状态码
            }

            // 处理标题文本的特殊样式
            var titleSpannable: CharSequence = text.setSpan(indexSpan, indexText)

            // Non-200 status codes are styled red and bold within the title.
            if (item.code != 200) {
                titleSpannable = titleSpannable.setSpan(errorColorSpan, item.code.toString())
                titleSpannable = titleSpannable.setSpan(boldSpan, item.code.toString())
            }
            holder.setText(R.id.tv_title, titleSpannable)


            if (item.expended) {
                // Formatting runs only once per entry; later binds reuse the cached text.
                if (item.formattedRequestBody.isEmpty()) {
                    item.formattedRequestBody = formatJson(item.requestBody)
                }
                if (item.formattedResponseBody.isEmpty()) {
                    item.formattedResponseBody = formatJson(item.responseBody)
                }

                // GET entries show no request body section.
                val content = if (item.method == "GET") {
                    StringBuilder("发起时间：").append(DateFormats.formatDateTime(item.requestTime))
                        .append("\n响应时间：").append(DateFormats.formatDateTime(item.responseTime))
                        .append("\n请求耗时：").append(item.responseTime - item.requestTime).append("ms")
                        .append("\nResponseBody：\n").append(item.formattedResponseBody)
                        .toString()
                } else {
                    StringBuilder("发起时间：").append(DateFormats.formatDateTime(item.requestTime))
                        .append("\n响应时间：").append(DateFormats.formatDateTime(item.responseTime))
                        .append("\n请求耗时：").append(item.responseTime - item.requestTime).append("ms")
                        .append("\nRequestBody：\n").append(item.formattedRequestBody)
                        .append("\nResponseBody：\n").append(item.formattedResponseBody)
                        .toString()
                }
                holder.setText(R.id.tv_content, content)
                holder.setGone(R.id.tv_content, false)
            } else {
                holder.setGone(R.id.tv_content, true)
            }

            // The arrow points down when expanded and is turned left when collapsed.
            holder.getView<ImageView>(R.id.iv_arrow).rotation = if (item.expended) 0f else -90f
        }
    }

    /**
     * Splits the text at braces, brackets and commas, then indents two spaces per open level. For
     * example, {"a":1} yields the lines {, "a":1 and }, with the middle line indented.
     */
    private fun formatJson(json: String): String {
        val formattedJson = json
            .replace(":{", ": {\n")
            .replace("{\"", "{\n\"")
            .replace(":[", ": [\n")
            .replace("{[", "{\n[")
            .replace("}", "\n}")
            .replace("]", "\n]")
            .replace(",", ",\n")
            .split("\n")
        var indent = ""
        return buildString {
            formattedJson.forEachIndexed { index, line ->
                val prevLine = formattedJson.getOrNull(index - 1)
                val prevLastChar = prevLine?.lastOrNull()
                val firstChar = line.firstOrNull()

                when {
                    // The first matching branch wins: a line after one ending in { or [ gains a
                    // level, and a line starting with } or ] loses one.
                    prevLastChar == '{' || prevLastChar == '[' -> indent += "  "
                    firstChar == '}' || firstChar == ']' -> indent = indent.drop(2)
                    else -> {}
                }

                append(indent).append(line).append("\n")
            }
        }
    }
}
