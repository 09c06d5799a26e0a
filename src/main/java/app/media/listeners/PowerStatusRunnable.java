/*
 * Carries a power status receiver and a charging flag fixed at construction; when run, it passes
 * the receiver's enclosing InactivityTimer and that flag to InactivityTimer.b, so the call happens
 * on whichever thread executes the runnable.
 */
package app.media.listeners;

import com.google.zxing.client.android.InactivityTimer;

public final class PowerStatusRunnable implements Runnable {
    public final boolean charging;
    public final InactivityTimer.PowerStatusReceiver receiver;

    public PowerStatusRunnable(InactivityTimer.PowerStatusReceiver powerStatusReceiver, boolean charging) {
        this.receiver = powerStatusReceiver;
        this.charging = charging;
    }

    @Override
    public final void run() {
        InactivityTimer.PowerStatusReceiver powerStatusReceiver = this.receiver;
        boolean charging = this.charging;
        InactivityTimer.b(powerStatusReceiver.this$0, charging);
    }
}
