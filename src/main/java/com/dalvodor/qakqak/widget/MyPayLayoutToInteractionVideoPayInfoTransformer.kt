/*
 * Stateless singleton function for PayInfoBean streams that only forwards the Flowable to
 * RxSchedulers.applyIoToMainSchedulers and returns the resulting Publisher.
 */
package com.dalvodor.qakqak.widget

import app.util.RxSchedulers
import com.dalvodor.qakqak.model.bean.PayInfoBean
import kotlin.jvm.internal.Lambda
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object MyPayLayoutToInteractionVideoPayInfoTransformer : Lambda<Publisher<PayInfoBean>>(1),
    Function1<Flowable<PayInfoBean>, Publisher<PayInfoBean>> {
  override fun invoke(`it`: Flowable<PayInfoBean>): Publisher<PayInfoBean> =
    RxSchedulers.applyIoToMainSchedulers(`it`)
}
