/*
 * Holds reaction counts for one post: a post id, a celebid and six integer counters, each read and
 * written through its own getter and setter pair, with no other logic.
 */
package com.priviBex.main;

public class PostReactions {

    private String postid;
    private String celebid;
    /**
     * The counters start at zero, so an object whose setters were never called reports no
     * reactions of any kind; the setters store any int, negative values included, without checks.
     */
    private int react1=0;
    private int react2=0;
    private int react3=0;
    private int react4=0;
    private int react5=0;
    private int react6=0;

    public String getPostid() {
        return postid;
    }

    public void setPostid(String postid) {
        this.postid = postid;
    }

    public int getReact1() {
        return react1;
    }

    public void setReact1(int react1) {
        this.react1 = react1;
    }

    public int getReact2() {
        return react2;
    }

    public void setReact2(int react2) {
        this.react2 = react2;
    }

    public int getReact3() {
        return react3;
    }

    public void setReact3(int react3) {
        this.react3 = react3;
    }

    public int getReact4() {
        return react4;
    }

    public void setReact4(int react4) {
        this.react4 = react4;
    }

    public int getReact5() {
        return react5;
    }

    public void setReact5(int react5) {
        this.react5 = react5;
    }

    public int getReact6() {
        return react6;
    }

    public void setReact6(int react6) {
        this.react6 = react6;
    }


    public String getCelebid() {
        return celebid;
    }

    public void setCelebid(String celebid) {
        this.celebid=celebid;
    }
}
