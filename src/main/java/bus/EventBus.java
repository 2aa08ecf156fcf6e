package bus;

import app.util.LogUtils;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's one event bus (RxJava PublishSubject): every name the code posts or listens under
 * (bus.RxBus, bus.AppEventBus, n7./rxbus./app.bus.EventBus) is this singleton.
 */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    /**
     * toSerialized lets any thread post. A PublishSubject gives a subscriber only the events
     * posted after it subscribes, with no replay.
     */
    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    /**
     * The code channel (request timings, ad reports: codes 100005-100009): nothing listens to
     * it, so the report is logged.
     */
    public void post(int code, Object data) {
        LogUtils.debug("EventBus", code + " " + data);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        // Passes only events of that class or its subclasses.
        return subject.ofType(type);
    }
}
