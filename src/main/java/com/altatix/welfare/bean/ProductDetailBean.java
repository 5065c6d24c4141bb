/*
 * Plain data holder for one product's detail: image, name, current and original price, coupon
 * amount, sales count, commission and a nested link. It also has two fields that the client fills
 * itself. There are only getters and setters and no logic.
 */
package com.altatix.welfare.bean;

public class ProductDetailBean {

    private String img;
    private String name;
    /**
     * The prices and the commission are strings, while coupon_price and sales_num are ints, so any
     * arithmetic across them needs a parse first.
     */
    private String price;
    private String org_price;
    private int coupon_price;
    private int sales_num;
    private String commission;
    /**
     * Null unless it is set; getGood_quan_link returns it as it is.
     */
    private GoodQuanLinkBean good_quan_link;
    /**
     * 客户端标记：有数据时才绑定详情行
     */
    private boolean hasData;
    /**
     * 客户端字段：分享用的文案
     */
    private String shareContent;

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

    public String getOrg_price() {
        return org_price;
    }

    public void setOrg_price(String org_price) {
        this.org_price = org_price;
    }

    public int getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(int coupon_price) {
        this.coupon_price = coupon_price;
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

    public GoodQuanLinkBean getGood_quan_link() {
        return good_quan_link;
    }

    public void setGood_quan_link(GoodQuanLinkBean good_quan_link) {
        this.good_quan_link = good_quan_link;
    }

    public boolean isHasData() {
        return hasData;
    }

    /**
     * hasData starts false, so a bean stays unbound until setHasData(true) is called.
     */
    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    /**
     * Wrapper for a single link string, h5, which is null until it is set.
     */
    public static class GoodQuanLinkBean {

        private String h5;

        public String getH5() {
            return h5;
        }

        public void setH5(String h5) {
            this.h5 = h5;
        }
    }
}
