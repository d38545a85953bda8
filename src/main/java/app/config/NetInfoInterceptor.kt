package app.config

import app.core.FilterState
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.UUID

/**
 * Records each request and its response in FilterState, the store the developer settings' HTTP
 * log shows: method, URL, request body and time when the request goes out; status code, response
 * body and time when the answer comes back (a failed call keeps code 0 and its error as the body).
 */
class NetInfoInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBody = request.body()?.let { body ->
            try {
                val buffer = Buffer()
                body.writeTo(buffer)
                buffer.readString(body.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8)
            } catch (e: IOException) {
                ""
            }
        } ?: ""
        val entry = FilterState.LogEntry(
            index = FilterState.netInfoList.size + 1,
            id = UUID.randomUUID().toString(),
            method = request.method(),
            url = request.url().toString(),
            requestBody = requestBody,
            requestTime = System.currentTimeMillis()
        )
        FilterState.netInfoList.add(entry)
        synchronized(FilterState.infoMap) {
            FilterState.infoMap[entry.id] = entry
        }
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            entry.responseTime = System.currentTimeMillis()
            entry.responseBody = e.toString()
            throw e
        }
        entry.code = response.code()
        entry.responseTime = System.currentTimeMillis()
        // peekBody leaves the body unread for the caller.
        entry.responseBody = try {
            response.peekBody(Long.MAX_VALUE).string()
        } catch (e: IOException) {
            e.toString()
        }
        return response
    }
}
