// Stand-in for com.jaydenxiao.common (AndroidFire "common" module, base application): not served by any registry; written from this app's callers.
package com.jaydenxiao.common.baseapp;

import android.app.Application;
import android.content.Context;

/** The app's Application extends this; the library's static helpers reach the app through it. */
public class BaseApplication extends Application {
    private static BaseApplication baseApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        baseApplication = this;
    }

    public static Context getAppContext() {
        return baseApplication;
    }
}
