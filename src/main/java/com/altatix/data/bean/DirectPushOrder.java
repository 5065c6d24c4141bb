/*
 * Page of order rows. order_data holds TeamOrder.ResultBean rows, and next_id is the cursor, an
 * Integer that stays null until set.
 */
package com.altatix.data.bean;

import java.util.List;

/**
 * 与 TeamOrder 同一接口 order/lists（type 不同），订单行沿用 TeamOrder.ResultBean。
 */
public class DirectPushOrder {

    private Integer next_id;
    /**
     * The list is null until set, which is distinct from an empty page.
     */
    private List<TeamOrder.ResultBean> order_data;

    public Integer getNext_id() {
        return next_id;
    }

    public void setNext_id(Integer next_id) {
        this.next_id = next_id;
    }

    public List<TeamOrder.ResultBean> getOrder_data() {
        return order_data;
    }

    public void setOrder_data(List<TeamOrder.ResultBean> order_data) {
        this.order_data = order_data;
    }
}
