/*
 * Measures each OkHttp call's wall-clock duration, then builds a string map of URL, times, device
 * model, duration bucket and both bodies, and posts it on the event bus under one of two codes.
 * Response bodies are read from a cloned buffer, so the caller still gets an unconsumed body. The
 * process-wide userInfoPending flag lets only the first user/getUser call be reported.
 */
package app.http.log

import android.util.Log
import androidx.collection.ArrayMap
import bus.EventBus
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.TimeUtils
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import java.io.EOFException
import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import org.json.JSONException
import org.json.JSONObject

class ApiRequestLogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request();
        //返回毫秒
        val startMills = System.currentTimeMillis()
        val response = chain.proceed(request)
        val endMills = System.currentTimeMillis()
        reportRequest(request, response, startMills, endMills)
        return response
    }

    companion object {
        @JvmField
        var userInfoPending = true
    }

    fun reportRequest(request: Request, response: Response, startMills: Long, endMills: Long) {
        val url = request.url.toString()
        request.body
        // Reading here buffers the whole body; token401 becomes true only when it parses as a JSON
        // object whose result field is 401, and non-JSON text leaves it false.
        val responseBodyString = if (response.body != null) readResponseBody(response.body!!) else ""
        var token401 = false
        if (responseBodyString.isNotEmpty()) {
            token401 = try {
                JSONObject(responseBodyString).optInt("result") == 401
            } catch (e: JSONException) {
                false
            }
        }
        val shouldReport = when {
            // 过滤不必要的user/getUser,只保留第一次
            url.contains("user/getUser") -> {
                // Nothing in this class sets the flag back to true, so every later user/getUser
                // request is skipped.
                if (!userInfoPending) false else {
                    userInfoPending = false
                    true
                }
            }
            else -> true
        }
        if (!shouldReport) return

        val map = ArrayMap<String, String>()
        // An exception while filling the map is swallowed, keeping the entries added before it.
        try {
            map.put("requestURL", request.url.toString())
            map.put("startRequestTime", TimeUtils.millis2String(startMills))
            map.put("endRequestTime", TimeUtils.millis2String(endMills))
            map.put("设备型号", DeviceUtils.getModel())
            // Ranges are tried in order, so a boundary value lands in the lower bucket: 2000 ms
            // gives the first label and 2001 ms the second, while a negative span reaches the else
            // label.
            map.put("耗时", when (endMills - startMills) {
                in 0..2000 -> "2秒以内"
                in 2000..4000 -> "超过2秒"
                in 4000..6000 -> "超过4秒"
                in 6000..8000 -> "超过6秒"
                in 8000..10000 -> "超过8秒"
                in 10000L..Long.MAX_VALUE -> "超过10秒"
                else -> "无效值"
            })
            response.body?.run {
                map.put("responseBody", readResponseBody(this))
            }
            request.body?.run {
                map.put("requestBody", readRequestBody(this))
            }
        } catch (e: Exception) {
        }
        if (response.code != 200) {
            map.put("reason", response.message)
        }
        // The code only separates a body result of 401 from everything else, whatever the HTTP
        // status.
        val common_code = if (token401) 100008 else 100009
        EventBus.getDefault().post(common_code, map)
    }

    fun readRequestBody(body: RequestBody): String {
        return body.run {
            val sink = Buffer()
            try {
                writeTo(sink)
                URLDecoder.decode(sink.readUtf8(), "utf-8")
            } catch (e: IOException) {
                e.printStackTrace()
                ""
            }
        }
    }

    @Throws(IOException::class)
    fun readResponseBody(body: ResponseBody): String {
        val source: BufferedSource = body.source()
        // Requesting Long.MAX_VALUE loads the whole body into the source's buffer, which the
        // body's own reader shares.
        source.request(Long.MAX_VALUE) // Buffer the entire body.
        var buffer: Buffer = source.buffer
        var charset: Charset = Charset.forName("UTF-8")
        // 获取ResponseBody的ContentType对象
        val mediaType: MediaType? = body.contentType()
        if (mediaType != null) {
            try {
                charset = mediaType.charset(Charset.forName("UTF-8"))!!
            } catch (e: UnsupportedCharsetException) {
                Log.e("将http数据写入流异常,异常原因：{}", e.toString())
            }
        }

        // 根据缓冲内容的前缀推断响应体是否为文本
        val isPlainText: Boolean = isPlainText(buffer)
        if (!isPlainText) {
            return ""
        }
        if (body.contentLength() != 0L) {
            // Reading the clone leaves the shared buffer intact, so the body can be read again
            // here and by the interceptor's caller.
            val clone: Buffer = buffer.clone()
            return clone.readString(charset)
        }
        return ""
    }

    fun isPlainText(buffer: Buffer): Boolean {
        return try {
            val prefix = Buffer()
            // At most 64 bytes and 16 code points are inspected: a body starting with a NUL byte
            // is judged binary, while tabs and newlines pass.
            buffer.copyTo(prefix, 0, if (buffer.size < 64) buffer.size else 64L)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint: Int = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            true
        } catch (e: EOFException) {
            false
        }
    }
}
