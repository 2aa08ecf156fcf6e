package com.dalvodor.qakqak.widget

import app.util.RxSchedulers
import e9.m_2
import e9.q_2

/**
 * Transformer for Boolean streams: work runs on IO, and subscribers observe on the main thread.
 */
internal object BooleanResultMapper : (m_2<Boolean>) -> q_2<Boolean> {
    fun transformToMainThread(flowable: m_2<Boolean>): q_2<Boolean> {
        return RxSchedulers.applyIoToMainSchedulers(flowable);
    }
    override operator fun invoke(p0: m_2<Boolean>): q_2<Boolean> = transformToMainThread(p0)
}
