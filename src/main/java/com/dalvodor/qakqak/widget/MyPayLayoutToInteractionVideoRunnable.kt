/*
 * Each run passes the wrapped video's context to LocaleUtils.setAppLocale.
 */
package com.dalvodor.qakqak.widget

import app.util.LocaleUtils

public class MyPayLayoutToInteractionVideoRunnable(
    private val video: MyPayLayoutToInteractionVideo) : Runnable {
  public override fun run() {
    LocaleUtils.setAppLocale(video.context)
  }
}
