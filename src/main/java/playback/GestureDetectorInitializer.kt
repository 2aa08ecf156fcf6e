/*
 * On invoke, builds a GestureDetector bound to the player view, with each handler calling into it.
 * A single tap is acted on only once no second tap follows, so a double tap toggles play and pause
 * without also toggling the controller. A long press sets speed 2 and hides the controller only
 * when openLongClickSpeed is on.
 */
package playback

import android.view.GestureDetector
import android.view.MotionEvent
import com.dalvodor.qakqak.player.VodPlayerView

/** Lazy initializer of a player view's gestures: tap toggles the controller, double tap play/pause, long press 2x. */
class GestureDetectorInitializer(private val view: VodPlayerView) : () -> GestureDetector {
    override fun invoke(): GestureDetector =
        GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                view.toggleController()
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                view.togglePlayPause()
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                if (view.openLongClickSpeed) {
                    view.setSpeed(2f)
                    view.onControllerHidden()
                }
            }
        })
}
