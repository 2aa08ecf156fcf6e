package com.dalvodor.qakqak.widget

import app.util.RxSchedulers
import com.dalvodor.qakqak.model.bean.BuyInfoBean
import e9.m_2
import e9.q_2

/**
 * Shared transformer that moves the BuyInfoBean stream's work onto the IO scheduler and delivers
 * results on main.
 */
internal object BuyInfoResultMapper : (m_2<BuyInfoBean>) -> q_2<BuyInfoBean> {
    fun processIoToMainSchedulers(flowable: m_2<BuyInfoBean>): q_2<BuyInfoBean> {
        return RxSchedulers.applyIoToMainSchedulers(flowable);
    }
    override operator fun invoke(p0: m_2<BuyInfoBean>): q_2<BuyInfoBean> = processIoToMainSchedulers(p0)
}
