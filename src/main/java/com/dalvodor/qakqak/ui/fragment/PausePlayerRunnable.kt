package com.dalvodor.qakqak.ui.fragment

/**
 * Pauses the feed's player a moment after an interstitial ad shows over it.
 */
class PausePlayerRunnable(private val fragment: HomeVideoFragment) : Runnable {
    override fun run() {
        fragment.videoController?.pause()
    }
}
