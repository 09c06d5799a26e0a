/*
 * Plain data holder for a post, read from and written to Firebase Realtime Database. @PropertyName
 * on each getter and setter pair binds a stored key to a field under a different Java name. For
 * example, the key "url" fills assetURL and "publisher" fills celebid. Unannotated properties use
 * their bean names, such as "whichReact" and "eventype". Every value is a String or a List of
 * Strings, and the class is Serializable.
 */
package com.priviBex.main.data;

import com.google.firebase.database.PropertyName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostAssets implements Serializable {
    /**
     * Each getter and its setter carry the same key as the field, so a value read under a key is
     * written back under that key.
     */
    @PropertyName("publisher")
    private String celebid;
    @PropertyName("url")
    private String assetURL;
    @PropertyName("date")
    private String eventtimestamp;
    private String assetType;
    private String whichReact;
    private String totalReacts;
    @PropertyName("priority")
    private String postid;
    private String selectFlag;
    /**
     * The only field with a starting value: an empty list made in the constructor.
     */
    private List<String> paths;
    @PropertyName("title")
    private String posttext;
    private String contentType;
    @PropertyName("description")
    private String tag1;
    @PropertyName("favicon")
    private String tag2;
    @PropertyName("image")
    private String tag3;
    @PropertyName("softTitle")
    private String tag4;
    @PropertyName("canonicalLink")
    private String tag5;
    private String event;
    /**
     * Unlike paths, this stays null until the database or a caller sets it.
     */
    @PropertyName("imageurls")
    private List<String> imageurls;
    private String eventype;
    private String multipleurlflag;
    private String followflagrequired;



    /**
     * The public no-argument constructor lets Firebase create an instance before filling it
     * through the setters. Paths starts empty, so getPaths returns null only after setPaths(null).
     */
    public PostAssets() {
        paths = new ArrayList<>();
    }

    @PropertyName("url")
    public String getAssetURL() {
        return assetURL;
    }

    @PropertyName("publisher")
    public String getCelebid() {
        return celebid;
    }

    public String getContentType() {
        return contentType;
    }

    public String getEvent() {
        return event;
    }

    @PropertyName("date")
    public String getEventtimestamp() {
        return eventtimestamp;
    }

    @PropertyName("imageurls")
    public List<String> getImageurls() {
        return imageurls;
    }


    /**
     * Returns the held list itself, so changes made through it change this object.
     */
    public List<String> getPaths() {
        return paths;
    }

    @PropertyName("Priority")
    public String getPostid() {
        return postid;
    }

    @PropertyName("title")
    public String getPosttext() {
        return posttext;
    }

    @PropertyName("description")
    public String getTag1() {
        return tag1;
    }

    @PropertyName("favicon")
    public String getTag2() {
        return tag2;
    }

    @PropertyName("image")
    public String getTag3() {
        return tag3;
    }

    @PropertyName("softTitle")
    public String getTag4() {
        return tag4;
    }

    @PropertyName("canonicalLink")
    public String getTag5() {
        return tag5;
    }

    public String getTotalReacts() {
        return totalReacts;
    }

    public String getWhichReact() {
        return whichReact;
    }

    @PropertyName("url")
    public void setAssetURL(String assetURL) {
        this.assetURL = assetURL;
    }

    @PropertyName("publisher")
    public void setCelebid(String celebid) {
        this.celebid = celebid;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    @PropertyName("date")
    public void setEventtimestamp(String eventtimestamp) {
        this.eventtimestamp = eventtimestamp;
    }

    @PropertyName("imageurls")
    public void setImageurls(List<String> imageurls) {
        this.imageurls = imageurls;
    }

    /**
     * Stores the given list as-is, replacing the one made in the constructor.
     */
    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    @PropertyName("Priority")
    public void setPostid(String postid) {
        this.postid = postid;
    }

    @PropertyName("title")
    public void setPosttext(String posttext) {
        this.posttext = posttext;
    }

    @PropertyName("description")
    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    @PropertyName("favicon")
    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    @PropertyName("image")
    public void setTag3(String tag3) {
        this.tag3 = tag3;
    }

    @PropertyName("softTitle")
    public void setTag4(String tag4) {
        this.tag4 = tag4;
    }

    @PropertyName("canonicalLink")
    public void setTag5(String tag5) {
        this.tag5 = tag5;
    }

    /**
     * Kept as a String like every other scalar here, so callers convert it themselves if they need
     * a number.
     */
    public void setTotalReacts(String totalReacts) {
        this.totalReacts = totalReacts;
    }

    public void setWhichReact(String whichReact) {
        this.whichReact = whichReact;
    }

    public void setEventype(String eventype) {
        this.eventype = eventype;
    }

    public String getEventype() {
        return eventype;
    }

    public void setSelectFlag(String selectFlag) {
        this.selectFlag = selectFlag;
    }

    public String getSelectFlag() {
        return selectFlag;
    }

    public String getMultipleurlflag() {
        return multipleurlflag;
    }

    public void setMultipleurlflag(String multipleurlflag) {
        this.multipleurlflag = multipleurlflag;
    }

    public String getFollowflagrequired() {
        return followflagrequired;
    }

    public void setFollowflagrequired(String followflagrequired) {
        this.followflagrequired = followflagrequired;
    }
}
