/*
 * Stateless singleton function for InteractionVideoBuyInfo streams: it hands the Flowable to
 * RxSchedulers.applyIoToMainSchedulers and returns that result unchanged, so it fits wherever a
 * one-argument Flowable-to-Publisher function is expected.
 */
package com.dalvodor.qakqak.widget

import app.util.RxSchedulers
import com.dalvodor.qakqak.model.bean.InteractionVideoBuyInfo
import kotlin.jvm.internal.Lambda
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object MyPayLayoutToInteractionVideoBuyInfoTransformer : Lambda<Publisher<InteractionVideoBuyInfo>>(1),
    Function1<Flowable<InteractionVideoBuyInfo>, Publisher<InteractionVideoBuyInfo>> {
  override fun invoke(`it`: Flowable<InteractionVideoBuyInfo>): Publisher<InteractionVideoBuyInfo> =
    RxSchedulers.applyIoToMainSchedulers(`it`)
}
