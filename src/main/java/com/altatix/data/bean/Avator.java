/*
 * One string field with plain accessors; it is null until set.
 */
package com.altatix.data.bean;

/**
 * user/avator_save 的结果：保存后的头像地址。
 */
public class Avator {

    private String avator;

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }
}
