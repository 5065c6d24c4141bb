/*
 * Holds an order id string and an int pay_status in DataBean.
 */
package com.altatix.data.bean;

public class PayBean {

    public static class DataBean {

        private String order_id;
        /**
         * 0 表示未支付
         */
        private int pay_status;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        /**
         * Returns 0, which the field comment reads as unpaid, also when the status was never set,
         * so an absent status looks unpaid.
         */
        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }
    }
}
