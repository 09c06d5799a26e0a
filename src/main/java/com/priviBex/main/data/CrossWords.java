/*
 * Plain holder for one crossword's availability, celeb name, puzzle URL and puzzle name, all kept
 * as strings. The only constructor is empty, so every value comes in through the setters.
 */
package com.priviBex.main.data;

public class CrossWords {
    private String available;
    private String celebname;
    private String puzurl;
    private String puzzlename;

    public CrossWords() {
    }

    public String getAvailable() {
        return available;
    }

    public String getCelebname() {
        return celebname;
    }

    public String getPuzurl() {
        return puzurl;
    }

    public String getPuzzlename() {
        return puzzlename;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setCelebname(String celebname) {
        this.celebname = celebname;
    }

    public void setPuzurl(String puzurl) {
        this.puzurl = puzurl;
    }

    public void setPuzzlename(String puzzlename) {
        this.puzzlename = puzzlename;
    }
}
