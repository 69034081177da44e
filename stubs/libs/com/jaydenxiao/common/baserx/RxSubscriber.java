// Stand-in for com.jaydenxiao.common (AndroidFire "common" module, subscriber with loading dialog): not served by any registry; written from this app's callers.
package com.jaydenxiao.common.baserx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import rx.Subscriber;

/** Hands results to _onNext and failures to _onError, showing a loading dialog meanwhile if asked. */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    private final Context context;
    private final boolean showDialog;
    private ProgressDialog dialog;

    public RxSubscriber(Context context) {
        this(context, true);
    }

    public RxSubscriber(Context context, boolean showDialog) {
        this.context = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showDialog && context instanceof Activity) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    @Override
    public void onCompleted() {
        dismiss();
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        e.printStackTrace();
        _onError(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
