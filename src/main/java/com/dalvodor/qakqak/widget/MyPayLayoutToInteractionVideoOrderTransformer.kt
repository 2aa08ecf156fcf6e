/*
 * Stateless singleton function that passes an OrderBean Flowable to
 * RxSchedulers.applyIoToMainSchedulers and returns the resulting Publisher, adding no logic of its
 * own.
 */
package com.dalvodor.qakqak.widget

import app.util.RxSchedulers
import com.dalvodor.qakqak.model.bean.OrderBean
import kotlin.jvm.internal.Lambda
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object MyPayLayoutToInteractionVideoOrderTransformer : Lambda<Publisher<OrderBean>>(1),
    Function1<Flowable<OrderBean>, Publisher<OrderBean>> {
  override fun invoke(`it`: Flowable<OrderBean>): Publisher<OrderBean> =
    RxSchedulers.applyIoToMainSchedulers(`it`)
}
