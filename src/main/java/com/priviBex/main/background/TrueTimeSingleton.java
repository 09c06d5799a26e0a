/*
 * Returns the current time in milliseconds, taken from TrueTime once that library is initialised
 * and from the device clock until then; getInstance hands out one lazily created shared object.
 */
package com.priviBex.main.background;

import com.instacart.library.truetime.TrueTime;

public class TrueTimeSingleton {

    private static TrueTimeSingleton sSoleInstance;
    public Thread initThread;

    //private constructor.
    private TrueTimeSingleton() {
    }

    public static TrueTimeSingleton getInstance() {
        if (sSoleInstance == null) { //if there is no instance available... create new one
            sSoleInstance = new TrueTimeSingleton();
        }
        return sSoleInstance;
    }


    /**
     * While TrueTime is uninitialised, each call starts a new initialisation thread and, unless
     * that has already finished by the next check, answers with System.currentTimeMillis; any
     * exception also falls back to the device clock.
     */
    public long getCurrentTime() {
        try {
            if (!TrueTime.isInitialized()) {
                initThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            TrueTime.build().initialize();
                        } catch (Exception s) {

                        }
                    }

                });
                initThread.start();
                if (!TrueTime.isInitialized()) {
                    return System.currentTimeMillis();
                } else {
                    return TrueTime.now().getTime();
                }
            } else {
                return TrueTime.now().getTime();
            }
        } catch (Exception w) {
            String s = " Exception with true time singleton " + w;

        }
        return System.currentTimeMillis();

    }


}
