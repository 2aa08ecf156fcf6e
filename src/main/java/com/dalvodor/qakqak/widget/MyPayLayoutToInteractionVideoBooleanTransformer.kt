package com.dalvodor.qakqak.widget

import app.util.RxSchedulers
import kotlin.jvm.internal.Lambda
import rx.Flowable
import rx.ResponseSink

/**
 * Adapts a Boolean stream through RxSchedulers.applyIoToMainSchedulers into a ResponseSink for the
 * pay layout.
 */
internal object MyPayLayoutToInteractionVideoBooleanTransformer : Lambda<ResponseSink<Boolean>>(1),
    Function1<Flowable<Boolean>, ResponseSink<Boolean>> {
  override fun invoke(`it`: Flowable<Boolean>): ResponseSink<Boolean> =
    RxSchedulers.applyIoToMainSchedulers(`it`)
}
