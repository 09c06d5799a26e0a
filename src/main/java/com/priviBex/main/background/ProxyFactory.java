/*
 * Declares an empty public class with no fields or methods.
 */
package com.priviBex.main.background;

public class ProxyFactory {
}
