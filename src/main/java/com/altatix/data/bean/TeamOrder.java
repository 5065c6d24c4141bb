/*
 * Holds one page of team orders, which is a list of order rows plus the cursor for requesting the
 * next page. Each row nests a buyer with avatar and nickname. Every time, status, amount and
 * commission value is kept as a String, so callers format or parse it themselves.
 */
package com.altatix.data.bean;

import java.util.List;

public class TeamOrder {

    /**
     * Integer rather than int, so a response without this value leaves it null instead of 0.
     */
    private Integer next_id;
    /**
     * Rows of this page; stays null if nothing is set, so callers should check it before
     * iterating.
     */
    private List<ResultBean> order_data;

    public Integer getNext_id() {
        return next_id;
    }

    public void setNext_id(Integer next_id) {
        this.next_id = next_id;
    }

    public List<ResultBean> getOrder_data() {
        return order_data;
    }

    public void setOrder_data(List<ResultBean> order_data) {
        this.order_data = order_data;
    }

    /**
     * One order row: buyer, time added, status text, image, goods name, amount and commission.
     */
    public static class ResultBean {

        private OrderuserBean orderuser;
        private String add_time;
        private String status_desc;
        private String img;
        private String good_name;
        /**
         * Amount and commission are plain text; no arithmetic is done on them in this class.
         */
        private String order_amount;
        private String commission;

        public OrderuserBean getOrderuser() {
            return orderuser;
        }

        public void setOrderuser(OrderuserBean orderuser) {
            this.orderuser = orderuser;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getGood_name() {
            return good_name;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        /**
         * Buyer of the order; the getters follow the field spelling avator, so the serialized keys
         * use that spelling too.
         */
        public static class OrderuserBean {

            private String avator;
            private String nickname;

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
        }
    }
}
