// Stand-in for com.jaydenxiao.common (AndroidFire "common" module, RxJava schedulers): not served by any registry; written from this app's callers.
package com.jaydenxiao.common.baserx;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

public class RxSchedulers {
    private static Scheduler mainThread;

    /** Work on the io pool, results on the main thread. */
    public static <T> Observable.Transformer<T, T> io_main() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(mainThread());
            }
        };
    }

    /** Runs actions through the main looper's Handler (RxAndroid is not on the class path). */
    static synchronized Scheduler mainThread() {
        if (mainThread == null) {
            final Handler handler = new Handler(Looper.getMainLooper());
            mainThread = Schedulers.from(new Executor() {
                @Override
                public void execute(Runnable command) {
                    handler.post(command);
                }
            });
        }
        return mainThread;
    }
}
