/*
 * Stand-in for ARCore's Coordinates2d (see Session.java): the two coordinate spaces that the
 * background renderer maps between.
 */
package com.google.ar.core;

public enum Coordinates2d {
    OPENGL_NORMALIZED_DEVICE_COORDINATES,
    TEXTURE_NORMALIZED
}
