/*
 * Stores a movie change in Room as one table row, keyed by the pair of Timeofchange and movie, so
 * the same movie can hold several rows as long as each has a different change time. It keeps only
 * a subset of the sections in MoviesDbDelta. asks, buy, memes, offers, play, priority and
 * transaction have no field here, so a row built from a delta leaves them out.
 */
package com.priviBex.main.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import java.util.Map;

/**
 * Example: rows (100, A) and (200, A) can both exist, while inserting (100, A) again collides with
 * the first. What happens then depends on the conflict strategy of the insert that writes it.
 */
@Entity(primaryKeys = {"Timeofchange", "movie"})
public class MoviesDbDeltaLocal {
    // @NonNull makes Room declare the key columns NOT NULL, so a row with a null change time or a
    // null movie cannot be stored.
    @NonNull
    private Long Timeofchange;
    @NonNull
    private String movie;
    private String anchor;
    private Map<String, String> booking;
    private Map<String, Map<String, String>> event;
    // The capitalised field name becomes the column name MultipleImages, unlike multipleImages in
    // MoviesNowDbLocal, so SQL written against this table must use that spelling.
    private Map<String, Map<String, String>> MultipleImages;
    private Map<String, Map<String, String>> promos;
    private Map<String, Map<String, String>> reviews;
    private Map<String, String> songs;
    private Map<String, Map<String, String>> twitterhash;
    private Map<String, Map<String, String>> watch;
    private Map<String, Map<String, String>> post;
    private Map<String, Map<String, Map<String, String>>> others;

    public String getAnchor() {
        return anchor;
    }

    public Map<String, String> getBooking() {
        return booking;
    }

    public Map<String, Map<String, String>> getEvent() {
        return event;
    }

    public String getMovie() {
        return movie;
    }

    public Map<String, Map<String, String>> getMultipleImages() {
        return MultipleImages;
    }

    public Map<String, Map<String, Map<String, String>>> getOthers() {
        return others;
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

    @NonNull
    public Long getTimeofchange() {
        return Timeofchange;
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

    public void setBooking(Map<String, String> booking) {
        this.booking = booking;
    }

    public void setEvent(Map<String, Map<String, String>> event) {
        this.event = event;
    }

    public void setMovie(String movie) {
        this.movie = movie;
    }

    public void setMultipleImages(Map<String, Map<String, String>> multipleImages) {
        MultipleImages = multipleImages;
    }

    public void setOthers(Map<String, Map<String, Map<String, String>>> others) {
        this.others = others;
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

    public void setTimeofchange(@NonNull Long timeofchange) {
        Timeofchange = timeofchange;
    }

    public void setTwitterhash(Map<String, Map<String, String>> twitterhash) {
        this.twitterhash = twitterhash;
    }

    public void setWatch(Map<String, Map<String, String>> watch) {
        this.watch = watch;
    }
}
