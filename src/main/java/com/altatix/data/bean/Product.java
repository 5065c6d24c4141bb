/*
 * Keeps only the paging cursor; next_id is an Integer, null until set.
 */
package com.altatix.data.bean;

/**
 * goods/search 的分页结果；页内字段暂无调用方读取。
 */
public class Product {

    private Integer next_id;

    public Integer getNext_id() {
        return next_id;
    }

    public void setNext_id(Integer next_id) {
        this.next_id = next_id;
    }
}
