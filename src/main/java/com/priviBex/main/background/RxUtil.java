package com.priviBex.main.background;

import app.common.util.helper.AppHelper;

import rx.functions.Action1;

/**
 * Small RxJava helpers.
 */
public class RxUtil {

    /**
     * An error handler that logs the error, so a subscription never crashes on it.
     */
    public static Action1<Throwable> logError() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                AppHelper.logException("RxUtil", throwable);
            }
        };
    }
}
