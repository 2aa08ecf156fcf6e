package playback

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

/** Lazy initializer of a controller's fade-out animation. */
class HideAnimInit(private val view: View) : () -> Animation {
    /**
     * Each call loads a new Animation from the platform's fade_out resource.
     */
    override fun invoke(): Animation = AnimationUtils.loadAnimation(view.context, android.R.anim.fade_out)
}
