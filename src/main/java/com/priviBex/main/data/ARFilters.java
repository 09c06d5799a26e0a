/*
 * Holds the nested filter catalogue stored under the key Filter1. An outer string key leads to an
 * inner string key, which leads to a list of ARFilterDetails.
 */
package com.priviBex.main.data;

import com.google.firebase.database.PropertyName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ARFilters implements Serializable {

    /**
     * PropertyName sits on the field, getter and setter, so Firebase uses Filter1 as the key both
     * when reading and when writing.
     */
    @PropertyName("Filter1")
    private HashMap<String , HashMap<String , List<ARFilterDetails>>> mFilter1;

    @PropertyName("Filter1")
    public HashMap<String, HashMap<String, List<ARFilterDetails>>> getmFilter1() {
        return mFilter1;
    }

    @PropertyName("Filter1")
    public void setmFilter1(HashMap<String, HashMap<String, List<ARFilterDetails>>> mFilter1) {
        this.mFilter1 = mFilter1;
    }
}
