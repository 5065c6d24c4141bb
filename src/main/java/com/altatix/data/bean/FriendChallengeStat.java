/*
 * Same shape: an outer class with an empty nested DataBean and no fields.
 */
package com.altatix.data.bean;

public class FriendChallengeStat {

    public static class DataBean {
    }
}
