/*
 * Holds the hot-rooms response as parsed by Gson: a code and a list of rooms. The API adds each
 * room to the display list as a separate item. Gson fills the fields by reflection, matching JSON
 * keys to field names. Names such as room_id or avator therefore have to match the server's keys
 * exactly, and renaming a field leaves it unset.
 */
package com.altatix.getupearly.bean;

import java.util.List;

public class RoomHotBean{
    private int code;
    /**
     * Stays null when the response has no data key, which is why the caller checks for null before
     * it loops.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One hot room. Fields the JSON does not supply keep the Java defaults: null for strings and 0
     * for day.
     */
    public static class DataBean{

        private String challenge_time;
        private int day;
        private String income_rate;
        private String room_id;
        private String title;
        private String avator;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getAvator() {
            return avator;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public String getChallenge_time() {
            return challenge_time;
        }

        public void setChallenge_time(String challenge_time) {
            this.challenge_time = challenge_time;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public String getIncome_rate() {
            return income_rate;
        }

        public void setIncome_rate(String income_rate) {
            this.income_rate = income_rate;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
