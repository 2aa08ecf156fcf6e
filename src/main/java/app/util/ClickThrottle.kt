/*
 * Drops clicks that come under 500 ms after the last accepted one; a dropped click does not move
 * that start time.
 */
package app.util

class ClickThrottle {
    companion object {
        private var lastClickTime = 0L

        fun isThrottled(): Boolean {
            val time = System.currentTimeMillis()
            if (0 < time - lastClickTime && time - lastClickTime < 500) return true
            lastClickTime = time
            return false
        }
    }
}
