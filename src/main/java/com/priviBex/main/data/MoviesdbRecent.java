/*
 * Carries the same sections and nested-map shapes as the two delta classes, as unannotated fields
 * with plain getters and setters. It has no transaction field. Each getter hands out the stored
 * reference and each setter stores the one it is given, so an object and its caller share the same
 * maps.
 */
package com.priviBex.main.data;

import java.util.Map;

public class MoviesdbRecent {

    private String anchor;
    /**
     * Outer key selects an entry; the inner map holds its string attributes, for example
     * asks.get("k1").get("f").
     */
    private Map<String, Map<String, String>> asks;
    /**
     * booking, memes and songs are one-level string maps, so their values are read with a single
     * get.
     */
    private Map<String, String> booking;
    private Map<String, Map<String, String>> buy;
    private Map<String, Map<String, String>> event;
    private Map<String, String> memes;
    private String movie;
    private Map<String, Map<String, String>> multipleImages;
    private Map<String, Map<String, String>> offers;
    /**
     * The only three-level section: outer key, group key, then string attributes, with any level
     * possibly null.
     */
    private Map<String, Map<String, Map<String, String>>> others;
    private Map<String, Map<String, String>> play;
    private Map<String, Map<String, String>> post;
    private Map<String, Map<String, String>> promos;
    private Map<String, Map<String, String>> reviews;
    private Map<String, String> songs;
    /**
     * Capitalized name, so under default Gson naming the matching JSON key would be Timeofchange,
     * not timeofchange as in the delta classes. The boxed Long allows null.
     */
    private Long Timeofchange;
    private Map<String, Map<String, String>> twitterhash;
    private Map<String, Map<String, String>> watch;

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    /**
     * The caller receives this object's own map, not a copy.
     */
    public Map<String, Map<String, String>> getAsks() {
        return asks;
    }

    /**
     * Stores the argument as is; passing null clears the section.
     */
    public void setAsks(Map<String, Map<String, String>> asks) {
        this.asks = asks;
    }

    public Map<String, String> getBooking() {
        return booking;
    }

    public void setBooking(Map<String, String> booking) {
        this.booking = booking;
    }

    public Map<String, Map<String, String>> getBuy() {
        return buy;
    }

    public void setBuy(Map<String, Map<String, String>> buy) {
        this.buy = buy;
    }

    public Map<String, Map<String, String>> getEvent() {
        return event;
    }

    public void setEvent(Map<String, Map<String, String>> event) {
        this.event = event;
    }

    public Map<String, String> getMemes() {
        return memes;
    }

    public void setMemes(Map<String, String> memes) {
        this.memes = memes;
    }

    public String getMovie() {
        return movie;
    }

    public void setMovie(String movie) {
        this.movie = movie;
    }

    public Map<String, Map<String, String>> getMultipleImages() {
        return multipleImages;
    }

    public void setMultipleImages(Map<String, Map<String, String>> multipleImages) {
        this.multipleImages = multipleImages;
    }

    public Map<String, Map<String, String>> getOffers() {
        return offers;
    }

    public void setOffers(Map<String, Map<String, String>> offers) {
        this.offers = offers;
    }

    public Map<String, Map<String, Map<String, String>>> getOthers() {
        return others;
    }

    public void setOthers(Map<String, Map<String, Map<String, String>>> others) {
        this.others = others;
    }

    public Map<String, Map<String, String>> getPlay() {
        return play;
    }

    public void setPlay(Map<String, Map<String, String>> play) {
        this.play = play;
    }

    public Map<String, Map<String, String>> getPost() {
        return post;
    }

    public void setPost(Map<String, Map<String, String>> post) {
        this.post = post;
    }

    public Map<String, Map<String, String>> getPromos() {
        return promos;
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

    public Map<String, String> getSongs() {
        return songs;
    }

    public void setSongs(Map<String, String> songs) {
        this.songs = songs;
    }

    /**
     * May return null; unboxing into a primitive long would then throw.
     */
    public Long getTimeofchange() {
        return Timeofchange;
    }

    /**
     * The parameter differs from the field only in case, so the assignment needs no this.
     * qualifier.
     */
    public void setTimeofchange(Long timeofchange) {
        Timeofchange = timeofchange;
    }

    public Map<String, Map<String, String>> getTwitterhash() {
        return twitterhash;
    }

    public void setTwitterhash(Map<String, Map<String, String>> twitterhash) {
        this.twitterhash = twitterhash;
    }

    public Map<String, Map<String, String>> getWatch() {
        return watch;
    }

    public void setWatch(Map<String, Map<String, String>> watch) {
        this.watch = watch;
    }
}
