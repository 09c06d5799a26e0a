/*
 * Describes one trend feed post as a Room table row. postid is the non-null primary key, and every
 * other column is a nullable string, timestamps and reaction counts included. The DAO binds rows
 * from the getters and rebuilds them through the ten-argument constructor.
 */
package com.priviBex.main.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class TrendFeedsLocal {

    /**
     * Because postid is the primary key, adding a feed with an existing postid replaces the stored
     * row.
     */
    @NonNull
    @PrimaryKey
    private String postid;
    private String celebid;
    private String posttext;
    private String contentType;
    private String multipleurlflag;
    private String eventtimestamp;
    private String event;
    private String eventtype;
    /**
     * Reaction counts and the event timestamp are kept as text, so SQL ordering on them is
     * lexical, and arithmetic needs parsing first.
     */
    private String totalReacts;
    private String assetURL;


    /**
     * The DAO calls this constructor positionally with ten String values in column order.
     * Reordering the parameters would silently swap fields rather than fail to compile.
     */
    public TrendFeedsLocal(@NonNull String postid, String celebid, String posttext, String contentType, String multipleurlflag, String eventtimestamp, String event, String eventtype, String totalReacts, String assetURL) {


        this.postid = postid;
        this.celebid = celebid;

        this.posttext = posttext;
        this.contentType = contentType;
        this.multipleurlflag = multipleurlflag;
        this.eventtimestamp = eventtimestamp;
        this.event = event;
        this.eventtype = eventtype;
        this.totalReacts = totalReacts;

        this.assetURL = assetURL;


    }

    public String getAssetURL() {
        return assetURL;
    }

    public String getCelebid() {
        return celebid;
    }

    public String getContentType() {
        return contentType;
    }

    public String getEvent() {
        return event;
    }

    public String getEventtimestamp() {
        return eventtimestamp;
    }

    public String getEventtype() {
        return eventtype;
    }


    public String getMultipleurlflag() {
        return multipleurlflag;
    }

    @NonNull
    public String getPostid() {
        return postid;
    }

    public String getPosttext() {
        return posttext;
    }


    public String getTotalReacts() {
        return totalReacts;
    }

    public void setAssetURL(String assetURL) {
        this.assetURL = assetURL;
    }

    public void setCelebid(String celebid) {
        this.celebid = celebid;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setEventtimestamp(String eventtimestamp) {
        this.eventtimestamp = eventtimestamp;
    }

    public void setEventtype(String eventtype) {
        this.eventtype = eventtype;
    }

    public void setMultipleurlflag(String multipleurlflag) {
        this.multipleurlflag = multipleurlflag;
    }

    /**
     * Changing postid on a saved object and adding it again writes a second row, and the row under
     * the old key stays.
     */
    public void setPostid(@NonNull String postid) {
        this.postid = postid;
    }

    public void setPosttext(String posttext) {
        this.posttext = posttext;
    }

    public void setTotalReacts(String totalReacts) {
        this.totalReacts = totalReacts;
    }
}
