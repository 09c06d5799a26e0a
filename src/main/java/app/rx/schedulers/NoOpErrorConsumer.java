/*
 * Swallows errors passed to it so that a subscription can ignore them.
 */
package app.rx.schedulers;

import rx.functions.Action1;

/** Ignores the error it receives. */
public final class NoOpErrorConsumer implements Action1 {
    /**
     * Stateless, so one shared instance can be reused.
     */
    public static final NoOpErrorConsumer instance = new NoOpErrorConsumer();

    @Override
    public final void call(Object th) {
    }
}
