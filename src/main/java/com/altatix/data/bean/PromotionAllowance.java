/*
 * Page of allowance rows. next_id is the Integer cursor, and each ResultBean keeps avator,
 * nickname, add_time, a status text, price and superior_award, all as strings.
 */
package com.altatix.data.bean;

import java.util.List;

public class PromotionAllowance {

    private Integer next_id;
    /**
     * result is null when not set, which is distinct from an empty list.
     */
    private List<ResultBean> result;

    public Integer getNext_id() {
        return next_id;
    }

    public void setNext_id(Integer next_id) {
        this.next_id = next_id;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String avator;
        private String nickname;
        private String add_time;
        /**
         * "津贴已到账" 或 "领取津贴"
         */
        private String status_desc;
        /**
         * price and superior_award are strings, so sums or comparisons need parsing. For example,
         * "12.5" and "3" parse to a total of 15.5.
         */
        private String price;
        private String superior_award;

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

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        /**
         * Status comes only as display text with no numeric code, so any check on it compares the
         * string itself.
         */
        public String getStatus_desc() {
            return status_desc;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSuperior_award() {
            return superior_award;
        }

        public void setSuperior_award(String superior_award) {
            this.superior_award = superior_award;
        }
    }
}
