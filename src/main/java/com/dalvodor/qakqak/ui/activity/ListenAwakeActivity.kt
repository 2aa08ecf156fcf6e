package com.dalvodor.qakqak.ui.activity

/**
 * The wake ad shown over the listen screen; only its type is looked at.
 */
class ListenAwakeActivity : AwakeAdvActivity()
