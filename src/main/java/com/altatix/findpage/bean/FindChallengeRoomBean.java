/*
 * Challenge room row with avatar, title, challenge time, income rate and day count; every value is
 * a string except the int day count.
 */
package com.altatix.findpage.bean;

public class FindChallengeRoomBean {

    private String avator;
    private String title;
    private String challenge_time;
    /**
     * Income rate is kept as text, so any formatting is left to whoever shows it.
     */
    private String income_rate;
    /**
     * A primitive int, which is 0 until setDay is called.
     */
    private int day;

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChallenge_time() {
        return challenge_time;
    }

    public void setChallenge_time(String challenge_time) {
        this.challenge_time = challenge_time;
    }

    public String getIncome_rate() {
        return income_rate;
    }

    public void setIncome_rate(String income_rate) {
        this.income_rate = income_rate;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
