package app.util;

import e9.m_2;
import e9.q_2;

/**
 * 功能描述：订阅者和被订阅在不同线程的处理类
 */

public class RxSchedulers {

    /**
     * The k call sets the thread the work subscribes on and h the thread results are delivered on.
     */
    public static <T> q_2<T> applyIoToMainSchedulers(m_2<T> observable) {
        return observable.k(x9.a_2.a())
                .h(g9.a_2.a());
    }
}
