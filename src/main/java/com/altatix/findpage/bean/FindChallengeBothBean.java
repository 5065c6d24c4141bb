/*
 * One challenge row with avatar, nickname, day count, challenge time and price; only day is
 * numeric, and the other values are kept as strings.
 */
package com.altatix.findpage.bean;

public class FindChallengeBothBean {

    private String avator;
    private String nickname;
    /**
     * A primitive int, so an unset day count reads as 0.
     */
    private int day;
    private String challenge_time;
    /**
     * Price is plain text; no arithmetic is done on it in this class.
     */
    private String price;

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getChallenge_time() {
        return challenge_time;
    }

    public void setChallenge_time(String challenge_time) {
        this.challenge_time = challenge_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
