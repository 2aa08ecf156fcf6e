package com.dalvodor.qakqak.widget

import app.util.RxSchedulers
import com.dalvodor.qakqak.model.bean.PayInfoBean
import kotlin.jvm.internal.Lambda
import rx.Flowable
import rx.ResponseSink

/**
 * Wraps the PayInfoBean stream with RxSchedulers.applyIoToMainSchedulers to produce its
 * ResponseSink.
 */
internal object MyPayLayoutToInteractionVideoPayInfoTransformer : Lambda<ResponseSink<PayInfoBean>>(1),
    Function1<Flowable<PayInfoBean>, ResponseSink<PayInfoBean>> {
  override fun invoke(`it`: Flowable<PayInfoBean>): ResponseSink<PayInfoBean> =
    RxSchedulers.applyIoToMainSchedulers(`it`)
}
