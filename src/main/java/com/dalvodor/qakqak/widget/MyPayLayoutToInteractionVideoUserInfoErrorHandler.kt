/*
 * Discards the throwable it receives and only prints an empty line to standard output.
 */
package com.dalvodor.qakqak.widget

import kotlin.jvm.internal.Lambda

internal object MyPayLayoutToInteractionVideoUserInfoErrorHandler : Lambda<Unit>(1), Function1<Throwable, Unit> {
  override fun invoke(`it`: Throwable) {
    println()
  }
}
