package com.priviBex.main.background;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Takes the visible range of a list on every scroll step and hands on only the range where the
 * scrolling rested for THROTTLE_MS, on the main thread.
 */
public class ThrottleTrackingBus {

    private static final long THROTTLE_MS = 1000;

    private final PublishSubject<VisibleState> publishSubject = PublishSubject.create();
    private final Subscription subscription;

    public ThrottleTrackingBus(Action1<VisibleState> onSuccess, Action1<Throwable> onError) {
        subscription = publishSubject
                .debounce(THROTTLE_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
    }

    public void postViewEvent(VisibleState visibleState) {
        publishSubject.onNext(visibleState);
    }

    public void unsubscribe() {
        subscription.unsubscribe();
    }

    /**
     * The first and last list positions on screen.
     */
    public static class VisibleState {
        private final int firstCompletelyVisible;
        private final int lastCompletelyVisible;

        public VisibleState(int firstCompletelyVisible, int lastCompletelyVisible) {
            this.firstCompletelyVisible = firstCompletelyVisible;
            this.lastCompletelyVisible = lastCompletelyVisible;
        }

        public int getfirstCompletelyVisible() {
            return firstCompletelyVisible;
        }

        public int getlastCompletelyVisible() {
            return lastCompletelyVisible;
        }
    }
}
