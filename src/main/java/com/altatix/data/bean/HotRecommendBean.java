/*
 * Page of hot recommendations whose rows reuse MarketBean's ResultBean type.
 */
package com.altatix.data.bean;

import java.util.List;

public class HotRecommendBean {

    /**
     * 与 MarketBean.DataBean 同形，列表行用营销素材的 ResultBean 展示。
     */
    public static class DataBean {

        /**
         * The cursor is a String here while MarketBean.DataBean uses Integer, so code typed for
         * one cursor cannot take the other unchanged.
         */
        private String next_id;
        private List<MarketBean.DataBean.ResultBean> result;

        public String getNext_id() {
            return next_id;
        }

        public void setNext_id(String next_id) {
            this.next_id = next_id;
        }

        public List<MarketBean.DataBean.ResultBean> getResult() {
            return result;
        }

        public void setResult(List<MarketBean.DataBean.ResultBean> result) {
            this.result = result;
        }
    }
}
