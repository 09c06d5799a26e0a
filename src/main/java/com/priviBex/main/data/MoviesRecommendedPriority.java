/*
 * Describes one row of the MoviesRecommendedPriority table. movie and section together form the
 * primary key, priority is the integer the DAO sorts by, and the string map is stored by the DAO
 * as one converted text column. The DAO rebuilds each row through the four-argument constructor.
 */
package com.priviBex.main.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import java.io.Serializable;
import java.util.Map;

@Entity(tableName = "MoviesRecommendedPriority",primaryKeys = {"movie","section"})
public class MoviesRecommendedPriority implements Serializable {
    @NonNull
    private String movie;
    @NonNull
    private String section;
    private int priority;
    private Map<String,String> nextlevlpriority;

    public MoviesRecommendedPriority(String movie, String section, int priority, Map<String, String> nextlevlpriority) {
        this.movie = movie;
        this.section = section;
        this.priority = priority;
        this.nextlevlpriority = nextlevlpriority;
    }

    public String getMovie() {
        return movie;
    }

    public Map<String, String> getNextlevlpriority() {
        return nextlevlpriority;
    }

    public int getPriority() {
        return priority;
    }

    public String getSection() {
        return section;
    }

    public void setMovie(String movie) {
        this.movie = movie;
    }

    public void setNextlevlpriority(Map<String, String> nextlevlpriority) {
        this.nextlevlpriority = nextlevlpriority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    // Changing section or movie changes which row a later update matches, because the update's
    // WHERE clause reads these same fields.
    public void setSection(String section) {
        this.section = section;
    }
}
