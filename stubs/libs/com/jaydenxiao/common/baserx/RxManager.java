// Stand-in for com.jaydenxiao.common (AndroidFire "common" module, per-screen subscription manager): not served by any registry; written from this app's callers.
package com.jaydenxiao.common.baserx;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/** Holds one screen's bus registrations and subscriptions; clear() drops them all. */
public class RxManager {
    public RxBus mRxBus = RxBus.getInstance();
    private final List<Object[]> mObservables = new ArrayList<>();
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /** Calls action1 on the main thread with every content posted under eventName. */
    public <T> void on(String eventName, Action1<T> action1) {
        Observable<T> observable = mRxBus.register(eventName);
        mObservables.add(new Object[]{eventName, observable});
        mCompositeSubscription.add(observable.observeOn(RxSchedulers.mainThread())
                .subscribe(action1, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    public void add(Subscription m) {
        mCompositeSubscription.add(m);
    }

    public void clear() {
        mCompositeSubscription.clear();
        for (Object[] entry : mObservables) {
            mRxBus.unregister(entry[0], (Observable<?>) entry[1]);
        }
        mObservables.clear();
    }

    public void post(Object tag, Object content) {
        mRxBus.post(tag, content);
    }
}
