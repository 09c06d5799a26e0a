/*
 * Stand-in for ARCore's UnavailableArcoreNotInstalledException (ARCore is served but native-only; see ../Session.java).
 * Declared where the app catches it; the stand-in device never throws it.
 */
package com.google.ar.core.exceptions;

public class UnavailableArcoreNotInstalledException extends Exception {
}
