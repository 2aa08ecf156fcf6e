package com.dalvodor.qakqak.widget

import app.util.RxSchedulers
import e9.m_2
import e9.q_2

/**
 * Boolean stream transformer for another call site, with the same IO-to-main scheduling.
 */
internal object BooleanResultMapperSixth : (m_2<Boolean>) -> q_2<Boolean> {
    fun processIoToMain(flowable: m_2<Boolean>): q_2<Boolean> {
        return RxSchedulers.applyIoToMainSchedulers(flowable);
    }
    override operator fun invoke(p0: m_2<Boolean>): q_2<Boolean> = processIoToMain(p0)
}
