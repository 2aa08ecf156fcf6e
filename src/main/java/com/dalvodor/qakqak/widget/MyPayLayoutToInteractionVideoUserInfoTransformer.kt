package com.dalvodor.qakqak.widget

import app.util.RxSchedulers
import com.dalvodor.qakqak.model.bean.UserInfoBean
import kotlin.jvm.internal.Lambda
import rx.Flowable
import rx.ResponseSink

/**
 * Wraps the UserInfoBean stream with RxSchedulers.applyIoToMainSchedulers, like the other
 * pay-layout transformers.
 */
internal object MyPayLayoutToInteractionVideoUserInfoTransformer : Lambda<ResponseSink<UserInfoBean>>(1),
    Function1<Flowable<UserInfoBean>, ResponseSink<UserInfoBean>> {
  override fun invoke(`it`: Flowable<UserInfoBean>): ResponseSink<UserInfoBean> =
    RxSchedulers.applyIoToMainSchedulers(`it`)
}
