/*
 * Holds the user's today summary parsed by Gson, which fills the fields by matching JSON key
 * names. The API adds exactly one instance to the display list on each load.
 */
package com.altatix.getupearly.bean;

public class ToDayBean{

    private String challenge_tips;
    /**
     * The two counts are 0 when the response leaves them out.
     */
    private int count_both;
    private int count_room;
    private String income;
    private String title;

    public String getChallenge_tips() {
        return challenge_tips;
    }

    public void setChallenge_tips(String challenge_tips) {
        this.challenge_tips = challenge_tips;
    }

    public int getCount_both() {
        return count_both;
    }

    public void setCount_both(int count_both) {
        this.count_both = count_both;
    }

    public int getCount_room() {
        return count_room;
    }

    public void setCount_room(int count_room) {
        this.count_room = count_room;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
