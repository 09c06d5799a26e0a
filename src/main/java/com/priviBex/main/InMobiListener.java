/*
 * Declares an empty class that holds no state and has no methods.
 */
package com.priviBex.main;

public class InMobiListener {
}
