/*
 * Stand-in for ARCore's UnavailableSdkTooOldException (ARCore is served but native-only; see ../Session.java).
 * Declared where the app catches it; the stand-in device never throws it.
 */
package com.google.ar.core.exceptions;

public class UnavailableSdkTooOldException extends Exception {
}
