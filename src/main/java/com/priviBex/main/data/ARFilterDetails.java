/*
 * Serializable holder pairing a filter image URL with its text. The empty constructor and setters
 * let it be filled field by field, and ARFilters nests lists of it inside two levels of
 * string-keyed maps.
 */
package com.priviBex.main.data;

import java.io.Serializable;

public class ARFilterDetails implements Serializable{

    private String mFilterImageUrl;
    private String mFilterText;

    public ARFilterDetails() {

    }

    public ARFilterDetails(String mFilterImageUrl, String mFilterText) {
        this.mFilterImageUrl = mFilterImageUrl;
        this.mFilterText = mFilterText;
    }

    public String getmFilterImageUrl() {
        return mFilterImageUrl;
    }

    public String getmFilterText() {
        return mFilterText;
    }

    public void setmFilterImageUrl(String mFilterImageUrl) {
        this.mFilterImageUrl = mFilterImageUrl;
    }

    public void setmFilterText(String mFilterText) {
        this.mFilterText = mFilterText;
    }
}
