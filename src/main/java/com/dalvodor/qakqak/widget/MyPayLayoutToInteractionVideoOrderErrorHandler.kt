package com.dalvodor.qakqak.widget

import kotlin.jvm.internal.Lambda

internal object MyPayLayoutToInteractionVideoOrderErrorHandler : Lambda<Unit>(1), Function1<Throwable, Unit> {
  override fun invoke(`it`: Throwable) {
    // Order request failures print an empty line and post no failure event.
    println()
  }
}
