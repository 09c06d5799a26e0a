/*
 * Holds one message as seven String fields: id, text, name, photo URL, image URL, last timestamp
 * and poster. The no-argument constructor and setters let a mapper fill it field by field. The
 * other three constructors set four, five or six of the fields. No constructor sets id, so it has
 * to be assigned through setId.
 */
package com.priviBex.main.data;

public class FriendlyMessage {
    private String id;
    private String text;
    private String name;
    private String photoUrl;
    private String imageUrl;
    /**
     * The timestamp is kept as a String, so comparing or doing arithmetic on it requires the
     * caller to parse it first.
     */
    private String lastTS;
    private String postedBy;

    /**
     * Leaves every field null until a setter assigns it.
     */
    public FriendlyMessage() {
    }

    public FriendlyMessage(String text, String name, String photoUrl, String imageUrl) {
        this.text = text;
        this.name = name;
        this.photoUrl = photoUrl;
        this.imageUrl = imageUrl;
    }

    public FriendlyMessage(String text, String name, String photoUrl, String imageUrl, String lastTS) {
        this.text = text;
        this.name = name;
        this.photoUrl = photoUrl;
        this.imageUrl = imageUrl;
        this.lastTS = lastTS;
    }

    public FriendlyMessage(String text, String name, String photoUrl, String imageUrl, String lastTS, String postedBy) {
        this.text = text;
        this.name = name;
        this.photoUrl = photoUrl;
        this.imageUrl = imageUrl;
        this.lastTS = lastTS;
        this.postedBy = postedBy;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getPostedBy() {
        return postedBy;
    }

    public void setPostedBy(String postedBy) {
        this.postedBy = postedBy;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getLastTS() {return lastTS;}

    public void setLastTS(String lastTS){this.lastTS = lastTS;}

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
