/*
 * Defines the movie row that Room stores in the MoviesNowDbLocal table and that Gson can also fill
 * from JSON through the @SerializedName keys, so one class serves both storage and parsing. The
 * movie string is the primary key, so the table holds at most one row per movie, and
 * MoviesNowDbDao replaces a row whole on insert. Timespent and priority drive the DAO's sort
 * orders. Implementing Serializable lets an instance pass through Java serialization, provided the
 * maps placed in it are serializable too.
 */
package com.priviBex.main.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

@Entity
public class MoviesNowDbLocal implements Serializable {
    @SerializedName("movie")
    @PrimaryKey
    @NonNull
    private String movie ;

    @SerializedName("anchor")
    private String anchor;

    /**
     * getBookmoviesnow and its LiveData twin keep only rows whose booking column is not NULL, so
     * leaving this null takes the movie out of those lists.
     */
    @SerializedName("booking")
    private Map<String, String> booking;

    @SerializedName("promos")
    private Map<String, Map<String, String>> promos;

    /**
     * Likewise, a null reviews takes the movie out of getReviewmoviesnow and getReviewmoviesnowLD.
     */
    @SerializedName("reviews")
    private Map<String, Map<String, String>> reviews;

    @SerializedName("songs")
    private Map<String, String> songs;

    @SerializedName("twitterhash")
    private Map<String, Map<String, String>> twitterhash;

    @SerializedName("watch")
    private Map<String, Map<String, String>> watch;

    @SerializedName("event")
    private Map<String, Map<String, String>> event;

    @SerializedName("post")
    private Map<String, Map<String, String>> post;

    /**
     * The Gson key is "timeofchange", as the backend sends it and MoviesDbDelta reads it.
     */
    @SerializedName("timeofchange")
    private Long Timeofchange;

    @SerializedName("asks")
    private  Map<String, Map<String, String>> asks;

    @SerializedName("buy")
    private Map<String, Map<String, String>> buy;

    @SerializedName("memes")
    private Map<String, String> memes;

    @SerializedName("offers")
    private Map<String, Map<String, String>> offers;

    @SerializedName("play")
    private Map<String, Map<String, String>> play;

    @SerializedName("others")
    private Map<String, Map<String, Map<String, String>>> others;

    @SerializedName("multipleImages")
    private Map<String, Map<String, String>> multipleImages;

    /**
     * The JSON key is capitalised Timespent, while timeofchange is lower-case, and keys are
     * case-sensitive. MoviesNowDbDao sorts by this value ascending, and SQLite places NULL before
     * any number, so a row that never had it set sorts first.
     */
    @SerializedName("Timespent")
    private Long Timespent;

    /**
     * Several MoviesNowDbDao queries sort descending by this value, and the three highest rows
     * feed getTopMoviesLivedata.
     */
    @SerializedName("priority")
    private Long priority;

    /**
     * Gson uses this no-argument constructor when it parses JSON, and fields absent from the JSON
     * stay null.
     */
    public MoviesNowDbLocal() {
    }
    /**
     * Arguments are positional, and many share the type Map<String, Map<String, String>>, so
     * swapping two of them still compiles. timeofchange sits between post and asks, and priority
     * comes last. Timespent is not a parameter and stays null until setTimespent is called.
     */
    public MoviesNowDbLocal( @NonNull String movie, String anchor, Map<String, String> booking, Map<String, Map<String, String>> promos, Map<String, Map<String, String>> reviews, Map<String, String> songs, Map<String, Map<String, String>> twitterhash, Map<String, Map<String, String>> watch, Map<String, Map<String, String>> event, Map<String, Map<String, String>> post, Long timeofchange, Map<String, Map<String, String>> asks, Map<String, Map<String, String>> buy, Map<String, String> memes, Map<String, Map<String, String>> offers, Map<String, Map<String, String>> play, Map<String, Map<String, Map<String, String>>> others, Map<String, Map<String, String>> multipleImages, Long priority) {
        this.movie = movie;
        this.anchor = anchor;
        this.booking = booking;
        this.promos = promos;
        this.reviews = reviews;
        this.songs = songs;
        this.twitterhash = twitterhash;
        this.watch = watch;
        this.event = event;
        this.post = post;
        Timeofchange = timeofchange;
        this.asks = asks;
        this.buy = buy;
        this.memes = memes;
        this.offers = offers;
        this.play = play;
        this.others = others;
        this.multipleImages = multipleImages;
        this.priority = priority;
    }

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

    public Long getTimespent() {
        return Timespent;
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

    /**
     * Changing movie on an object that is already stored makes a later update target a different
     * row, since Room matches updates by this key.
     */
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

    public void setTimespent(Long timespent) {
        Timespent = timespent;
    }

    public void setTwitterhash(Map<String, Map<String, String>> twitterhash) {
        this.twitterhash = twitterhash;
    }

    public void setWatch(Map<String, Map<String, String>> watch) {
        this.watch = watch;
    }
}
