/*
 * Prepares video URLs for playback. signUrl adds a signature and a hex timestamp to m3u8 links,
 * using extractBaseUrl to split off the scheme and host. startTaskIfOnline refreshes the network
 * time on a background thread, but only when a connection exists.
 */
package app.util

import android.net.Uri
import android.text.TextUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import java.util.Date

/**
 * <p>
 * 处理视频播放的签名
 */

object UrlHelper{

    @JvmStatic
    fun startTaskIfOnline() {
        if (NetworkUtils.isConnected()) {
            Thread {
                runBackgroundTask()
            }.start()
        }
    }

    private fun runBackgroundTask() {
        NtpClient.fetchNetworkTime()
    }

    fun extractBaseUrl(url: String): String {
        // Only http and https URLs are split, and anything else, including an empty string, yields
        // an empty base.
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return ""
        }
        try {
            val uri = Uri.parse(url)
            val domain = uri.host
            // The result keeps only the scheme and host, so any port, path and query are dropped.
            return when {
                !domain.isNullOrEmpty() && url.startsWith("http://") -> "http://$domain"
                !domain.isNullOrEmpty() && url.startsWith("https://") -> "https://$domain"
                else -> ""
            }
        } catch (e: Exception) {
            return ""
        }
    }


    fun signUrl(url: String): String {
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        
        // 判断是否需要签名
        if (!(url.contains(".m3u8?") || url.endsWith(".m3u8"))) {
            return url
        }
        
        // 获取认证状态
        val authStatus =
            AppConfig.config?.mapData?.authentication_status?.status?.itemValue ?: ""
        
        // An authentication status of "0" turns signing off, while a missing status becomes an
        // empty string and the URL is still signed.
        if ("0" == authStatus) {
            return url
        }
        
        // 提取基础URL和路径
        val baseUrl = extractBaseUrl(url)
        // replace removes every occurrence of the base, and the remaining path keeps its leading
        // slash, so the path is appended below without another separator.
        val path = url.replace(baseUrl, "")
        
        // 生成时间戳
        val ntpTime = TimeUtils.millis2Date(TimeUtils.getNowMills() + AppConfig.networkTimeOffset)
        // The time is shifted by AppConfig.networkTimeOffset before formatting.
        val dateStamp = formatDateStamp(ntpTime)
        
        // 生成签名
        val signature = HashUtils.md5(AppConfig.appSecretKey + path + dateStamp)
        val timestamp = dateStamp
        
        // 构建签名后的URL
        return baseUrl + "/" + signature + "/" + timestamp + path
    }

    
    fun formatDateStamp(date: Date): String {
        // Produces whole seconds in lowercase hex: 1,000,000 ms gives 1000 seconds, which formats
        // as "3e8".
        val timestamp = date.time / 1000
        return timestamp.toString(16)
    }
}
