/*
 * Stateless singleton function that forwards a UserInfoBean Flowable to
 * RxSchedulers.applyIoToMainSchedulers and returns the resulting Publisher unchanged.
 */
package com.dalvodor.qakqak.widget

import app.util.RxSchedulers
import com.dalvodor.qakqak.model.bean.UserInfoBean
import kotlin.jvm.internal.Lambda
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object MyPayLayoutToInteractionVideoUserInfoTransformer : Lambda<Publisher<UserInfoBean>>(1),
    Function1<Flowable<UserInfoBean>, Publisher<UserInfoBean>> {
  override fun invoke(`it`: Flowable<UserInfoBean>): Publisher<UserInfoBean> =
    RxSchedulers.applyIoToMainSchedulers(`it`)
}
