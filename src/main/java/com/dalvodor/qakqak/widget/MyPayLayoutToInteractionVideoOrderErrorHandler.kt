package com.dalvodor.qakqak.widget

import bus.EventBus
import event.RequestFailedEvent
import kotlin.jvm.internal.Lambda

internal object MyPayLayoutToInteractionVideoOrderErrorHandler : Lambda<Unit>(1), Function1<Throwable, Unit> {
  override fun invoke(`it`: Throwable) {
    // An order request failure is reported as a RequestFailedEvent, as the other requests do.
    EventBus.getDefault().post(RequestFailedEvent())
  }
}
