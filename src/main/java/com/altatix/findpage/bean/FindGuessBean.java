/*
 * Holds the guess-you-like payload as a list of product entries under like_data. The nested
 * entries have getters only, so Gson fills their fields by reflection when the JSON is parsed.
 */
package com.altatix.findpage.bean;

import java.util.List;

public class FindGuessBean {

    private List<LikeDataBean> like_data;

    public List<LikeDataBean> getLike_data() {
        return like_data;
    }

    public void setLike_data(List<LikeDataBean> like_data) {
        this.like_data = like_data;
    }

    /**
     * LocalCaching adds each of these entries to the find-page list as its own row, not the
     * FindGuessBean wrapper. A missing like_data array adds no rows.
     */
    public static class LikeDataBean {

        private String img;
        private String name;
        private String price;
        private int sales_num;
        private String commission;
        private int coupon_price;
        private String goods_id;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public int getSales_num() {
            return sales_num;
        }

        public String getCommission() {
            return commission;
        }

        public int getCoupon_price() {
            return coupon_price;
        }

        public String getGoods_id() {
            return goods_id;
        }
    }
}
