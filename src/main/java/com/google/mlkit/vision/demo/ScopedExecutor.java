package com.google.mlkit.vision.demo;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps another executor so that, once shutdown() is called, queued runnables are dropped instead
 * of run.
 */
public class ScopedExecutor implements Executor {

    private final AtomicBoolean shutdown = new AtomicBoolean();

    /**
     * The wrapped execution.
     */
    private final Executor executor;

    /**
     * Wrap the passed in executor and only execute runnables if the executor has not been shutdown.
     */
    public ScopedExecutor(@NonNull Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(@NonNull Runnable runnable) {
        if (shutdown.get()) {
            return;
        }
        executor.execute(
                () -> {
                    // Checked again when the task runs, so a runnable queued before shutdown() but
                    // reached after it is also skipped.
                    if (!shutdown.get()) {
                        runnable.run();
                    }
                });
    }

    /**
     * After this method is called, no runnables that have been submitted will be executed.
     */
    public void shutdown() {
        shutdown.set(true);
    }
}
