/*
 * Opens the customer-service page by passing AppConfig.customerServiceUrl, titled with the
 * contact_service string, to WebViewLauncher.
 */
package contact

import android.content.Context
import app.util.AppConfig
import app.util.StringUtils
import app.util.WebViewLauncher
import com.dalvodor.qakqak.R

/**
 * Opens the customer-service page from the personal tab.
 */
class ContactHelper {
    companion object {
        fun open(context: Context) {
            WebViewLauncher.openUrlWithTitle(context, AppConfig.customerServiceUrl, StringUtils.getStringById(R.string.contact_service))
        }
    }
}
