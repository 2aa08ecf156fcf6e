/*
 * Stateless singleton function that takes a Boolean Flowable and returns whatever
 * RxSchedulers.applyIoToMainSchedulers makes of it, adding no logic of its own.
 */
package com.dalvodor.qakqak.widget

import app.util.RxSchedulers
import kotlin.jvm.internal.Lambda
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object MyPayLayoutToInteractionVideoBooleanTransformer : Lambda<Publisher<Boolean>>(1),
    Function1<Flowable<Boolean>, Publisher<Boolean>> {
  override fun invoke(`it`: Flowable<Boolean>): Publisher<Boolean> =
    RxSchedulers.applyIoToMainSchedulers(`it`)
}
