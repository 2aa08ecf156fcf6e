package com.dalvodor.qakqak.ui.fragment

class PausePlayerRunnable constructor(private val mFragment: HomeVideoFragment) : Runnable {
    /**
     * Does nothing when no controller has been bound yet.
     */
    override fun run() {
        if (mFragment.videoController != null){
            mFragment.videoController?.pause()
        }
    }
}
