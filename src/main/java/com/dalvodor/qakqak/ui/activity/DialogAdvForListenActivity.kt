package com.dalvodor.qakqak.ui.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The interstitial host over the listen screen; only its type is looked at.
 */
class DialogAdvForListenActivity : AppCompatActivity()
