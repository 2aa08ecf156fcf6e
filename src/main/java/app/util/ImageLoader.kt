package app.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

object ImageLoader {

    interface BitmapCallback {
        fun onLoaded(bitmap: Bitmap?)
        fun onError(exception: Exception)
    }

    /**
     * Loads the image at url as a bitmap and reports through callback; a null callback silently
     * drops the result.
     */
    fun loadBitmap(context: Context?, url: String?, callback: BitmapCallback?) {
        val request = y5.b_2.w(Uri.parse(url))
            .G(true)
            .b()
            .c()
            .a()

        val dataSource = k4.c_2.a().d(request, context)

        dataSource.c(BitmapSubscriber(callback), w3.a_2.a())
    }

    private class BitmapSubscriber(private val callback: BitmapCallback?) : q5.b_2() {

        override fun g(bitmap: Bitmap?) {
            callback?.onLoaded(bitmap)
        }

        /**
         * The failure cause from the data source is not passed on; callers always get the same
         * generic exception.
         */
        override fun e(dataSource: i4.c_2<c4.a_2<u5.c_2>>) {
            callback?.onError(Exception("Failed to load bitmap"))
        }
    }
}
