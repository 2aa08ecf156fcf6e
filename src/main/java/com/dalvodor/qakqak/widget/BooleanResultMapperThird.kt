package com.dalvodor.qakqak.widget

import app.util.RxSchedulers
import e9.m_2
import e9.q_2

/**
 * Boolean IO-to-main transformer for another call site; its behaviour is the same as the others.
 */
internal object BooleanResultMapperThird : (m_2<Boolean>) -> q_2<Boolean> {
    fun switchToMain(flowable: m_2<Boolean>): q_2<Boolean> {
        return RxSchedulers.applyIoToMainSchedulers(flowable);
    }
    override operator fun invoke(p0: m_2<Boolean>): q_2<Boolean> = switchToMain(p0)
}
