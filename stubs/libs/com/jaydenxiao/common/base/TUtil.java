// Stand-in for com.jaydenxiao.common (AndroidFire "common" module, generic type helper): not served by any registry; written from this app's callers.
package com.jaydenxiao.common.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Creates the presenter/model named by the type arguments a screen gives its base class. */
final class TUtil {
    private TUtil() {
    }

    @SuppressWarnings("unchecked")
    static <T> T getT(Object o, Class<?> base, int i) {
        Class<?> c = o.getClass();
        while (c.getSuperclass() != null && c.getSuperclass() != base) {
            c = c.getSuperclass();
        }
        Type t = c.getGenericSuperclass();
        if (!(t instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) t).getActualTypeArguments()[i];
        if (!(arg instanceof Class)) {
            return null;
        }
        try {
            return ((Class<T>) arg).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + arg, e);
        }
    }
}
