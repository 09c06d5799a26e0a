/*
 * Logs a received Throwable's full stack trace at error level, for use as an error callback.
 */
package app.rx.schedulers;

import android.util.Log;

import rx.functions.Action1;

public final class ErrorStackTraceLogger implements Action1 {
    /**
     * Stateless, so one shared instance serves every subscriber.
     */
    public static final ErrorStackTraceLogger instance = new ErrorStackTraceLogger();

    @Override
    public final void call(Object throwable) {
        // A non-Throwable argument throws ClassCastException.
        Log.e("ErrorStackTraceLogger", Log.getStackTraceString((Throwable) throwable));
    }
}
