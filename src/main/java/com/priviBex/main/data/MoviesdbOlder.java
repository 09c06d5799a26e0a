/*
 * Plain holder for a movie's content grouped by kind, with a getter and a setter per field and no
 * other logic. Most fields map a string key to an inner string map, a few are flat string maps,
 * others nests one level deeper, and the change time is a boxed Long. With no declared
 * constructor, Java supplies a no-argument one, so every field starts null until its setter is
 * called.
 */
package com.priviBex.main.data;

import java.util.Map;

public class MoviesdbOlder {
    private String movie;
    private Map<String,String> songs;
    private Map<String,String> memes;
    private String anchor;
    private Map<String,Map<String,String>> multipleImages;
    private Map<String, Map<String,String>> asks;
    private Map<String, Map<String,String>> offers;
    private Map<String, Map<String,String>> promos;
    private Map<String, Map<String,String>> play;
    /**
     * The capital W is kept in the accessor names getWatchNow and setWatchNow, which read and
     * write this field.
     */
    private Map<String, Map<String,String>> WatchNow;
    private Map<String, Map<String,String>> buy;
    /**
     * booking is a flat string map, unlike the nested maps declared around it.
     */
    private Map<String, String> booking;
    private Map<String, Map<String,String>> reviews;
    private Map<String, Map<String,String>> twitterhash;
    private Map<String, Map<String,String>> post;
    private Map<String, Map<String,String>> event;
    /**
     * others holds three levels of maps, one more than the other grouped fields.
     */
    private Map<String, Map<String,Map<String,String>>> others;
    /**
     * Boxed so that it can be null; unboxing a null into a primitive, as in long t =
     * getTimeofchange(), throws NullPointerException.
     */
    private Long Timeofchange;

    public Long getTimeofchange() {
        return Timeofchange;
    }

    public void setTimeofchange(Long timeofchange) {
        // The field name is capitalized, so the lowercase parameter does not shadow it and no this
        // qualifier is needed; setWatchNow relies on the same difference.
        Timeofchange = timeofchange;
    }

    public Map<String, String> getMemes() {
        return memes;
    }

    public void setMemes(Map<String, String> memes) {
        this.memes = memes;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public String getMovie() {
        return movie;
    }

    public void setMovie(String movie) {
        this.movie = movie;
    }

    public Map<String, String> getSongs() {
        return songs;
    }

    public void setSongs(Map<String, String> songs) {
        this.songs = songs;
    }

    public Map<String, Map<String, String>> getMultipleImages() {
        return multipleImages;
    }

    public void setMultipleImages(Map<String, Map<String, String>> multipleImages) {
        this.multipleImages = multipleImages;
    }

    public Map<String, Map<String, String>> getAsks() {
        return asks;
    }

    public Map<String, Map<String, String>> getOffers() {
        return offers;
    }

    public Map<String, Map<String, String>> getPromos() {
        return promos;
    }

    public void setAsks(Map<String, Map<String, String>> asks) {
        this.asks = asks;
    }

    public void setOffers(Map<String, Map<String, String>> offers) {
        this.offers = offers;
    }

    public void setPromos(Map<String, Map<String, String>> promos) {
        this.promos = promos;
    }

    public Map<String, Map<String, String>> getReviews() {
        return reviews;
    }

    public void setReviews(Map<String, Map<String, String>> reviews) {
        this.reviews = reviews;
    }

    public Map<String, Map<String, String>> getPlay() {
        return play;
    }

    public void setPlay(Map<String, Map<String, String>> play) {
        this.play = play;
    }

    public Map<String, Map<String, String>> getWatchNow() {
        return WatchNow;
    }

    public void setWatchNow(Map<String, Map<String, String>> watchNow) {
        WatchNow = watchNow;
    }

    public Map<String, Map<String, String>> getBuy() {
        return buy;
    }

    public void setBuy(Map<String, Map<String, String>> buy) {
        this.buy = buy;
    }

    public Map<String, String> getBooking() {
        return booking;
    }

    public void setBooking(Map<String, String> booking) {
        this.booking = booking;
    }

    public Map<String, Map<String, String>> getTwitterhash() {
        return twitterhash;
    }

    public void setTwitterhash(Map<String, Map<String, String>> twitterhash) {
        this.twitterhash = twitterhash;
    }

    public Map<String, Map<String, String>> getPost() {
        return post;
    }

    public void setPost(Map<String, Map<String, String>> post) {
        this.post = post;
    }

    public void setEvent(Map<String, Map<String, String>> event) {
        this.event = event;
    }

    public void setOthers(Map<String, Map<String, Map<String, String>>> others) {
        this.others = others;
    }

    public Map<String, Map<String, String>> getEvent() {
        return event;
    }

    public Map<String, Map<String, Map<String, String>>> getOthers() {
        return others;
    }
}
