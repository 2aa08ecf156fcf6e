package com.dalvodor.qakqak.ui.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The half-height web page over the listen screen; only its type is looked at.
 */
class ListenHalfWebActivity : AppCompatActivity()
