package app.util;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 功能描述：订阅者和被订阅在不同线程的处理类
 */

public class RxSchedulers {

    /**
     * The work subscribes on the io scheduler and results are delivered on the main thread.
     */
    public static <T> Flowable<T> applyIoToMainSchedulers(Flowable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
