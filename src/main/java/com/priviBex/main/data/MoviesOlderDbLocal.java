/*
 * Holds one movie's record in two forms: a Room table row keyed by the movie string, and a Gson
 * object whose JSON keys are the SerializedName values. Most content groups are nested string
 * maps, and Room can store such Map columns only through type converters for those generic types.
 * Room and Gson build an instance with the no-argument constructor and then fill it field by
 * field. The many-argument constructor fills every field except Timespent.
 */
package com.priviBex.main.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

@Entity
public class MoviesOlderDbLocal implements Serializable{

    /**
     * This is the primary key, so two objects with the same movie value address the same row.
     * NonNull makes the column NOT NULL, so a record without a movie can't be stored.
     */
    @SerializedName("movie")
    @PrimaryKey
    @NonNull
    private String movie;

    @SerializedName("anchor")
    private String anchor;

    /**
     * booking, songs and memes are flat maps from one string key to one string value. Most other
     * groups nest a second map under each key.
     */
    @SerializedName("booking")
    private Map<String, String> booking;

    /**
     * Two-level map: each outer key names an entry, and its inner map holds that entry's string
     * attributes. reviews, twitterhash, watch, event, post, asks, buy, offers, play and
     * multipleImages have the same shape.
     */
    @SerializedName("promos")
    private Map<String, Map<String, String>> promos;


    @SerializedName("reviews")
    private Map<String, Map<String, String>> reviews;

    @SerializedName("songs")
    private Map<String,String> songs;


    @SerializedName("twitterhash")
    private Map<String, Map<String, String>> twitterhash;


    @SerializedName("watch")
    private Map<String, Map<String, String>> watch;


    @SerializedName("event")
    private Map<String, Map<String, String>> event;

    @SerializedName("post")
    private Map<String, Map<String, String>> post;


    /**
     * Gson matches the SerializedName text exactly, and Room takes the column name from the field
     * name. Renaming either one changes which JSON key or column this value comes from.
     */
    @SerializedName("Timeofchange")
    private Long Timeofchange;


    /**
     * Boxed Long, so the value can be null. It stays null for objects built by the many-argument
     * constructor until setTimespent runs.
     */
    @SerializedName("Timespent")
    private Long Timespent;



    @SerializedName("asks")
    private Map<String, Map<String, String>> asks;


    @SerializedName("buy")
    private Map<String, Map<String, String>> buy;


    @SerializedName("memes")
    private Map<String,String> memes;


    @SerializedName("offers")
    private Map<String, Map<String, String>> offers;


    @SerializedName("play")
    private Map<String, Map<String, String>> play;

    /**
     * The only three-level map. A lookup needs an outer key and a second key before it reaches a
     * map of string attributes.
     */
    @SerializedName("others")
    private Map<String, Map<String, Map<String, String>>> others;


    @SerializedName("multipleImages")
    private Map<String, Map<String, String>> multipleImages;

    /**
     * Every field, including the primary key, starts null here. A caller must set movie before the
     * object can be stored.
     */
    public MoviesOlderDbLocal() {
    }

    /**
     * Keeps each argument reference as passed, without copying, so later changes to a caller's map
     * show through the getters. The parameters follow field order with Timespent left out.
     */
    public MoviesOlderDbLocal(String movie, String anchor, Map<String, String> booking, Map<String, Map<String, String>> promos, Map<String, Map<String, String>> reviews, Map<String, String> songs, Map<String, Map<String, String>> twitterhash, Map<String, Map<String, String>> watch, Map<String, Map<String, String>> event, Map<String, Map<String, String>> post, Long timeofchange, Map<String, Map<String, String>> asks, Map<String, Map<String, String>> buy, Map<String, String> memes, Map<String, Map<String, String>> offers, Map<String, Map<String, String>> play, Map<String, Map<String, Map<String, String>>> others, Map<String, Map<String, String>> multipleImages) {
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
        // The field is capitalised and the parameter is not, so no this. prefix is needed to tell
        // them apart.
        Timeofchange = timeofchange;
        this.asks = asks;
        this.buy = buy;
        this.memes = memes;
        this.offers = offers;
        this.play = play;
        this.others = others;
        this.multipleImages = multipleImages;
    }

    /**
     * Getters hand back the stored reference itself. Changing a returned map changes this object.
     */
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
     * Changing movie changes the primary key. A later Room update then matches a different row, or
     * none, instead of renaming the old one.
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
