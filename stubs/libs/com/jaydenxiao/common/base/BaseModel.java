// Stand-in for com.jaydenxiao.common (AndroidFire "common" module, MVP model marker): not served by any registry; written from this app's callers.
package com.jaydenxiao.common.base;

public interface BaseModel {
}
