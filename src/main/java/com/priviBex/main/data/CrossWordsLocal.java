/*
 * Room entity for the CrossWordsLocal table, one row per crossword keyed by celebname. The DAO
 * reads rows through the no-argument constructor and the setters, and writes rows through the
 * getters.
 */
package com.priviBex.main.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class CrossWordsLocal {


    @NonNull
    @PrimaryKey
    private String celebname;
    private String available, puzzlename, puzurl;

    /**
     * New objects start with percentcomplete and solved at 0, but values read from the table
     * replace these, including null for a NULL column. time has no default and stays null until
     * set.
     */
    private Integer percentcomplete = 0;
    private Integer solved = 0;
    private Long time;
    public CrossWordsLocal()
    {

    }

    /**
     * Leaves percentcomplete and solved at 0 and time at null. celebname must not be null because
     * it is the primary key.
     */
    public CrossWordsLocal(@NonNull String celebname, String available, String puzzlename, String puzurl) {
        this.celebname = celebname;
        this.available = available;
        this.puzzlename = puzzlename;
        this.puzurl = puzurl;
    }

    public String getAvailable() {
        return available;
    }

    @NonNull
    public String getCelebname() {
        return celebname;
    }

    public Integer getPercentcomplete() {
        return percentcomplete;
    }

    public String getPuzurl() {
        return puzurl;
    }

    public String getPuzzlename() {
        return puzzlename;
    }

    public Integer getSolved() {
        return solved;
    }

    public Long getTime() {
        return time;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setCelebname(@NonNull String celebname) {
        this.celebname = celebname;
    }

    public void setPercentcomplete(Integer percentcomplete) {
        this.percentcomplete = percentcomplete;
    }

    public void setPuzurl(String puzurl) {
        this.puzurl = puzurl;
    }

    public void setPuzzlename(String puzzlename) {
        this.puzzlename = puzzlename;
    }

    public void setSolved(Integer solved) {
        this.solved = solved;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
