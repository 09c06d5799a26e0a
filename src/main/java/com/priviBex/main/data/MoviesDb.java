/*
 * Holds one movie record as plain mutable state: a movie string, an anchor string, two Long values
 * and a set of string-keyed maps nested one to three levels deep, each reached through a matching
 * getter and setter. Nothing is computed, checked or copied, so a value read back is exactly the
 * reference last stored, or null if its setter was never called. Its fields line up with
 * MoviesDbDelta, which adds only a transaction string, and with the Room row MoviesNowDbLocal,
 * which adds Timespent.
 */
package com.priviBex.main.data;

import java.util.Map;

public class MoviesDb {
    private String anchor;
    private Map<String, Map<String, String>> asks;
    /**
     * booking, memes and songs are single-level maps from string to string, while most other
     * sections map an outer key to an inner string map.
     */
    private Map<String, String> booking;
    private Map<String, Map<String, String>> buy;
    private Map<String, Map<String, String>> event;
    private Map<String, String> memes;
    private String movie;
    private Map<String, Map<String, String>> multipleImages;
    private Map<String, Map<String, String>> offers;
    /**
     * others is the only field nested three levels deep, so reading one leaf value takes three
     * lookups, and each of them can return null.
     */
    private Map<String, Map<String, Map<String, String>>> others;
    private Map<String, Map<String, String>> play;
    private Map<String, Map<String, String>> post;
    /**
     * Priority and Timeofchange start with a capital letter, unlike their accessors. A mapper that
     * reads fields directly sees the names Priority and Timeofchange, while one that goes through
     * getters and setters sees priority and timeofchange.
     */
    private Long Priority;
    private Map<String, Map<String, String>> promos;
    private Map<String, Map<String, String>> reviews;
    private Map<String, String> songs;
    private Long Timeofchange;
    private Map<String, Map<String, String>> twitterhash;
    private Map<String, Map<String, String>> watch;


    public String getAnchor() {
        return anchor;
    }

    /**
     * Getters hand back the stored map itself, not a copy, so a change a caller makes to it also
     * changes this object.
     */
    public Map<String, Map<String, String>> getAsks() {
        return asks;
    }

    public Map<String, String> getBooking() {
        return booking;
    }

    public Map<String, Map<String, String>> getBuy() {
        return buy;
    }

    public Map<String, Map<String, String>> getEvent() {
        return event;
    }

    public Map<String, String> getMemes() {
        return memes;
    }

    public String getMovie() {
        return movie;
    }

    public Map<String, Map<String, String>> getMultipleImages() {
        return multipleImages;
    }

    public Map<String, Map<String, String>> getOffers() {
        return offers;
    }

    public Map<String, Map<String, Map<String, String>>> getOthers() {
        return others;
    }

    public Map<String, Map<String, String>> getPlay() {
        return play;
    }

    public Map<String, Map<String, String>> getPost() {
        return post;
    }

    public Long getPriority() {
        return Priority;
    }

    public Map<String, Map<String, String>> getPromos() {
        return promos;
    }

    public Map<String, Map<String, String>> getReviews() {
        return reviews;
    }

    public Map<String, String> getSongs() {
        return songs;
    }

    public Long getTimeofchange() {
        return Timeofchange;
    }

    public Map<String, Map<String, String>> getTwitterhash() {
        return twitterhash;
    }

    public Map<String, Map<String, String>> getWatch() {
        return watch;
    }

    /**
     * Setters keep the caller's reference, so later edits to the passed map are visible through
     * the matching getter.
     */
    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public void setAsks(Map<String, Map<String, String>> asks) {
        this.asks = asks;
    }

    public void setBooking(Map<String, String> booking) {
        this.booking = booking;
    }

    public void setBuy(Map<String, Map<String, String>> buy) {
        this.buy = buy;
    }

    public void setEvent(Map<String, Map<String, String>> event) {
        this.event = event;
    }

    public void setMemes(Map<String, String> memes) {
        this.memes = memes;
    }

    public void setMovie(String movie) {
        this.movie = movie;
    }

    public void setMultipleImages(Map<String, Map<String, String>> multipleImages) {
        this.multipleImages = multipleImages;
    }

    public void setOffers(Map<String, Map<String, String>> offers) {
        this.offers = offers;
    }

    public void setOthers(Map<String, Map<String, Map<String, String>>> others) {
        this.others = others;
    }

    public void setPlay(Map<String, Map<String, String>> play) {
        this.play = play;
    }

    public void setPost(Map<String, Map<String, String>> post) {
        this.post = post;
    }

    public void setPriority(Long priority) {
        Priority = priority;
    }

    public void setPromos(Map<String, Map<String, String>> promos) {
        this.promos = promos;
    }

    public void setReviews(Map<String, Map<String, String>> reviews) {
        this.reviews = reviews;
    }

    public void setSongs(Map<String, String> songs) {
        this.songs = songs;
    }

    public void setTimeofchange(Long timeofchange) {
        Timeofchange = timeofchange;
    }

    public void setTwitterhash(Map<String, Map<String, String>> twitterhash) {
        this.twitterhash = twitterhash;
    }

    public void setWatch(Map<String, Map<String, String>> watch) {
        this.watch = watch;
    }

}
