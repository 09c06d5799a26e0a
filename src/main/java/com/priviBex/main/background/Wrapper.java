package com.priviBex.main.background;

import java.io.Serializable;

/**
 * Carries one object in an Intent extra: the maps handed to the AR screens.
 */
public class Wrapper implements Serializable {

    private final Object value;

    public Wrapper(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
