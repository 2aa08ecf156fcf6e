package com.dalvodor.qakqak.widget

import app.util.RxSchedulers
import e9.m_2
import e9.q_2

/**
 * Boolean stream transformer for a separate call site; it applies the same IO-to-main scheduling.
 */
internal object BooleanResultMapperSecond : (m_2<Boolean>) -> q_2<Boolean> {
    fun switchToMainThread(flowable: m_2<Boolean>): q_2<Boolean> {
        return RxSchedulers.applyIoToMainSchedulers(flowable);
    }
    override operator fun invoke(p0: m_2<Boolean>): q_2<Boolean> = switchToMainThread(p0)
}
