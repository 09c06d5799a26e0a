/*
 * Room table row for one feed post, keyed by postid, with every other attribute held as nullable
 * text. A row can be built all at once through the ten-argument constructor or changed one field
 * at a time through setters.
 */
package com.priviBex.main.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class MyFeedsLocal {
    /**
     * Text primary key. MyFeedsdbDao inserts with REPLACE, so a second post with the same postid
     * overwrites the first. Its MAX, MIN and ORDER BY queries compare these values as strings.
     */
    @PrimaryKey
    @NonNull
    private String postid;
    private String celebid;
    private String posttext;
    private String contentType;
    /**
     * Kept as a string rather than a boolean; nothing here checks its value.
     */
    private String multipleurlflag;
    private String eventtimestamp;

    private String event;

    private String eventtype;
    /**
     * A count stored as text, so callers that parse it must handle null or non-numeric strings.
     */
    private String totalReacts;
    private String assetURL;

    /**
     * Room can build rows through this constructor because its parameter names match the fields.
     * Arguments are stored unchecked; only postid is marked non-null, and only by annotation.
     */
    public MyFeedsLocal(@NonNull String postid, String celebid, String posttext, String contentType, String multipleurlflag, String eventtimestamp, String event, String eventtype, String totalReacts, String assetURL) {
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

    public void setAssetURL(String assetURL) {
        this.assetURL = assetURL;
    }

    public String getCelebid() {
        return celebid;
    }

    public void setCelebid(String celebid) {
        this.celebid = celebid;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getEventtimestamp() {
        return eventtimestamp;
    }

    public void setEventtimestamp(String eventtimestamp) {
        this.eventtimestamp = eventtimestamp;
    }

    public String getEventtype() {
        return eventtype;
    }

    public void setEventtype(String eventtype) {
        this.eventtype = eventtype;
    }

    public String getMultipleurlflag() {
        return multipleurlflag;
    }

    public void setMultipleurlflag(String multipleurlflag) {
        this.multipleurlflag = multipleurlflag;
    }

    @NonNull
    public String getPostid() {
        return postid;
    }

    public void setPostid(@NonNull String postid) {
        this.postid = postid;
    }

    public String getPosttext() {
        return posttext;
    }

    public void setPosttext(String posttext) {
        this.posttext = posttext;
    }

    public String getTotalReacts() {
        return totalReacts;
    }

    public void setTotalReacts(String totalReacts) {
        this.totalReacts = totalReacts;
    }
}
