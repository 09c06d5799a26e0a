/*
 * Holds one movie record in nested-map form, with a Long change time instead of the string used by
 * the response item classes. It has no @SerializedName annotations, so if Gson maps it, the keys
 * are the field names as written, including the capitalized Timeofchange and MultipleImages.
 */
package priviBex.backend.model;

import java.util.Map;

public class MoviesDbDeltaLocal {

    public Long getTimeofchange() {
        return Timeofchange;
    }

    public void setTimeofchange(Long timeofchange) {
        Timeofchange = timeofchange;
    }

    /**
     * A boxed Long that stays null until it is set; unboxing a null into a long throws
     * NullPointerException.
     */
    private Long Timeofchange;
    private String movie ;
    private String anchor   ;
    /**
     * A two-level map: watch.get(a) gives an inner map, and that map's get(b) gives the string.
     * Either lookup can return null.
     */
    private Map<String,Map<String,String>> watch ;
    private Map<String,Map<String,String>> reviews ;
    private Map<String,Map<String,String>> promos ;
    /**
     * Booking and songs are flat maps, so any key is accepted, unlike the booking class with its
     * three fixed fields.
     */
    private Map<String,String>  booking ;
    private Map<String,String>  songs ;
    private Map<String,Map<String,String>> MultipleImages;
    private Map<String,Map<String,String>> event ;
    private Map<String,Map<String,String>>  post ;
    /**
     * Others nests one level deeper than the other sections, so reading a single value takes three
     * get calls.
     */
    private Map<String,Map<String,Map<String,String>>>  others ;
    private Map<String,Map<String,String>> twitterhash ;

    public String getMovie() {
        return movie;
    }

    public void setMovie(String movie) {
        this.movie = movie;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public Map<String, Map<String, String>> getWatch() {
        return watch;
    }

    /**
     * Setters store the caller's map itself, so later changes to that map show up here.
     */
    public void setWatch(Map<String, Map<String, String>> watch) {
        this.watch = watch;
    }

    public Map<String, Map<String, String>> getReviews() {
        return reviews;
    }

    public void setReviews(Map<String, Map<String, String>> reviews) {
        this.reviews = reviews;
    }

    public Map<String, Map<String, String>> getPromos() {
        return promos;
    }

    public void setPromos(Map<String, Map<String, String>> promos) {
        this.promos = promos;
    }

    public Map<String, String> getBooking() {
        return booking;
    }

    public void setBooking(Map<String, String> booking) {
        this.booking = booking;
    }

    public Map<String, String> getSongs() {
        return songs;
    }

    public void setSongs(Map<String, String> songs) {
        this.songs = songs;
    }

    public Map<String, Map<String, String>> getMultipleImages() {
        return MultipleImages;
    }

    public void setMultipleImages(Map<String, Map<String, String>> multipleImages) {
        MultipleImages = multipleImages;
    }

    public Map<String, Map<String, String>> getEvent() {
        return event;
    }

    public void setEvent(Map<String, Map<String, String>> event) {
        this.event = event;
    }

    public Map<String, Map<String, String>> getPost() {
        return post;
    }

    public void setPost(Map<String, Map<String, String>> post) {
        this.post = post;
    }

    public Map<String, Map<String, Map<String, String>>> getOthers() {
        return others;
    }

    public void setOthers(Map<String, Map<String, Map<String, String>>> others) {
        this.others = others;
    }

    public Map<String, Map<String, String>> getTwitterhash() {
        return twitterhash;
    }

    public void setTwitterhash(Map<String, Map<String, String>> twitterhash) {
        this.twitterhash = twitterhash;
    }
}
