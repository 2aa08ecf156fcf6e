/*
 * Fetches and decodes one image through the Fresco pipeline and reports the result to a callback.
 * loadBitmap builds a request with the disk and memory caches disabled, so each call fetches the
 * image again. It subscribes a BitmapSubscriber that forwards a decoded bitmap to onLoaded and any
 * failure to onError.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder

object ImageLoader {

    interface BitmapCallback {
        fun onLoaded(bitmap: Bitmap?)
        fun onError(exception: Exception)
    }

    fun loadBitmap(context: Context?, url: String?, callback: BitmapCallback?) {
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
            .setProgressiveRenderingEnabled(true)
            .disableDiskCache()
            .disableMemoryCache()
            .build()

        val dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, context)

        // CallerThreadExecutor runs the callbacks on whichever thread delivers the result, so
        // nothing here moves callback code to the main thread.
        dataSource.subscribe(BitmapSubscriber(callback), CallerThreadExecutor.getInstance())
    }

    private class BitmapSubscriber(private val callback: BitmapCallback?) : BaseBitmapDataSubscriber() {

        override fun onNewResultImpl(bitmap: Bitmap?) {
            // Fresco only guarantees this bitmap for the duration of this call, so a callback that
            // needs it later should copy it.
            callback?.onLoaded(bitmap)
        }

        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            // The cause from the data source is not passed on, so every failure reaches onError
            // with the same generic message.
            callback?.onError(Exception("Failed to load bitmap"))
        }
    }
}
