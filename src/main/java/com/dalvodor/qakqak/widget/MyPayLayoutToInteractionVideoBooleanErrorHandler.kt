/*
 * Discards the throwable it receives and posts a new RequestFailedEvent on the default EventBus.
 */
package com.dalvodor.qakqak.widget

import bus.EventBus
import event.RequestFailedEvent
import kotlin.jvm.internal.Lambda

internal object MyPayLayoutToInteractionVideoBooleanErrorHandler : Lambda<Unit>(1), Function1<Throwable, Unit> {
  override fun invoke(`it`: Throwable) {
    EventBus.getDefault().post(RequestFailedEvent())
  }
}
