/*
 * Moves an observable's subscription work onto the IO scheduler and delivers its emissions on the
 * Android main thread, for use with compose.
 */
package app.rx.schedulers;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class IoMainThreadTransformer implements Observable.Transformer {
    /**
     * Holds no state, so one shared instance can serve every chain.
     */
    public static final IoMainThreadTransformer instance = new IoMainThreadTransformer();

    @Override
    public final Object call(Object source) {
        Observable observable = (Observable) source;
        // subscribeOn sets where upstream work starts, whatever its position; observeOn moves only
        // the downstream callbacks to the main thread.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
