/*
 * Stand-in for TensorFlow Lite's Delegate (stand-in runtime: the served one is native-only). The
 * stand-in Interpreter runs every graph itself, so a delegate is accepted and not used.
 */
package org.tensorflow.lite;

public interface Delegate {
    long getNativeHandle();
}
