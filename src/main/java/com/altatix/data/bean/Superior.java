/*
 * Empty holder whose only member is an empty nested DataBean type, so it carries no values.
 */
package com.altatix.data.bean;

public class Superior {

    public static class DataBean {
    }
}
