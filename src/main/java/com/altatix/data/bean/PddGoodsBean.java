/*
 * Goods list held in DataBean.like_data. Each LikeDataBean row keeps img, name, price and
 * commission as strings. It also has sales_num and coupon_price as ints, an int id next to a
 * separate String goods_id, and an int is_cate. The list itself is null until set.
 */
package com.altatix.data.bean;

import java.util.List;

public class PddGoodsBean {

    public static class DataBean {

        private List<LikeDataBean> like_data;

        public List<LikeDataBean> getLike_data() {
            return like_data;
        }

        public void setLike_data(List<LikeDataBean> like_data) {
            this.like_data = like_data;
        }

        public static class LikeDataBean {

            /**
             * is_cate is an int that reads as 0 when not set.
             */
            private int is_cate;
            private String img;
            private String name;
            /**
             * price and commission are strings while coupon_price is an int, so combining them
             * needs parsing first. For example, "19.90" less 5 means parsing the price to 19.9 to
             * get 14.9.
             */
            private String price;
            private int sales_num;
            private String commission;
            /**
             * coupon_price holds whole numbers only.
             */
            private int coupon_price;
            /**
             * Two identifiers: id is an int and goods_id a String. They are separate fields and
             * nothing here links them.
             */
            private int id;
            private String goods_id;

            public int getIs_cate() {
                return is_cate;
            }

            public void setIs_cate(int is_cate) {
                this.is_cate = is_cate;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getSales_num() {
                return sales_num;
            }

            public void setSales_num(int sales_num) {
                this.sales_num = sales_num;
            }

            public String getCommission() {
                return commission;
            }

            public void setCommission(String commission) {
                this.commission = commission;
            }

            public int getCoupon_price() {
                return coupon_price;
            }

            public void setCoupon_price(int coupon_price) {
                this.coupon_price = coupon_price;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }
        }
    }
}
