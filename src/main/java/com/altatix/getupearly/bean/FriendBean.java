/*
 * Holds a list of challenge entries, each with an avatar, nickname, day count, challenge time,
 * stake price and challenge id. GetUpEarlyFragment hands one entry to AcceptChallengeDialog and
 * uses its id to accept the challenge.
 */
package com.altatix.getupearly.bean;

import java.util.List;

public class FriendBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * All fields are mutable. Gson or a caller fills them, and none is checked for null or range
     * here.
     */
    public static class DataBean {

        private String avator;
        private String nickname;
        private int day;
        private String challenge_time;
        /**
         * 契约金档位：10/50/100/300/500
         */
        private int price;
        /**
         * Sent unchanged to acceptChallenge when the user accepts this entry.
         */
        private String challenge_id;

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

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getChallenge_id() {
            return challenge_id;
        }

        public void setChallenge_id(String challenge_id) {
            this.challenge_id = challenge_id;
        }
    }
}
