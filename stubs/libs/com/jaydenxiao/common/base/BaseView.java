// Stand-in for com.jaydenxiao.common (AndroidFire "common" module, MVP view): not served by any registry; written from this app's callers.
package com.jaydenxiao.common.base;

public interface BaseView {
    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
