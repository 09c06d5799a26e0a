/*
 * Carries one change record for a movie as Gson reads it from JSON. Every field except priority
 * has a @SerializedName that fixes its JSON key, and the accessors just read and write those
 * fields. Its fields mirror MoviesDb one for one, plus a transaction string. A key missing from
 * the JSON leaves its field null. Nested maps take whatever string keys arrive, so the class sets
 * no limit on which sections or entries appear.
 */
package com.priviBex.main.data;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class MoviesDbDelta {

    /**
     * Each annotated key matches its field name here, so a field can be renamed without changing
     * the JSON key only because the annotation pins it.
     */
    @SerializedName("anchor")
    private String anchor;

    @SerializedName("asks")
    private Map<String, Map<String, String>> asks;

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

    @SerializedName("others")
    private Map<String, Map<String, Map<String, String>>> others;

    @SerializedName("play")
    private Map<String, Map<String, String>> play;

    @SerializedName("post")
    private Map<String, Map<String, String>> post;

    private Long priority;

    @SerializedName("promos")
    private Map<String, Map<String, String>> promos;

    @SerializedName("reviews")
    private Map<String, Map<String, String>> reviews;

    @SerializedName("songs")
    private Map<String, String> songs;

    /**
     * The field starts with a capital T, but the annotation maps it to the lower-case JSON key
     * timeofchange. JSON keys are case-sensitive, so a payload that sends Timeofchange would leave
     * this field null.
     */
    @SerializedName("timeofchange")
    private Long Timeofchange;

    /**
     * transaction is the one field with no counterpart in MoviesDb, MoviesDbDeltaLocal or
     * MoviesNowDbLocal, so none of those types can keep it.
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

    /**
     * Returns null when nothing set priority, for example after parsing a payload without that
     * key.
     */
    public Long getPriority() {
        return priority;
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

    public String getTransaction() {
        return transaction;
    }

    public Map<String, Map<String, String>> getTwitterhash() {
        return twitterhash;
    }

    public Map<String, Map<String, String>> getWatch() {
        return watch;
    }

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
        this.priority = priority;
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

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    public void setTwitterhash(Map<String, Map<String, String>> twitterhash) {
        this.twitterhash = twitterhash;
    }

    public void setWatch(Map<String, Map<String, String>> watch) {
        this.watch = watch;
    }
}
