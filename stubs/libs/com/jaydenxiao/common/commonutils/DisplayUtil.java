// Stand-in for com.jaydenxiao.common (AndroidFire "common" module, display units): not served by any registry; written from this app's callers.
package com.jaydenxiao.common.commonutils;

import android.content.res.Resources;

public class DisplayUtil {
    /** dp to pixels at the screen's density. */
    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
