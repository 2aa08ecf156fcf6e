package com.dalvodor.qakqak.widget

import app.util.RxSchedulers
import com.dalvodor.qakqak.model.bean.InteractionVideoBuyInfo
import kotlin.jvm.internal.Lambda
import rx.Flowable
import rx.ResponseSink

/**
 * Wraps InteractionVideoBuyInfo responses with RxSchedulers.applyIoToMainSchedulers, matching the
 * other transformers in this package.
 */
internal object MyPayLayoutToInteractionVideoBuyInfoTransformer : Lambda<ResponseSink<InteractionVideoBuyInfo>>(1),
    Function1<Flowable<InteractionVideoBuyInfo>, ResponseSink<InteractionVideoBuyInfo>> {
  override fun invoke(`it`: Flowable<InteractionVideoBuyInfo>): ResponseSink<InteractionVideoBuyInfo> =
    RxSchedulers.applyIoToMainSchedulers(`it`)
}
