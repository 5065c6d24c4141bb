/*
 * Startup settings held in DataBean. It has balance and income_tips as strings, plus five int
 * fields: day, bhour, bminute, ehour and eminute. Every int defaults to 0 when not set, so an
 * unset value cannot be told apart from an explicit 0.
 */
package com.altatix.data.bean;

public class LaunchConfigBean {

    public static class DataBean {

        /**
         * balance is kept as text, so any arithmetic on it needs parsing first.
         */
        private String balance;
        private String income_tips;
        /**
         * An hour or minute outside the usual ranges is not rejected; setters store any int as
         * given.
         */
        private int day;
        private int bhour;
        private int bminute;
        private int ehour;
        private int eminute;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getIncome_tips() {
            return income_tips;
        }

        public void setIncome_tips(String income_tips) {
            this.income_tips = income_tips;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getBhour() {
            return bhour;
        }

        public void setBhour(int bhour) {
            this.bhour = bhour;
        }

        public int getBminute() {
            return bminute;
        }

        public void setBminute(int bminute) {
            this.bminute = bminute;
        }

        public int getEhour() {
            return ehour;
        }

        public void setEhour(int ehour) {
            this.ehour = ehour;
        }

        public int getEminute() {
            return eminute;
        }

        public void setEminute(int eminute) {
            this.eminute = eminute;
        }
    }
}
