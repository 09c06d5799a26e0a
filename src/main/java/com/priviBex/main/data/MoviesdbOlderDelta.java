/*
 * Holds one parsed JSON record as plain fields, each tied by Gson's @SerializedName to a key of
 * the same lower-case name. Getters return the stored reference itself and setters keep the
 * caller's reference, so nothing is copied. Most sections are two-level string maps, others is
 * three levels, and a key absent from the JSON leaves its field null.
 */
package com.priviBex.main.data;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class MoviesdbOlderDelta {

    /**
     * Single-value fields (anchor, movie, transaction) are not checked, so any may be null or
     * empty after parsing.
     */
    @SerializedName("anchor")
    private String anchor;
    /**
     * Two-level shape: the outer key picks an entry and the inner map holds that entry's string
     * attributes, so {"k1": {"f": "v"}} is read as asks.get("k1").get("f").
     */
    @SerializedName("asks")
    private Map<String, Map<String, String>> asks;
    /**
     * booking, memes and songs are flat one-level string maps, unlike the nested sections around
     * them.
     */
    @SerializedName("booking")
    private Map<String, String> booking;
    @SerializedName("buy")
    private Map<String, Map<String, String>> buy;
    @SerializedName("event")
    private Map<String, Map<String, String>> event;
    @SerializedName("memes")
    private Map<String, String> memes;
    @SerializedName("movie")
    private String movie;
    @SerializedName("multipleImages")
    private Map<String, Map<String, String>> multipleImages;
    @SerializedName("offers")
    private Map<String, Map<String, String>> offers;
    /**
     * Three levels deep: an outer key, then a group key, then string attributes, so one value
     * takes three get calls, each able to return null.
     */
    @SerializedName("others")
    private Map<String, Map<String, Map<String, String>>> others;
    @SerializedName("play")
    private Map<String, Map<String, String>> play;
    @SerializedName("post")
    private Map<String, Map<String, String>> post;
    @SerializedName("promos")
    private Map<String, Map<String, String>> promos;
    @SerializedName("reviews")
    private Map<String, Map<String, String>> reviews;
    @SerializedName("songs")
    private Map<String, String> songs;
    /**
     * The capital T differs from the JSON key, so this annotation is what binds the field to
     * timeofchange. Being a boxed Long, it stays null when the key is missing rather than becoming
     * 0.
     */
    @SerializedName("timeofchange")
    private Long Timeofchange;
    /**
     * Present here and in MoviesdbRecentDelta, but MoviesdbRecent has no field of this name.
     */
    @SerializedName("transaction")
    private String transaction;
    @SerializedName("twitterhash")
    private Map<String, Map<String, String>> twitterhash;
    @SerializedName("watch")
    private Map<String, Map<String, String>> watch;

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    /**
     * Returns the held map itself, so edits a caller makes to it show through this object.
     */
    public Map<String, Map<String, String>> getAsks() {
        return asks;
    }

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

    /**
     * Callers walking all three levels must null-check each step, since any level may be absent.
     */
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
     * Unboxing the result into a long throws NullPointerException when the key was missing.
     */
    public Long getTimeofchange() {
        return Timeofchange;
    }

    public void setTimeofchange(Long timeofchange) {
        Timeofchange = timeofchange;
    }

    public String getTransaction() {
        return transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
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
