package com.dalvodor.qakqak.widget

import app.util.RxSchedulers
import com.dalvodor.qakqak.model.bean.OrderBean
import kotlin.jvm.internal.Lambda
import rx.Flowable
import rx.ResponseSink

/**
 * Same scheduler adaptation as the Boolean transformer, typed for OrderBean responses.
 */
internal object MyPayLayoutToInteractionVideoOrderTransformer : Lambda<ResponseSink<OrderBean>>(1),
    Function1<Flowable<OrderBean>, ResponseSink<OrderBean>> {
  override fun invoke(`it`: Flowable<OrderBean>): ResponseSink<OrderBean> =
    RxSchedulers.applyIoToMainSchedulers(`it`)
}
