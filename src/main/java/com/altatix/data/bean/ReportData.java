/*
 * Report page data. next_id is an Integer cursor, and result is a single ResultBean, not a list.
 * ResultBean holds three user counts, an OrderDataBean of totals and an order_report list of
 * per-day OrderReportBean rows. The totals have income as text and int order counts for all time,
 * today, yesterday, this month and last month. Each row has a date string, counts of team users,
 * purchases, direct users and direct supervisor users, and a summed income string.
 */
package com.altatix.data.bean;

import java.util.List;

public class ReportData {

    private Integer next_id;
    /**
     * A single object, not a list; it stays null until set.
     */
    private ResultBean result;

    public Integer getNext_id() {
        return next_id;
    }

    public void setNext_id(Integer next_id) {
        this.next_id = next_id;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * The counts are ints, so an absent count reads as 0.
         */
        private int count_team_user;
        private int count_directly_user;
        /**
         * The per-day rows use count_directly_supervisor_user and have no count_super_user field,
         * so totals and row fields do not match by name.
         */
        private int count_super_user;
        private OrderDataBean order_data;
        /**
         * order_report is null when not set, which is distinct from an empty list of days.
         */
        private List<OrderReportBean> order_report;

        public int getCount_team_user() {
            return count_team_user;
        }

        public void setCount_team_user(int count_team_user) {
            this.count_team_user = count_team_user;
        }

        public int getCount_directly_user() {
            return count_directly_user;
        }

        public void setCount_directly_user(int count_directly_user) {
            this.count_directly_user = count_directly_user;
        }

        public int getCount_super_user() {
            return count_super_user;
        }

        public void setCount_super_user(int count_super_user) {
            this.count_super_user = count_super_user;
        }

        public OrderDataBean getOrder_data() {
            return order_data;
        }

        public void setOrder_data(OrderDataBean order_data) {
            this.order_data = order_data;
        }

        public List<OrderReportBean> getOrder_report() {
            return order_report;
        }

        public void setOrder_report(List<OrderReportBean> order_report) {
            this.order_report = order_report;
        }

        public static class OrderDataBean {

            /**
             * all_income is text while every order count is an int, so income must be parsed
             * before any arithmetic.
             */
            private String all_income;
            /**
             * Each period count is its own field. Nothing here derives all_order from the others
             * or keeps them consistent.
             */
            private int all_order;
            private int today_order;
            private int yesterday_order;
            private int this_month_order;
            private int last_month_order;

            public String getAll_income() {
                return all_income;
            }

            public void setAll_income(String all_income) {
                this.all_income = all_income;
            }

            public int getAll_order() {
                return all_order;
            }

            public void setAll_order(int all_order) {
                this.all_order = all_order;
            }

            public int getToday_order() {
                return today_order;
            }

            public void setToday_order(int today_order) {
                this.today_order = today_order;
            }

            public int getYesterday_order() {
                return yesterday_order;
            }

            public void setYesterday_order(int yesterday_order) {
                this.yesterday_order = yesterday_order;
            }

            public int getThis_month_order() {
                return this_month_order;
            }

            public void setThis_month_order(int this_month_order) {
                this.this_month_order = this_month_order;
            }

            public int getLast_month_order() {
                return last_month_order;
            }

            public void setLast_month_order(int last_month_order) {
                this.last_month_order = last_month_order;
            }
        }

        public static class OrderReportBean {

            /**
             * date is a raw string, so ordering rows by date relies on its text form or on
             * parsing.
             */
            private String date;
            private int count_team_user;
            private int count_buy;
            private int count_directly_user;
            /**
             * sum_income is text like all_income, so adding rows means parsing each one first:
             * "1.50" and "2.25" parse to 3.75.
             */
            private String sum_income;
            /**
             * This is an int like the other row counts, and it reads as 0 when not set.
             */
            private int count_directly_supervisor_user;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public int getCount_team_user() {
                return count_team_user;
            }

            public void setCount_team_user(int count_team_user) {
                this.count_team_user = count_team_user;
            }

            public int getCount_buy() {
                return count_buy;
            }

            public void setCount_buy(int count_buy) {
                this.count_buy = count_buy;
            }

            public int getCount_directly_user() {
                return count_directly_user;
            }

            public void setCount_directly_user(int count_directly_user) {
                this.count_directly_user = count_directly_user;
            }

            public String getSum_income() {
                return sum_income;
            }

            public void setSum_income(String sum_income) {
                this.sum_income = sum_income;
            }

            public int getCount_directly_supervisor_user() {
                return count_directly_supervisor_user;
            }

            public void setCount_directly_supervisor_user(int count_directly_supervisor_user) {
                this.count_directly_supervisor_user = count_directly_supervisor_user;
            }
        }
    }
}
