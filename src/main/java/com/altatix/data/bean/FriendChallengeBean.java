/*
 * An outer class and a nested DataBean, neither declaring any fields.
 */
package com.altatix.data.bean;

public class FriendChallengeBean {

    public static class DataBean {
    }
}
