/*
 * Discards the throwable it receives and posts a new RequestFailedEvent on the default EventBus on
 * every call.
 */
package com.dalvodor.qakqak.widget

import bus.EventBus
import event.RequestFailedEvent
import kotlin.jvm.internal.Lambda

internal object MyPayLayoutToInteractionVideoBuyInfoErrorHandler : Lambda<Unit>(1), Function1<Throwable, Unit> {
  override fun invoke(`it`: Throwable) {
    EventBus.getDefault().post(RequestFailedEvent())
  }
}
