package com.dalvodor.qakqak.widget

import app.util.RxSchedulers
import e9.m_2
import e9.q_2

/**
 * Boolean transformer for another call site: upstream work on IO, downstream on main.
 */
internal object BooleanResultMapperFifth : (m_2<Boolean>) -> q_2<Boolean> {
    fun applySchedulerMapping(flowable: m_2<Boolean>): q_2<Boolean> {
        return RxSchedulers.applyIoToMainSchedulers(flowable);
    }
    override operator fun invoke(p0: m_2<Boolean>): q_2<Boolean> = applySchedulerMapping(p0)
}
