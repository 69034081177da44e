// Stand-in for com.jaydenxiao.common (AndroidFire "common" module, event bus over RxJava subjects): not served by any registry; written from this app's callers.
package com.jaydenxiao.common.baserx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/** One bus for the whole app: what is posted under a tag reaches every subscriber of an equal tag. */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    private final Map<Object, List<Subject<Object, Object>>> subjects = new HashMap<>();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public synchronized <T> Observable<T> register(Object tag) {
        List<Subject<Object, Object>> list = subjects.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            subjects.put(tag, list);
        }
        Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());
        list.add(subject);
        @SuppressWarnings("unchecked")
        Observable<T> observable = (Observable<T>) (Observable<?>) subject;
        return observable;
    }

    public synchronized void unregister(Object tag, Observable<?> observable) {
        List<Subject<Object, Object>> list = subjects.get(tag);
        if (list != null) {
            list.remove(observable);
            if (list.isEmpty()) {
                subjects.remove(tag);
            }
        }
    }

    public void post(Object tag, Object content) {
        List<Subject<Object, Object>> list;
        synchronized (this) {
            List<Subject<Object, Object>> registered = subjects.get(tag);
            if (registered == null) {
                return;
            }
            list = new ArrayList<>(registered);
        }
        for (Subject<Object, Object> subject : list) {
            subject.onNext(content);
        }
    }
}
